/*
 * Covers the reading report, growth labels and lost-and-found screens, each launched with student
 * and term extras. Tests run as the head teacher, who is signed in by signIn(), unless a test
 * signs in as the student. Several waits combine TestServer.callCount on a named endpoint with
 * what the view shows, so the assertions run only after the expected request has been made. Radar
 * values are read from the chart's data sets; data set 1 holds the grade average that data set 0
 * is compared against.
 */
package com.albevik.BSGrowthViewing.ui.growth;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.response.LableBean;
import com.albevik.BSGrowthViewing.bean.response.ReportReadAndSportBean;
import com.albevik.BSGrowthViewing.ui.growthReport.ReadTheDataReportActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.ReportLostAndFoundActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.StudentGrowthActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.StudentLableActivity;
import com.github.mikephil.charting.charts.RadarChart;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.albevik.BSGrowthViewing.ui.Screens.click;
import static com.albevik.BSGrowthViewing.ui.Screens.extras;
import static com.albevik.BSGrowthViewing.ui.Screens.follow;
import static com.albevik.BSGrowthViewing.ui.Screens.fromHome;
import static com.albevik.BSGrowthViewing.ui.Screens.idle;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.texts;
import static com.albevik.BSGrowthViewing.ui.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 我的阅读（报告与能力分析）、成长标签、拾金不昧
 */
@RunWith(RobolectricTestRunner.class)
public class ReadLabelLostTest {

    @Rule
    public TestServer server = new TestServer();

    @Before
    public void signIn() {
        // Runs before each test; tests that need the student account call signIn again themselves.
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
    }

    @Test
    public void readingReportAndAbilityAnalysis() {
        // The data extra supplies the minutes the summary sentence quotes: 55 own, 36 class
        // average, 90 highest.
        ReportReadAndSportBean minutes = new ReportReadAndSportBean();
        minutes.setDuration(55);
        minutes.setMax(90);
        minutes.setAvg(36);
        Bundle extras = extras("studentId", "stu-2", "studentName", "李小红", "termId", "term-2", "isReportShow", true);
        extras.putSerializable("data", minutes);
        ReadTheDataReportActivity a = launch(ReadTheDataReportActivity.class, extras);
        RadarChart radar = a.findViewById(R.id.report_read_radar);
        // Waits for exactly one detail request and for the radar's first value in data set 0 to be
        // 9.
        TestServer.await("reports", () -> server.server().callCount("v1/growth/getReadReportDetail") == 1
                && radar.getData() != null && radar.getData().getDataSetByIndex(0).getEntryForIndex(0).getY() == 9f);
        // 年级五名同学阅读兴趣的平均
        assertEquals(7.6f, radar.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.001);
        // 本人的时长，不是最高时长
        assertEquals("本学期我的阅读时长55分钟，班级平均36分钟，最高90分钟", text(a.getWindow().getDecorView(), R.id.tv_report_read_content));

        // The detail opens inside the same activity and changes its title; pressing back restores
        // 我的阅读.
        click(a.findViewById(R.id.report_read_detail));
        assertEquals("我的阅读能力分析", a.getSupportActionBar().getTitle().toString());
        RadarChart ability = a.findViewById(R.id.report_read_detail_radar);
        // Six axes on the ability radar, the first valued 5.
        assertEquals(6, ability.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(5f, ability.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001);
        a.onBackPressed();
        idle();
        assertEquals("我的阅读", a.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aPupilsOwnReadingMinutesFromTheClassList() {
        TestServer.signIn(TestServer.STUDENT, TestServer.PASSWORD);
        // Without a data extra the minutes come from a single getReadReports request, and they
        // produce the same sentence as the passed-in data above.
        ReadTheDataReportActivity a = launch(ReadTheDataReportActivity.class, extras("studentId", "stu-2", "termId", "term-2",
                "isReportShow", true));
        TestServer.await("minutes", () -> server.server().callCount("v1/growth/getReadReports") == 1
                && !text(a.getWindow().getDecorView(), R.id.tv_report_read_content).isEmpty());
        assertEquals("本学期我的阅读时长55分钟，班级平均36分钟，最高90分钟", text(a.getWindow().getDecorView(), R.id.tv_report_read_content));
    }

    @Test
    public void aPupilsReadingReportFromTheGrowthReportShowsItsAnalysis() {
        // Reaches the report as the student from the home screen, then follows the intent started
        // by the read card.
        StudentGrowthActivity growth = fromHome(TestServer.STUDENT, "成长报告", StudentGrowthActivity.class);
        TestServer.await("the growth report", () -> !text(growth.getWindow().getDecorView(), R.id.report_tv_read).isEmpty());
        click(growth.findViewById(R.id.report_cardview_read));
        ReadTheDataReportActivity a = follow(growth, ReadTheDataReportActivity.class);
        TestServer.await("the analysis", () -> !text(a.getWindow().getDecorView(), R.id.tv_report_read_analyze).isEmpty());
        // The analysis names the best of three items, reading interest, at the same 9.0 seen as
        // the first radar value above.
        assertEquals("三项中阅读兴趣最好（9.0分）", text(a.getWindow().getDecorView(), R.id.tv_report_read_analyze));
    }

    @Test
    public void labelsPageFromTheServer() {
        LableBean label = new LableBean();
        label.setGrowthName("雅行之星");
        Bundle extras = extras("studentId", "stu-1", "studentName", "张小明", "className", "二年级1班", "termId", "term-2", "level", 2);
        // The label passed in the lable extra fills tv_label1 directly, while the list shows the
        // two labels from the server.
        extras.putSerializable("lable", new ArrayList<>(Arrays.asList(label)));
        StudentLableActivity a = launch(StudentLableActivity.class, extras);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestServer.await("labels", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("雅行之星", text(a.getWindow().getDecorView(), R.id.tv_label1));
        assertEquals(Arrays.asList("学习之星", "雅行之星"), texts(list, R.id.item_lable_name));

        // stu-9 has no labels, so a toast appears and the list stays empty.
        StudentLableActivity none = launch(StudentLableActivity.class, extras("studentId", "stu-9", "termId", "term-2"));
        TestServer.await("empty", () -> "没有获取到数据!".equals(toast()));
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void lostAndFoundShowsOnlyPassedReports() {
        ReportLostAndFoundActivity a = launch(ReportLostAndFoundActivity.class, extras("studentId", "stu-3", "studentName", "王小刚",
                "termId", "term-2"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Only one of 王小刚's reports is listed, and its content starts with his name and a tab.
        TestServer.await("reports", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(text(list, 0, R.id.item_report_lost_and_found_content).startsWith("王小刚\t"));
        ReportLostAndFoundActivity unreviewed = launch(ReportLostAndFoundActivity.class, extras("studentId", "stu-1", "termId", "term-2"));
        // The endpoint count reaching 2 covers both launches, so the second screen's request has
        // been made; idle() then lets its empty result apply before the list is checked.
        TestServer.await("none", () -> server.server().callCount("v1/growth/getReturnMoneyFound_GrowthReportRequest") == 2);
        idle();
        assertEquals(View.VISIBLE, unreviewed.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(0, ((RecyclerView) unreviewed.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
