/*
 * Shows a student's exercise time. initData loads the most recently stored UserBean and asks the
 * presenter for that student's sport record in the current term. onSuccess writes today's and this
 * term's minutes into two round progress bars and passes the weekly list to renderWeekChart.
 * renderWeekChart turns each week into one bar and builds a matching list of week labels, which
 * WeekLabelFormatter reads back by bar index to caption the x axis.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.StudentSportBean;
import com.albevik.BSGrowthViewing.bean.response.StudentSportData;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthLoadView;
import com.albevik.BSGrowthViewing.presenter.ReadReportPresenter;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SportTheDataReportActivity extends BaseActivity<GrowthLoadView, ReadReportPresenter>
        implements GrowthLoadView {
    RoundProgressBar todayProgress;
    RoundProgressBar termProgress;
    BarChart weekChart;
    String title;
    private UserBean studentUser;

    /**
     * Reads the toolbar title from the launching extras. Without a "title" key the built-in
     * default is used, and without any extras title stays null.
     */
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                title = bundle.getString("title", "我的运动数据");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_the_data_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        todayProgress = (RoundProgressBar) findView(R.id.sprot_today);
        // Both rings start animating to 75 before any data arrives; onSuccess later changes only
        // their text, not their progress.
        todayProgress.setAnimProgress(75);
        termProgress = (RoundProgressBar) findView(R.id.sport_term);
        termProgress.setAnimProgress(75);
        weekChart = (BarChart) findView(R.id.sport_week);
        // The shared chart styling is applied once here, and renderWeekChart later adds the x-axis
        // settings and the data.
        ChartStyler.initChart(weekChart);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // The last saved UserBean is taken as the current student, and its student id and the
        // current term id select the record to load.
        studentUser = DataSupport.findLast(UserBean.class);
        presenter.getSportRecord(TermManager.getInstance().getCurrentTerm().getTermId(), studentUser.getStudentId());
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onSuccess(Object target) {
        // The presenter's result arrives as a BaseBean whose target is the StudentSportBean; each
        // duration is shown as a number followed by the minute unit.
        StudentSportBean studentSportBean = (StudentSportBean) ((BaseBean) target).getTarget();
        todayProgress.setCenterText(studentSportBean.getCurrentDayDuration() + "分钟");
        todayProgress.setSubText("本日运动时长");
        termProgress.setCenterText(studentSportBean.getCurrentTermDuration() + "分钟");
        termProgress.setSubText("本期运动时长");
        renderWeekChart(studentSportBean.getCurrentWeekDurationList());
    }

    private void renderWeekChart(List<StudentSportData> currentWeekDurationList) {
        int len2 = currentWeekDurationList.size();
        List<String> weekNoList = new ArrayList<>();
        StudentSportData sportData;
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        ArrayList<BarEntry> entries = new ArrayList<>();
        BarEntry barEntry;
        for (int i = 0; i < len2; i++) {
            sportData = currentWeekDurationList.get(i);
            // Each bar's x value is its list index, so bar i lines up with weekNoList entry i, and
            // the StudentSportData is attached to the entry as its data.
            barEntry = new BarEntry(i, sportData.getDuration(), sportData);
            entries.add(barEntry);
            weekNoList.add(sportData.getWeekNoStr());
        }

        BarDataSet set = new BarDataSet(entries, "");
        set.setDrawValues(false);
        set.setHighlightEnabled(true);
        set.setColors(com.github.mikephil.charting.utils.ColorTemplate.MATERIAL_COLORS);
        dataSets.add(set);
        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10F);
        // Bars are 0.6 x units wide and sit one unit apart, which leaves a 0.4 gap between
        // neighbours.
        barData.setBarWidth(0.6F);

        XAxis xAxis = weekChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps axis steps at whole numbers, so the formatter's int cast lands
        // on a bar index. With three weeks, x values 0, 1 and 2 map to the first, second and third
        // labels.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(new WeekLabelFormatter(weekNoList));
        // The data is set after the axis is configured, and animateY then grows the bars from zero
        // over 2000 ms.
        weekChart.setData(barData);
        weekChart.animateY(2000);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Maps an x-axis value to a week label by truncating it to an int index into the list built in
     * renderWeekChart.
     */
    public class WeekLabelFormatter implements IAxisValueFormatter {
        List<String> weekLabels;

        public WeekLabelFormatter(List<String> weekLabels) {
            this.weekLabels = weekLabels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int index = (int) value;
            // Values past the last label fall back to the last label
            if (index >= weekLabels.size()) {
                return weekLabels.get(weekLabels.size() - 1);
            }
            return weekLabels.get(index);
        }
    }
}
