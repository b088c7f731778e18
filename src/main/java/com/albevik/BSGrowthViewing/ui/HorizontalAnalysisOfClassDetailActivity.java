/*
 * Shows, for the term and grade passed in the extras, the grade's classes ranked by their score on
 * one evaluation dimension picked from a popup. initData selects the first passed dimension,
 * attaches an adapter over an empty list and asks the presenter for per-class reports, using the
 * school of the last stored user. When the reports reach onResult they are kept in reportList and
 * showRanking builds the rows. Picking another dimension in the popup calls showRanking again on
 * the same reports without a new request.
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
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.DailyEvaluationDetailAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AnalysisReportRequest;
import com.albevik.BSGrowthViewing.bean.response.AnalysisReportByClassBean;
import com.albevik.BSGrowthViewing.bean.response.AnalysisReportByClassIndex;
import com.albevik.BSGrowthViewing.bean.response.DailyReportGroupBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ProgressRowView;
import com.albevik.BSGrowthViewing.presenter.AnalysisReportPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 班级横向分析详情：一个学期、一个年级里，各班在所选评价维度上的得分排名。
 */
public class HorizontalAnalysisOfClassDetailActivity extends BaseActivity<ProgressRowView, AnalysisReportPresenter> implements ProgressRowView {

    LinearLayout indexLayout;
    TextView indexText;
    RecyclerView recyclerView;
    DailyEvaluationDetailAdapter adapter;
    ListPopupWindow<String> indexPopup;

    /**
     * termName and gradeName only build the subtitle; termId and gradeId go into the report
     * request.
     */
    String termId, termName, gradeId, gradeName;
    /**
     * 维度名（来自横向分析的折线图横轴）
     */
    List<String> dimensionNames;
    /**
     * The selected dimension. It stays null until a name comes from the extras or from the first
     * class's report. Rows are matched to it by exact string equality.
     */
    String dimensionName;
    /**
     * Reports from the last onResult. showRanking reads them, so choosing another dimension
     * re-ranks without reloading.
     */
    List<AnalysisReportByClassBean> reportList;
    /**
     * Each showRanking call replaces this list with a new one and hands it to the adapter with
     * setData.
     */
    List<DailyReportGroupBean> rankList;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            termId = extras.getString("termId");
            termName = extras.getString("termName");
            gradeId = extras.getString("gradeId");
            gradeName = extras.getString("gradeName");
            dimensionNames = extras.getStringArrayList("index");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_horizontal_analysis_of_class_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("班级横向分析");
        setSubtitleText(termName + " " + gradeName);
        indexLayout = findView(R.id.ll_index);
        indexText = findView(R.id.tv_index);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void initData() {
        // The "index" extra may be absent. onResult adds names to this list in place, so it must
        // not be null.
        if (dimensionNames == null) {
            dimensionNames = new ArrayList<>();
        }
        if (!dimensionNames.isEmpty()) {
            dimensionName = dimensionNames.get(0);
            indexText.setText(dimensionName);
        }
        reportList = new ArrayList<>();
        rankList = new ArrayList<>();
        adapter = new DailyEvaluationDetailAdapter(rankList);
        recyclerView.setAdapter(adapter);

        // findLast returns the most recently saved UserBean row. Its organization id is sent as
        // the school id.
        UserBean user = DataSupport.findLast(UserBean.class);
        AnalysisReportRequest request = new AnalysisReportRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(termId);
        request.setGradeId(gradeId);
        presenter.analysisReportByClass(request);
    }

    @Override
    protected void initListener() {
        setOnClick(indexLayout);
        setOnClick(indexText);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_index:
            case R.id.tv_index:
                showIndexPopup();
                break;
        }
    }

    private void showIndexPopup() {
        if (indexPopup == null) {
            // The popup is built on the first click and reused afterwards, over the same
            // dimensionNames list.
            indexPopup = new ListPopupWindow<>(this, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            indexPopup.setData(dimensionNames);
            indexPopup.setGravity(Gravity.CENTER);
            indexPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes dimensionNames, the list the popup was given.
                    dimensionName = dimensionNames.get(position);
                    indexText.setText(dimensionName);
                    showRanking();
                    indexPopup.dismiss();
                }
            });
        }
        indexPopup.show(context, indexLayout);
    }

    /**
     * 按所选维度的得分从高到低排列各班
     */
    private void showRanking() {
        rankList = new ArrayList<>();
        for (AnalysisReportByClassBean bean : reportList) {
            DailyReportGroupBean row = new DailyReportGroupBean();
            row.setEvaluationedObjectId(bean.getClassId());
            row.setName(bean.getClassName());
            // A class with no EDList, or with no entry for the selected dimension, still gets a
            // row but no number is set on it.
            if (bean.getEDList() != null) {
                for (AnalysisReportByClassIndex index : bean.getEDList()) {
                    // If several entries have the selected name, the last one's score wins.
                    if (index.getEvaluationDimensionalityName().equals(dimensionName)) {
                        row.setNumber(index.getScore());
                    }
                }
            }
            rankList.add(row);
        }
        // The order comes from DailyReportGroupBean's own compareTo.
        Collections.sort(rankList);
        adapter.setData(rankList);
    }

    @Override
    public void onError(String msg) {
    }

    /**
     * The position argument is ignored because only one kind of request is made here.
     */
    @Override
    public void onResult(Object data, int position) {
        // A null target becomes an empty list, so the ranking is simply empty.
        List<AnalysisReportByClassBean> target = (List<AnalysisReportByClassBean>) ((BaseBean) data).getTarget();
        reportList = target == null ? new ArrayList<AnalysisReportByClassBean>() : target;
        // 没有从上一页带来维度名时，取第一个班的维度
        if (dimensionName == null && !reportList.isEmpty() && reportList.get(0).getEDList() != null) {
            // Only the first class's dimensions are offered. For example, if it lists A and B, the
            // popup shows A and B and A is selected.
            for (AnalysisReportByClassIndex index : reportList.get(0).getEDList()) {
                dimensionNames.add(index.getEvaluationDimensionalityName());
            }
            if (!dimensionNames.isEmpty()) {
                dimensionName = dimensionNames.get(0);
                indexText.setText(dimensionName);
            }
        }
        // This runs even if dimensionName is still null. In that case no entry matches, and every
        // row has no number set.
        showRanking();
    }
}
