/*
 * Lets the user pick teachers from a four-column grid and hands the choice back to the calling
 * activity. loadData asks the presenter for the whole list in one page. showData ticks the entries
 * whose member id matches a preselected member and fills the adapter. The menu action returns the
 * adapter's checked persons under the "person" extra with result -1, then closes the screen. Mode
 * 35 or 36 sets the shared StudentAdapter to its mode 78, and any other mode to 77.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StudentAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.MemberRequest;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.contract.TeacherView;
import com.albevik.BSGrowthViewing.presenter.MemberPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 教师选择：列出本校教师，勾选后经 "person" 返回（与 StudentFragment 相同的返回方式）
 */
public class TeacherFragment extends BaseFragment<TeacherView, MemberPresenter> implements TeacherView {
    private static final String PARAM1 = "mode";
    private static final String PARAM2 = "selectList";

    /**
     * 35、36 可多选，其余单选（与 StudentFragment 的模式一致）
     */
    int mode;
    /**
     * 已选的教师，加载后预先勾选
     */
    List<MemberBean> selectedMembers;

    RecyclerView recyclerView;
    StudentAdapter teacherAdapter;
    List<MemberBean> teachers;

    /**
     * The (Serializable) cast throws ClassCastException if the caller's list type is not
     * serializable. A null list passes through unchanged.
     */
    public static TeacherFragment newInstance(int mode, List<MemberBean> selectedMembers) {
        TeacherFragment fragment = new TeacherFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM1, mode);
        args.putSerializable(PARAM2, (Serializable) selectedMembers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mode = getArguments().getInt(PARAM1);
            selectedMembers = (List<MemberBean>) getArguments().getSerializable(PARAM2);
        }
        // Needed so that onCreateOptionsMenu is called and the confirm item appears.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .setGridLayout(4, 1)
                .build();
    }

    @Override
    protected void initData() {
        teachers = new ArrayList<>();
        teacherAdapter = new StudentAdapter(teachers);
        teacherAdapter.setMode(mode == 35 || mode == 36 ? 78 : 77);
        recyclerView.setAdapter(teacherAdapter);
    }

    @Override
    protected void loadData() {
        MemberRequest request = new MemberRequest();
        PagerInfo pagerInfo = new PagerInfo();
        // Page 1 with a page size of 10000 fetches the list in one request, with no further
        // paging.
        pagerInfo.setPageIndex(1);
        pagerInfo.setPageSize(10000);
        request.setPagerInfo(pagerInfo);
        presenter.loadTeachList(request);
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
        // A null target becomes an empty list, so the matching loop and setData always get a list.
        teachers = (List<MemberBean>) ((BaseBean) data).getTarget();
        if (teachers == null) {
            teachers = new ArrayList<>();
        }
        if (selectedMembers != null) {
            // Matching is by member id alone, and a teacher with an empty id is never pre-ticked.
            // The check runs once for each pair of teacher and selected member.
            for (MemberBean teacher : teachers) {
                for (MemberBean selected : selectedMembers) {
                    if (!TextUtils.isEmpty(teacher.getMemberId()) && teacher.getMemberId().equals(selected.getMemberId())) {
                        teacher.setCheck(true);
                    }
                }
            }
        }
        teacherAdapter.setData(teachers);
    }

    @Override
    public void showError(String msg) {
        // Errors are only logged, and the list stays as it was.
        LogUtils.log(msg);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_commit, menu);
        // Overrides the inflated item's title for this screen.
        menu.findItem(R.id.menu_commit).setTitle("确定");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item id is not checked, so any item in this fragment's menu returns the selection.
        // The extras are written onto the activity's own launch intent, which then goes to
        // setResult with -1, the value of Activity.RESULT_OK.
        Intent intent = activity.getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("person", (Serializable) teacherAdapter.getCheckedPersons());
        intent.putExtras(bundle);
        activity.setResult(-1, intent);
        activity.onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
