/*
 * Shows a teacher-side composite report for one grade in the current term: a fixed banner image on
 * top, the monthly focus items, and a footer that holds a nested list of per-class data. If
 * newInstance supplies a grade, that grade is fixed. If it does not, initData takes the first
 * grade of the first organization, and the options menu shows that grade's name with a popup for
 * picking another. requestReport sends school, term and grade to the presenter, and onPositionData
 * splits the returned root into the footer list and the main list. Picking a grade in the popup
 * updates the menu text and requests the report again.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.TeacherCompoiseFootAdapter;
import com.albevik.BSGrowthViewing.adapter.TeacherCompoiseReportAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.GradeBean;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.bean.request.TeacherReportRequest;
import com.albevik.BSGrowthViewing.bean.response.TeacherCompoiseBean;
import com.albevik.BSGrowthViewing.bean.response.TeacherCompoiseData;
import com.albevik.BSGrowthViewing.bean.response.TeacherCompoiseRoot;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthTagPositionView;
import com.albevik.BSGrowthViewing.presenter.TeacherReportPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class TeacherCompoiseReportFragment extends BaseFragment<GrowthTagPositionView, TeacherReportPresenter> implements GrowthTagPositionView {
    /**
     * Grade being shown; empty arguments leave it to loadFirstGrade, and each pick in the popup
     * overwrites it.
     */
    private String gradeId, gradeName;
    private List<TeacherCompoiseBean> monthlyFocusList;
    private List<TeacherCompoiseData> classDataList;
    TeacherCompoiseReportAdapter reportAdapter;
    TeacherCompoiseFootAdapter footAdapter;
    /**
     * Only loadFirstGrade fills this, so it stays null when a grade was passed in; the popup is
     * shown only in the unfixed case.
     */
    List<GradeBean> gradeList;
    private UserBean user;
    private TermBean term;
    RecyclerView recyclerView;

    LayoutInflater inflater;
    /**
     * True when a grade came from the arguments; it suppresses both the grade menu and the popup.
     */
    boolean gradeFixed;





    ImageView emptyHeaderImage;
    RecyclerView headerRecyclerView;
    View footerView;
    TextView gradeMenuText;
    ListPopupWindow<GradeBean> gradePopup;
    /**
     * 参数为年级的Id和年级的名字
     */
    public static TeacherCompoiseReportFragment newInstance(String gradeId, String gradeName) {
        TeacherCompoiseReportFragment fragment = new TeacherCompoiseReportFragment();
        Bundle args = new Bundle();
        args.putString("gradeId", gradeId);
        args.putString("gradeName", gradeName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gradeId = getArguments().getString("gradeId");
            gradeName = getArguments().getString("gradeName");
        }
        // Without this the fragment's onCreateOptionsMenu is not called.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_compoise_report;
    }

    @Override
    protected void initView() {
        // Kept for initHeaderList, which inflates the footer layout with it.
        inflater=LayoutInflater.from(context);

        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .build();
        initEmptyHeader();
        initHeaderList();
    }

    private void initEmptyHeader() {

        // Built in code rather than inflated; initData adds it as the adapter's header.
        emptyHeaderImage = new ImageView(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        emptyHeaderImage.setLayoutParams(params);
        // FIT_XY stretches the image across the full width given by MATCH_PARENT.
        emptyHeaderImage.setScaleType(ImageView.ScaleType.FIT_XY);
        emptyHeaderImage.setImageResource(R.drawable.img_bangdan);
    }

    private void initHeaderList() {

        // Inflated against recyclerView without attaching, so it gets RecyclerView layout params
        // but is added only as the adapter's footer.
        footerView = inflater.inflate(R.layout.nestedlistview, recyclerView, false);
        // headerRecyclerView sits inside footerView and shows the per-class data through
        // footAdapter.
        headerRecyclerView = footerView.findViewById(R.id.listview);
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Keeps the nested list from taking focus on touch.
        headerRecyclerView.setFocusableInTouchMode(false);
        headerRecyclerView.requestFocus();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        // A null or empty gradeId counts as no grade given.
        if (TextUtils.isEmpty(gradeId)) {
            loadFirstGrade();  //未传年级时取第一个年级
        } else {
            gradeFixed = true;
        }

        monthlyFocusList = new ArrayList<>();
        classDataList = new ArrayList<>();

        footAdapter = new TeacherCompoiseFootAdapter(classDataList);
        headerRecyclerView.setAdapter(footAdapter);
        reportAdapter = new TeacherCompoiseReportAdapter(monthlyFocusList);
        recyclerView.setAdapter(reportAdapter);
        // Header and footer are added after setAdapter, placing the banner above the monthly items
        // and the class list below them.
        reportAdapter.addHeaderView(emptyHeaderImage);
        reportAdapter.addFooterView(footerView);
    }

    private void loadFirstGrade() {
        List<Organization> oranizations = Organization.getOranizations();
        // Needs a non-empty organization list and a non-empty grade list; otherwise gradeId and
        // gradeName stay as they were.
        if (oranizations != null && oranizations.size() > 0) {
            gradeList = oranizations.get(0).getGradeList();
            if (gradeList != null && gradeList.size() > 0) {
                gradeId = gradeList.get(0).getGradeId();
                gradeName = gradeList.get(0).getGradeName();
            }
        }
    }

    private void requestReport() {
        TeacherReportRequest request = new TeacherReportRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(term.getTermId());
        request.setGradeId(gradeId);
        presenter.loadReportForCompoise(request, -1);
    }

    @Override
    protected void loadData() {
        requestReport();
    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!gradeFixed) {
            inflater.inflate(R.menu.menu_filter_grade, menu);
            final MenuItem menuItem = menu.findItem(R.id.menu_filter_grade);
            // A custom action view takes the tap without reaching onOptionsItemSelected, so its
            // click forwards there itself.
            menuItem.setActionView(R.layout.layout_menu_text);
            gradeMenuText = (TextView) menuItem.getActionView();
            gradeMenuText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(menuItem);
                }
            });
            // Shows the grade chosen by loadFirstGrade.
            gradeMenuText.setText(gradeName);
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {  //返回是否消耗掉事件
        if (!gradeFixed) {
            showGradePopup();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showGradePopup() {
        if (gradePopup == null) {
            // Created on first use and reused after that; its data is the gradeList as it stood
            // then.
            gradePopup = new ListPopupWindow<>(context, 0.4f, 0.5f);
            gradePopup.setData(gradeList);
            gradePopup.setGravity(Gravity.CENTER);
            gradePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes gradeList, the same list given to the popup.
                    GradeBean grade = gradeList.get(position);
                    gradeMenuText.setText(grade.getGradeName());
                    gradeId = grade.getGradeId();
                    requestReport();
                    gradePopup.dismiss();
                }
            });
        }
        //创建一个数组封装要设置的坐标值
        int[] pos = new int[2];
        // Anchors the popup at the list's on-screen position, combined with top-right gravity.
        recyclerView.getLocationOnScreen(pos);
        gradePopup.showAtLocation(recyclerView, Gravity.TOP | Gravity.RIGHT, pos[0], pos[1]);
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
    public void onError(String error) {
    }

    @Override
    public void onPositionData(int from, Object obj) {
        TeacherCompoiseRoot target = (TeacherCompoiseRoot) ((BaseBean) obj).getTarget();
        // A null list clears the current one in place, and a non-null list replaces the reference;
        // either way the adapter is handed the result.
        if (target.getClassDataList() == null) {
            classDataList.clear();
        } else {
            classDataList = target.getClassDataList();
        }
        footAdapter.setData(classDataList);

        if (target.getMonthlyFocusList() == null) {
            monthlyFocusList.clear();
        } else {
            monthlyFocusList = target.getMonthlyFocusList();
        }
        reportAdapter.setData(monthlyFocusList);
    }
}
