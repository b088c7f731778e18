/*
 * Draws a line chart comparing the classes of one grade across evaluation dimensions for one term,
 * and lets the user change term and grade from popups. initData loads the stored user, the current
 * term and term list, picks a default grade and requests a report. The presenter answers in
 * onResult, which redraws the chart. termId and gradeId are the shared filter: the popups change
 * them and call requestReport again, and the detail button passes them, the shown labels, and the
 * dimension names gathered while drawing to the detail activity.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.axis.ListAxisFormatter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.GradeBean;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.bean.request.AnalysisReportRequest;
import com.albevik.BSGrowthViewing.bean.response.AnalysisReportByClassBean;
import com.albevik.BSGrowthViewing.bean.response.AnalysisReportByClassIndex;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ProgressRowView;
import com.albevik.BSGrowthViewing.presenter.AnalysisReportPresenter;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class HorizontalAnalysisOfClassActivity extends BaseActivity<ProgressRowView, AnalysisReportPresenter>
        implements ProgressRowView {

    String title;
    TextView termText;
    LinearLayout termLayout;
    TextView indexText;
    LinearLayout indexLayout;
    LineChart chart;
    TextView detailButton;


     /**
      * Latest report, one bean per class; replaced on every result.
      */
     List<AnalysisReportByClassBean> reportList;

    String termId;

    ListPopupWindow<TermBean> termPopup;
    private List<TermBean> termList;

    ListPopupWindow<GradeBean> gradePopup;
    String gradeId;
    /**
     * X axis labels in first-seen order, rebuilt by renderChart; null until the first result, so
     * the detail button sends a null list before then.
     */
    List<String> dimensionNames;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                title = bundle.getString("title", "班级横向分析");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_horizontal_analysis_of_class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(title);
        initToolbar();

        termText = (TextView) findView(R.id.tv_time);
        termLayout = (LinearLayout) findView(R.id.ll_time);
        indexText = (TextView) findView(R.id.tv_index);
        indexLayout = (LinearLayout) findView(R.id.ll_index);
        chart = (LineChart) findView(R.id.school_analysis_report_linechart);
        // Shared styling is applied once here; renderChart only swaps the data and the axis
        // formatter.
        ChartStyler.initChart(chart);
        detailButton = (TextView) findView(R.id.school_analysis_report_detail);

    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(termText);
        setOnClick(indexText);
        setOnClick(termLayout);
        setOnClick(indexLayout);
        setOnClick(detailButton);
    }

    private UserBean user;
    private TermBean currentTerm;
    @Override
    protected void initData() {
        reportList = new ArrayList<>();
        user = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();
        termList = TermManager.getInstance().getTermList();
        // Starts on the current term and shows its name.
        applyTerm(currentTerm);
        List<Organization> organtionList = Organization.getOranizations();
        // Only the first organization's grade list is used; with no organizations, gradeId stays
        // null and the request goes out without a grade.
        if (organtionList.size() > 0) {
            gradeList = organtionList.get(0).getGradeList();
            // Grade choice: the user's own grade if set, else the first grade whose id occurs
            // inside the user's class id string, else the first grade in the list.
            if (TextUtils.isEmpty(user.getGradeId())) { //未指定年级
                //选中班级包含的年级
                for (GradeBean grade : gradeList) {
                    if (!TextUtils.isEmpty(user.getClassId()) && user.getClassId().contains(grade.getGradeId())) {
                        gradeId = grade.getGradeId();
                        indexText.setText(grade.getGradeName());
                        break;
                    }
                }
                if (TextUtils.isEmpty(gradeId)) { //否则 gradeList 第一个
                    if (null != gradeList && gradeList.size() > 0) {
                        GradeBean grade = gradeList.get(0);
                        gradeId = grade.getGradeId();
                        indexText.setText(grade.getGradeName());
                    }
                }
            } else {
                gradeId = user.getGradeId();
                indexText.setText(user.getGradeName());
            }
        }
        // Sent even when no grade could be chosen.
        requestReport();
    }

    private void applyTerm(TermBean term) {
        termId = term.getTermId();
        termText.setText(term.getTermName());
    }


    private void requestReport() {
        AnalysisReportRequest reportRequest = new AnalysisReportRequest();
        reportRequest.setGradeId(gradeId);
        // The school id is taken from the user's organization id.
        reportRequest.setSchoolId(user.getOrganizationId());
        reportRequest.setTermId(termId);
        presenter.analysisReportByClass(reportRequest);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
            case R.id.ll_time:
                showTermPopup();
                break;
            case R.id.ll_index:
            case R.id.tv_index:
                showGradePopup();
                break;
            case R.id.school_analysis_report_detail:
                Bundle bundle = new Bundle();
                bundle.putString("termId",termId);
                bundle.putString("termName",termText.getText().toString());
                bundle.putString("gradeId",gradeId);
                bundle.putString("gradeName",indexText.getText().toString());
                // The raw cast works because dimensionNames is the ArrayList that renderChart
                // creates.
                bundle.putStringArrayList("index",(ArrayList)dimensionNames);
                openActivity(HorizontalAnalysisOfClassDetailActivity.class,bundle);
                break;
        }
    }
    //年级学段
    private List<GradeBean> gradeList;

    private void showGradePopup() {

        // Built once with the gradeList loaded in initData; the popup and the click lookup share
        // that list, so positions match.
        if (null == gradePopup) {
            gradePopup = new ListPopupWindow<>(this, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            gradePopup.setData(gradeList);
            gradePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {


                @Override
                public void onItemClick(View view, int position) {
                    //点击recycler 回调
                    GradeBean grade = gradeList.get(position);
                    gradeId = grade.getGradeId();
                    indexText.setText(grade.getGradeName());
                    requestReport();
                    gradePopup.dismiss();
                }
            });
        }
        if (null != gradePopup) {
            gradePopup.show(context, indexLayout);
        }
    }

    private void showTermPopup() {
        if (null == termPopup) {
            termPopup = new ListPopupWindow<>(this, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Like the grade popup, this captures the term list loaded in initData once.
            termPopup.setData(termList);
            termPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //点击recycler 回调
                    TermBean term = termList.get(position);
                    applyTerm(term);
                    requestReport();
                    termPopup.dismiss();
                }
            });
        }
        if (null != termPopup) {
            termPopup.show(context, termLayout);
        }
    }

    @Override
    public void onLoadingStarted() {
        loadingDialog.show(context);
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onResult(Object data, int row) {
        BaseBean bean = (BaseBean) data;
        if (null != bean) {
            // The target is treated as a list of AnalysisReportByClassBean; a null bean leaves the
            // chart unchanged.
            reportList = (List) bean.getTarget();
            renderChart(reportList);
        }

    }


    /**
     * One line per class and one point per dimension: point j sits at x = j with that dimension's
     * score, so two classes with three dimensions each give two lines at x 0, 1 and 2 and three
     * axis names. Labels line up only if every class lists its dimensions in the same order, since
     * x is the index within each class's own list.
     */
    private void renderChart(List<AnalysisReportByClassBean> reportList) {
        // Removes the previous lines before the new data is built.
        chart.clear() ;
        dimensionNames = new ArrayList<>();
        List<ILineDataSet> sets = new ArrayList<ILineDataSet>();

        for (int i = 0; i < reportList.size(); i++) {//有几个班级 就有几条线
            AnalysisReportByClassBean bean = reportList.get(i);
            List<AnalysisReportByClassIndex> indexList = bean.getEDList();
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < indexList.size(); j++) { //对于个指标
                AnalysisReportByClassIndex index = indexList.get(j);
                //横轴  指标1 指标2
                entries.add(new Entry(
                        j
                        , (float) index.getScore()));
                // Names are deduplicated, so each dimension is listed once even though every class
                // repeats it.
                if(!dimensionNames.contains(index.getEvaluationDimensionalityName())){
                    dimensionNames.add(index.getEvaluationDimensionalityName());
                }
            }

            LineDataSet set1 = new LineDataSet(entries, bean.getClassName());

            // Colour i of the shared palette, so the palette needs at least as many colours as
            // there are classes.
            int color = ChartColors.getColors().get(i);
            set1.setLineWidth(2.5f);
            set1.setCircleRadius(3f);
            set1.setColor(color);
            set1.setCircleColor(color);
            set1.setHighLightColor(color);

            set1.setValueTextSize(8f);
            sets.add(set1);
        }

        LineData data = new LineData(sets);
        XAxis xAxis = chart.getXAxis();
        // The formatter gets the same name list sent to the detail screen, so axis labels and
        // detail columns use one ordering.
        xAxis.setValueFormatter(new ListAxisFormatter(dimensionNames));
        xAxis.setLabelCount(dimensionNames.size() + 1);
        chart.setData(data);
        chart.invalidate();
    }
}
