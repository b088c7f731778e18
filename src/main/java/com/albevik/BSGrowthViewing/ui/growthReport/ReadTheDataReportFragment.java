/*
 * Shows a student's reading report: a radar chart compares two reading reports on interest, habit
 * and ability, and a progress bar sets the student's reading figure against a maximum and an
 * average. newInstance stores both reports, a detail flag and an optional combined report in the
 * arguments, and onCreate reads them back into fields. initData draws the chart from those fields,
 * and updateReports redraws it later with new reports. loadData fills the progress bar straight
 * from the combined report when one was passed; otherwise it asks the presenter for the class's
 * read records, and onResult picks out the student's own row.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.axis.ListAxisFormatter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MotionRequest;
import com.albevik.BSGrowthViewing.bean.response.ReadReportBean;
import com.albevik.BSGrowthViewing.bean.response.ReportReadAndSportBean;
import com.albevik.BSGrowthViewing.bean.response.ReportReadBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.BaseFragment;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.TickProgressView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 阅读数据报告
 */
public class ReadTheDataReportFragment extends BaseFragment<GrowthCommentPositionView, StudentGrowthPresenter> implements GrowthCommentPositionView {

    /**
     * These keys are shared by newInstance and onCreate. A key changed in one place must change in
     * the other, or the value reads back as null or false.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "reportReadAndSportBean";

    ReportReadBean currentReport;
    ReportReadBean compareReport;
    boolean showDetail;

    TextView detailText;
    RadarChart radarChart;
    TextView analyzeText;
    TextView contentText;
    TickProgressView progressView;

    /**
     * Tags the read-record request so onResult can tell its response apart from any other.
     */
    int readRequestCode = 121;

    UserBean user;
    TermBean term;
    ReportReadAndSportBean sportReport;

