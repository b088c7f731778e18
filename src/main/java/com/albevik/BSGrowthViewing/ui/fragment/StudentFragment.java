/*
 * Lets the user pick students from a class or from an activity's members and returns the checked
 * ones to the host activity. The arguments set a mode, a student type, an optional activity id, an
 * optional list of already joined students and a group-member flag. initData chooses a starting
 * class and builds a class picker that reloads students on every selection. loadData then fetches
 * either that class's students or the activity's members. showData filters and sorts the result,
 * and may prepend a whole-class entry. The confirm menu item puts the adapter's checked persons
 * into the activity result and closes the screen.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.StatusBarUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StudentAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.ClassBean;
import com.albevik.BSGrowthViewing.bean.GradeBean;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;
import com.albevik.BSGrowthViewing.bean.request.ActivityStudentRequest;
import com.albevik.BSGrowthViewing.bean.request.MemberRequest;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.TeacherView;
import com.albevik.BSGrowthViewing.presenter.MemberPresenter;
import com.albevik.BSGrowthViewing.utils.PickerUtils;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 学生选择
 */
public class StudentFragment extends BaseFragment<TeacherView, MemberPresenter> implements
        TeacherView {
    /**
     * Argument keys: newInstance writes them and onCreate reads them back, so both sides must use
     * the same constants.
     */
    private static final String PARAM1 = "mode";
    private static final String PARAM2 = "studentType";
    private static final String PARAM3 = "activityId";
    private static final String PARAM4 = "joinList";
    private static final String PARAM5 = "hasGroupMember";


    /**
     * In initAdapter this picks the adapter mode and the whole-class option. In initView, any
     * value other than 36 adds a drop-down arrow to the class text.
     */
    int mode;

    /**
     * A value of -1 hides the class text, and 1 makes the default class come from all
     * organizations. It is also passed to the class picker.
     */
    int studentType;

    /**
     * When non-empty, members come from the activity instead of a class, the class row is hidden,
     * and filterNotJoined matches on studentId instead of memberId.
     */
    String activityId;

    FrameLayout classLayout;
    TextView classText;
    RecyclerView recyclerView;
    StudentAdapter studentAdapter;

    OptionsPickerView pickerView;

    List<MemberBean> students;
    UserBean currentUser;
    /**
     * Set only by modes 35 and 36. It makes showData put a whole-class entry at the top of the
     * list.
     */
    boolean allClassOption;
    /**
     * Class whose students loadStudents requests. It starts as the user's own class, or a
     * fallback, and is replaced by each picker selection.
     */
    String classId;

    /**
     * When true, students that already have a group id are dropped from the loaded list.
     */
    boolean hasGroupMember;

    /**
     * Its data holds students who have already joined; showData removes them when this is
     * non-null.
     */
    MemberBean joinList;


    public StudentFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment StudentFragment.
     */
    public static StudentFragment newInstance(int mode, String activityId, int studentType, MemberBean joinList, boolean hasGroupMember) {
        StudentFragment fragment = new StudentFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM1, mode);
        args.putInt(PARAM2, studentType);
        args.putString(PARAM3, activityId);
        args.putSerializable(PARAM4, joinList);
        args.putBoolean(PARAM5, hasGroupMember);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mode = bundle.getInt(PARAM1);
            studentType = bundle.getInt(PARAM2);
            activityId = bundle.getString(PARAM3);
            joinList = (MemberBean) bundle.getSerializable(PARAM4);
            hasGroupMember = bundle.getBoolean(PARAM5);
        }
        // Without this flag, onCreateOptionsMenu is not called and the confirm item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemt_student;
    }

    @Override
    protected void initView() {
        classLayout = (FrameLayout) findView(R.id.rl_class);
        classText = (TextView) findView(R.id.tv_class);

        // Activity members are not chosen by class, so the class chooser is hidden.
        if (!TextUtils.isEmpty(activityId)) {
            classLayout.setVisibility(View.GONE);
        }

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Students are shown in a four-column grid.
        new RecyclerViewHelper.Builder(recyclerView)
                .setGridLayout(4, 1)
                .build();
        if (mode != 36) {
            Drawable drawable = getResources().getDrawable(R.drawable.btn_downclass);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be
            // set first or the arrow has no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            classText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    protected void initListener() {
        setOnClick(classLayout);
        setOnClick(classText);

    }

    @Override
    protected void initData() {
        currentUser = DataSupport.findLast(UserBean.class);
        if (studentType == -1) {
            classText.setVisibility(View.GONE);
        }

        classId = currentUser.getClassId();
        // With no own class, the first class of the first grade of the first organization is used.
        // studentType 1 lists all organizations, other values only the user's. If a grade or class
        // list is empty, no class is preselected.
        if (TextUtils.isEmpty(classId)) {
            List<Organization> organizations = studentType == 1 ? Organization.getOranizations() : Organization.getOranizationsByMe();
            if (organizations != null && organizations.size() > 0) {
                Organization organization = organizations.get(0);
                if (organization.getGradeList() != null && organization.getGradeList().size() > 0) {
                    GradeBean gradeBean = organization.getGradeList().get(0);
                    if (gradeBean.getClassList() != null && gradeBean.getClassList().size() > 0) {
                        classId = gradeBean.getClassList().get(0).getClassId();
                        classText.setText(gradeBean.getClassList().get(0).getClazzname());
                    }
                }
            }
        } else {
            // The user has a class of their own, so its name is shown and classId already holds
            // its id.
            classText.setText(currentUser.getClazzName());
        }

        // A selection updates the label and classId before loadStudents runs, so the request
        // carries the newly chosen class.
        pickerView = PickerUtils.createClassPicker(activity, studentType, new PickerUtils.OnWheelSelectListener() {
            @Override
            public void onWheelSelect(WheelBean oraniztion, WheelBean gradeBean, WheelBean classBean) {
                classText.setText(classBean.getName());
                classId = classBean.getId();
                loadStudents();

            }
        });

        // showClassPicker tints the status bar before showing the picker; dismissing it, whether
        // or not a class was picked, restores the normal color.
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                restoreBackground();
            }
        });

        initAdapter();
    }

    private void initAdapter() {
        students = new ArrayList<>();
        studentAdapter = new StudentAdapter(students);

        // Mapping: 33 gives adapter mode 77; 34 gives 78; 35 and 36 give 78 and also enable the
        // whole-class entry. Any other mode leaves the adapter's mode unset and adds no
        // whole-class entry.
        switch (mode) {
            case 33:
                studentAdapter.setMode(77);
                break;
            case 35:
                // There is no break here, so mode 35 continues into case 34 and also sets adapter
                // mode 78.
                allClassOption = true;
            case 34:
                studentAdapter.setMode(78);
                break;
            case 36:
                allClassOption = true;
                studentAdapter.setMode(78);
                break;

        }
        recyclerView.setAdapter(studentAdapter);
    }

    @Override
    protected void loadData() {
        if (TextUtils.isEmpty(activityId)) {
            loadStudents();
        } else {
            loadActivityStudents();
        }
    }

    private void loadActivityStudents() {
        ActivityStudentRequest request = new ActivityStudentRequest();
        request.setActivityId(activityId);
        // Only page 1 is requested with a page size of 10000, so at most 10000 members are
        // returned and no further page is fetched.
        request.setMemberType(1);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(1);
        pagerInfo.setPageSize(10000);
        request.setPagerInfo(pagerInfo);
        presenter.loadStudentsForActive(request);
    }

    private void loadStudents() {
        MemberRequest request = new MemberRequest();
        request.setClassId(classId);

        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(1);
        pagerInfo.setPageSize(10000);
        request.setPagerInfo(pagerInfo);

        // The result arrives in showData.
        presenter.loadStudents(request);
    }


    @Override
    public void restoreBackground() {
        StatusBarUtils.setColor(activity, ContextCompat.getColor(activity, R.color.colorPrimary), false);
    }

    @Override
    public void darkenBackground() {
        // Tinted form of the same primary color, undone by restoreBackground.
        StatusBarUtils.setColorWithAlpha(activity, ContextCompat.getColor(activity, R.color.colorPrimary), 95, false);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_class:
            case R.id.tv_class:
                showClassPicker();
                break;
        }
    }

    private void showClassPicker() {
        darkenBackground();
        pickerView.show();
    }


    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
    }

    @Override
    public void showData(Object data) {
        // Order matters. The group filter runs first, then the sort (MemberBean must be
        // Comparable), then the join filter, and the whole-class entry goes in last so sorting
        // never moves it from index 0.
        students = (List<MemberBean>) ((BaseBean) data).getTarget();
        if (hasGroupMember) {
            students = filterNonGroupMembers();
        }
        Collections.sort(students);
        if (joinList != null) {
            students = filterNotJoined();
            // With a join list, the whole-class entry is added only if students remain. Example:
            // three loaded students who have all joined leave an empty list and no entry. Without
            // a join list, the entry is added even when the list is empty.
            if (allClassOption && (students != null && students.size() != 0)) {
                MemberBean memberBean = new MemberBean();
                memberBean.setMemberName("全班");
                students.add(0, memberBean);
            }
        } else if (allClassOption) {
            MemberBean memberBean = new MemberBean();
            memberBean.setMemberName("全班");
            students.add(0, memberBean);
        }


        studentAdapter.setData(students);

    }

    /**
     * 过滤非小组成员
     */
    private List<MemberBean> filterNonGroupMembers() {
        // Keeps only students whose group id is empty; it builds a new list and leaves the
        // original unchanged.
        List<MemberBean> tempStudents = new ArrayList<>();
        for (MemberBean studentBean : students) {
            if (TextUtils.isEmpty(studentBean.getGroupId()))
                tempStudents.add(studentBean);
        }
        return tempStudents;
    }

    /**
     * 过滤已参与团队成员
     */
    private List<MemberBean> filterNotJoined() {
        // Compares every loaded student with every joined student, so the cost is loaded × joined.
        // Without an activity, a member's memberId is matched against the joined studentId; with
        // an activity, studentId is matched against studentId.
        List<MemberBean> tempStudents = new ArrayList<>();
        for (MemberBean studentBean : this.students) {
            boolean contained = false;
            for (MemberBean joinedStudent : joinList.getData()) {

                if (TextUtils.isEmpty(activityId)) {
                    if (studentBean.getMemberId().equals(joinedStudent.getStudentId())) {
                        contained = true;
                    }
                } else {
                    if (studentBean.getStudentId().equals(joinedStudent.getStudentId())) {
                        contained = true;
                    }
                }
            }
            if (!contained)
                tempStudents.add(studentBean);
        }
        return tempStudents;
    }

    @Override
    public void showError(String msg) {
        // Errors are only logged; the list keeps whatever it showed before.
        LogUtils.log(msg);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_commit, menu);
        // The item's title is set to 确定 (confirm) in code.
        menu.findItem(R.id.menu_commit).setTitle("确定");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected option item, not just the confirm item, submits the selection and closes
        // the screen.
        submitSelection();
        return super.onOptionsItemSelected(item);
    }


    private void submitSelection() {
        // The checked persons are stored under "person" in the activity's own intent, and -1 is
        // Activity.RESULT_OK. The cast requires the adapter's list to be Serializable, or it fails
        // at runtime.
        Intent intent = activity.getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("person", (Serializable) studentAdapter.getCheckedPersons());
        intent.putExtras(bundle);
        activity.setResult(-1, intent);
        activity.onBackPressed();
    }

}
