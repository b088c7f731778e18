/*
 * Shows per-teacher evaluation counts for the current term, filtered by grade through a popup.
 * initData reads the stored user and the current term and builds the grade list: a leading "全部"
 * entry followed by the grades of each organization. It then requests the first load, and choosing
 * a grade stores its id and reloads. loadDetails always sends the school id, the term id and the
 * selected gradeId. The presenter answers through onResult or onError, and both replace the
 * adapter data.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.EvaluationAnalysisDetailAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.GradeBean;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.bean.request.AnalysisReportRequest;
import com.albevik.BSGrowthViewing.bean.response.AnalysisEvaluationDetailBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ProgressRowView;
import com.albevik.BSGrowthViewing.presenter.AnalysisReportPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价量分析：本学期各教师的评价次数及排名，可按年级筛选。
 */
public class EvaluationAnalysisActivity extends BaseActivity<ProgressRowView, AnalysisReportPresenter> implements ProgressRowView {

    LinearLayout gradeLayout;
    TextView gradeText;
    RecyclerView recyclerView;
    EvaluationAnalysisDetailAdapter adapter;
    ListPopupWindow<GradeBean> gradePopup;

    /**
     * Optional toolbar title from the "title" extra; when it is null the default title is used.
     */
    String title;
    private UserBean user;
    private TermBean term;
    List<GradeBean> grades;
    List<AnalysisEvaluationDetailBean> details;
    /**
     * Id of the chosen grade. It is null until a grade is picked, and becomes null again after
     * picking "全部", whose entry never has an id set.
     */
    String gradeId;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        title = extras == null ? null : extras.getString("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_analysis;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title == null ? "评价量分析" : title);
        gradeLayout = findView(R.id.ll_index);
        gradeText = findView(R.id.tv_index);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        // The term name is shown as the toolbar subtitle.
        setSubtitleText(term.getTermName());
        // 第一项"全部"不带年级
        grades = new ArrayList<>();
        GradeBean all = new GradeBean();
        all.setGradeName("全部");
        grades.add(all);
        List<Organization> organizations = Organization.getOranizations();
        // Null organization lists and null grade lists are skipped, so in that case the popup
        // offers only "全部".
        if (organizations != null) {
            for (Organization organization : organizations) {
                if (organization.getGradeList() != null) {
                    grades.addAll(organization.getGradeList());
                }
            }
        }
        gradeText.setText("全部");
        details = new ArrayList<>();
        adapter = new EvaluationAnalysisDetailAdapter(details);
        recyclerView.setAdapter(adapter);
        loadDetails();
    }

    private void loadDetails() {
        AnalysisReportRequest request = new AnalysisReportRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(term.getTermId());
        request.setGradeId(gradeId);
        // onResult does not use the position value that comes back with the result.
        presenter.analysisEvaluationDetails(request, 1);
    }

    @Override
    protected void initListener() {
        // The row and its text both open the same popup, matching the two cases in onViewClick.
        setOnClick(gradeLayout);
        setOnClick(gradeText);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_index:
            case R.id.tv_index:
                showGradePopup();
                break;
        }
    }

    private void showGradePopup() {
        // The popup is created on the first tap only and then reused with the same data and
        // listener.
        if (gradePopup == null) {
            gradePopup = new ListPopupWindow<>(this, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            gradePopup.setData(grades);
            gradePopup.setGravity(Gravity.CENTER);
            gradePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the same grades list given to the popup. Position 0 is
                    // "全部", which sets gradeId back to null.
                    GradeBean grade = grades.get(position);
                    gradeId = grade.getGradeId();
                    gradeText.setText(grade.getGradeName());
                    loadDetails();
                    gradePopup.dismiss();
                }
            });
        }
        gradePopup.show(context, gradeLayout);
    }

    @Override
    public void onError(String msg) {
        // On error the list is cleared, so rows from an earlier grade do not stay on screen.
        details = new ArrayList<>();
        adapter.setData(details);
        ToastUtils.show(msg);
    }

    @Override
    public void onResult(Object data, int position) {
        // Unchecked cast of the wrapped target; the result replaces the whole list.
        details = (List<AnalysisEvaluationDetailBean>) ((BaseBean) data).getTarget();
        adapter.setData(details);
    }
}