    /**
     * param1 is drawn as the main series and param2 as the comparison series. param3 decides
     * whether the detail link shows. A non-null sportReportBean supplies the progress figures, so
     * no request is made.
     */
    public static ReadTheDataReportFragment newInstance(ReportReadBean param1, ReportReadBean param2, boolean param3, ReportReadAndSportBean sportReportBean) {
        ReadTheDataReportFragment fragment = new ReadTheDataReportFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM3, param3);
        args.putSerializable(ARG_PARAM4, sportReportBean);
        fragment.setArguments(args);
        return fragment;
    }

    public ReadTheDataReportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every report field stays null and showDetail stays false. The chart
        // is then not drawn and the detail link is hidden.
        if (getArguments() != null) {
            currentReport = (ReportReadBean) getArguments().getSerializable(ARG_PARAM1);
            compareReport = (ReportReadBean) getArguments().getSerializable(ARG_PARAM2);
            showDetail = getArguments().getBoolean(ARG_PARAM3);
            sportReport = (ReportReadAndSportBean) getArguments().getSerializable(ARG_PARAM4);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_the_data_report;
    }

    @Override
    protected void initView() {
        radarChart = findView(R.id.report_read_radar);
        ChartStyler.initChart(radarChart);
        detailText = findView(R.id.report_read_detail);

        analyzeText = findView(R.id.tv_report_read_analyze);
        contentText = findView(R.id.tv_report_read_content);
        progressView = findView(R.id.report_read_progress);
    }

    @Override
    protected void initListener() {
        setOnClick(detailText);
    }

    @Override
    protected void initData() {
        // This hides both the detail link and the divider line beside it, so no click on the link
        // can reach the listener.
        if (!showDetail) {
            findView(R.id.tv_line).setVisibility(View.GONE);
            detailText.setVisibility(View.GONE);
        }

        if (currentReport != null) {
            analyzeText.setText(currentReport.getDescription());
            drawRadarChart();
        }
    }

    /**
     * Redraws at once, so radarChart must already have been found by initView.
     */
    public void updateReports(ReportReadBean current, ReportReadBean compare) {
        currentReport = current;
        compareReport = compare;
        analyzeText.setText(current.getDescription());
        drawRadarChart();
    }

    private void drawRadarChart() {
        // The axis labels are listed in the same order as the entries below, so label i names
        // entry i. Reordering one list without the other mislabels the chart.
        List<String> titles = new ArrayList<>();
        titles.add("阅读兴趣");
        titles.add("阅读习惯");
        titles.add("阅读能力");

        List<RadarEntry> entries = new ArrayList<>();
        // A missing report plots as zeros. For example, a current report with interest 80, habit
        // 60 and ability 70 gives the points 80, 60, 70. A null compare report gives 0, 0, 0,
        // which is a series collapsed at the centre.
        entries.add(new RadarEntry(currentReport == null ? 0 : (float) currentReport.getReadingInterest()));
        entries.add(new RadarEntry(currentReport == null ? 0 : (float) currentReport.getReadingHabit()));
        entries.add(new RadarEntry(currentReport == null ? 0 : (float) currentReport.getReadingAbility()));

        RadarDataSet set = new RadarDataSet(entries, "");
        set.setColor(ChartColors.getColors().get(0));
        set.setFillColor(ChartColors.getColors().get(0));
        styleDataSet(set);

        List<RadarEntry> entries1 = new ArrayList<>();
        entries1.add(new RadarEntry(compareReport == null ? 0 : (float) compareReport.getReadingInterest()));
        entries1.add(new RadarEntry(compareReport == null ? 0 : (float) compareReport.getReadingHabit()));
        entries1.add(new RadarEntry(compareReport == null ? 0 : (float) compareReport.getReadingAbility()));

        RadarDataSet set1 = new RadarDataSet(entries1, "");
        set1.setColor(ChartColors.getColors().get(1));
        set1.setFillColor(ChartColors.getColors().get(1));
        styleDataSet(set1);

        radarChart.getXAxis().setValueFormatter(new ListAxisFormatter(titles));

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set);
        sets.add(set1);
        RadarData data = new RadarData(sets);

        data.setValueTextSize(8f);
        // Value labels are turned off, so the text size and colour set beside this line show only
        // if drawing values is enabled again.
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        radarChart.setData(data);
        radarChart.invalidate();
    }

    /**
     * This styling is shared by both series: filled polygons at alpha 180 of 255, outlines of
     * width 2, and a highlight circle on a selected point without highlight indicator lines.
     */
    private void styleDataSet(RadarDataSet radarDataSet) {
        radarDataSet.setDrawFilled(true);
        radarDataSet.setFillAlpha(180);
        radarDataSet.setLineWidth(2f);
        radarDataSet.setDrawHighlightCircleEnabled(true);
        radarDataSet.setDrawHighlightIndicators(false);
    }

    @Override
    protected void loadData() {
        // onResult also relies on this user to find the student's own row.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();

        // A passed-in combined report means the figures are already known, so the network request
        // is skipped. user and term are still loaded above.
        if (sportReport != null) {
            showSportProgress(sportReport.getDuration(), sportReport.getMax(), sportReport.getAvg());
        } else {
            requestReadRecord();
        }
    }

    /**
     * The parameters come in the order (own, max, average), but the format string receives (own,
     * average, max). The placeholders in read_report_content follow that second order.
     */
    private void showSportProgress(int myScore, int maxScore, int averageScore) {
        // The summary text appears only when all three figures are positive. For example, own 0,
        // max 120 and average 40 hide the text, but the bar is still given 0, 120 and 40.
        if (myScore > 0 && averageScore > 0 && maxScore > 0) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(String.format(getResources().getString(R.string.read_report_content), myScore, averageScore, maxScore));
        } else {
            contentText.setVisibility(View.GONE);
        }

        progressView.setMaxProgress(maxScore);
        progressView.setProgress(myScore);
        progressView.setAverageProgress(averageScore);
    }

    private void requestReadRecord() {
        // The request is built from the stored user and the current term. The user's class id
        // fills both classId and classIds, and the organization id serves as the school id. The
        // reply reaches onResult tagged with readRequestCode.
        MotionRequest request = new MotionRequest();
        request.setClassId(user.getClassId());
        request.setTermId(term.getTermId());
        request.setClassIds(user.getClassId());
        request.setSchoolId(user.getOrganizationId());
        presenter.getReadrecord(request, readRequestCode);
    }

    @Override
    protected void onViewClick(View v) {
        // Only detailText is registered for clicks, so every click here comes from the detail
        // link. With no listener set, the click does nothing.
        if (listener != null) {
            listener.onReportClick();
        }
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
    public void onResult(Object data, int requestCode) {
        // Responses with any other request code are ignored.
        if (requestCode == readRequestCode) {
            List<ReadReportBean> reportBeanList = ((BaseBean<List<ReadReportBean>>) data).getTarget();
            if (reportBeanList != null) {
                // The first row whose id equals the stored user's student id is used. If the list
                // is null or no row matches, showSportProgress is not called and the bar is left
                // as it was.
                for (ReadReportBean bean : reportBeanList) {
                    if (bean.getId().equals(user.getStudentId())) {
                        showSportProgress(bean.getDuration(), bean.getMax(), bean.getAvg());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onError(String error) {

    }

    public void setListener(ReportCallback listener) {
        this.listener = listener;
    }

    ReportCallback listener;

    public interface ReportCallback {
        void onReportClick();
    }
}
