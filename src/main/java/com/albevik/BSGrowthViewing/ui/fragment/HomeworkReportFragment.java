/*
 * Draws a two-slice pie chart of completed against uncompleted homework, with the total count in a
 * text view. The first chart comes from a HomeworkReportBean passed in the arguments and drawn in
 * initData. requestReport asks the presenter for a new report, and onResult redraws the same chart
 * from the response. A tap on the chart, caught either as a single-tap gesture or as a plain
 * click, is passed to an optional OnReportChartListener.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.HomeworkReportRequest;
import com.albevik.BSGrowthViewing.bean.response.HomeworkReportBean;
import com.albevik.BSGrowthViewing.contract.AlbumView;
import com.albevik.BSGrowthViewing.presenter.HomeworkPresenter;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.ChartColors;

import java.util.ArrayList;
import java.util.List;

public class HomeworkReportFragment extends BaseFragment<AlbumView, HomeworkPresenter>
        implements AlbumView {

    TextView countText;
    PieChart chart;

    private static final String ARG_REPORT = "report";

    HomeworkReportBean report;
    /**
     * May stay null; both tap paths check it before calling.
     */
    OnReportChartListener listener;

    public static HomeworkReportFragment newInstance(HomeworkReportBean reportBean) {
        HomeworkReportFragment fragment = new HomeworkReportFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REPORT, reportBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            report = (HomeworkReportBean) getArguments().getSerializable(ARG_REPORT);
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_report;
    }

    @Override
    protected void initView() {
        countText = (TextView) findView(R.id.tv_finish_count);
        chart = (PieChart) findView(R.id.item_head_pie);
        ChartStyler.initChart(chart);
    }

    @Override
    protected void initListener() {

        // Only the single-tap gesture is acted on; every other gesture callback does nothing.
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                if (listener != null) {
                    listener.onChartClick();
                }
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChartClick();
                }
            }
        });
    }

    @Override
    protected void initData() {
        drawPieChart(chart, report);
    }

    /**
     * Nothing is fetched on load; the chart shows the report from the arguments until
     * requestReport is called.
     */
    @Override
    protected void loadData() {

    }

    /**
     * The response arrives through onResult, which redraws the chart.
     */
    public void requestReport(HomeworkReportRequest request) {
        presenter.homeworkReport(request);
    }

    @Override
    protected void onViewClick(View view) {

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
    public void showError(String msg) {
        // Errors are only logged, and the chart keeps the last report it drew.
        LogUtils.log(msg);
    }

    @Override
    public void onResult(Object object, int position) {
        HomeworkReportBean reportBean = ((BaseBean<HomeworkReportBean>) object).getTarget();
        drawPieChart(chart, reportBean);
    }

    private void drawPieChart(PieChart chart, HomeworkReportBean report) {
        // The total label comes from getAmount, separately from the two slice counts.
        countText.setText("作业总次数:" + report.getAmount() + "次");
        final List<PieEntry> entries = new ArrayList<>();
        // Slice sizes use the absolute counts while the labels show the raw counts. For example, 6
        // completed and 2 not completed give slices of 6 and 2, which are three quarters and one
        // quarter of the pie, labelled with 6 and 2. Each entry carries the whole report as its
        // data.
        entries.add(new PieEntry(Math.abs(report.getYwcCount()), "已完成:" + report.getYwcCount(), report));
        entries.add(new PieEntry(Math.abs(report.getWwcCount()), "未完成:" + report.getWwcCount(), report));
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(ChartColors.getColors());
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // The animation is set up before setData, and invalidate forces a redraw with the new
        // data.
        chart.animateXY(2000, 2000);
        chart.setData(data);
        chart.invalidate();
    }

    public interface OnReportChartListener {
        void onChartClick();
    }

    public void setListener(OnReportChartListener listener) {
        this.listener = listener;
    }
}
