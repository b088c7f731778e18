/*
 * Robolectric tests for the 雅趣 and 雅言 report screens and the per-course detail screen, each opened
 * directly with the extras the growth report would pass instead of by navigating there. signIn
 * runs before every test, so each screen loads as the head teacher. Each test waits until a chart
 * has data and then reads values by dataset and entry index, so the assertions depend on the order
 * in which the screens fill their charts.
 */
package com.albevik.BSGrowthViewing.ui.growth;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.request.LessonReportRequest;
import com.albevik.BSGrowthViewing.ui.AfterSchoolActivitiesActivity;
import com.albevik.BSGrowthViewing.ui.LessonEvaluationReportDetailActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.PleasureActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.StudyActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.StudyDetailActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.albevik.BSGrowthViewing.ui.Screens.click;
import static com.albevik.BSGrowthViewing.ui.Screens.extras;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.started;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static org.junit.Assert.assertEquals;

/**
 * 雅言（学习报告、单科详情）与雅趣（张小明：艺术素养 9、体育特长 8、社团活动 7，年级平均 8.0/7.6/7.0）
 */
@RunWith(RobolectricTestRunner.class)
public class StudyAndPleasureTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * Runs before each test so the head teacher is signed in before any screen is launched.
     */
    @Before
    public void signIn() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
    }

    @Test
    public void pleasureComparesWithTheGrade() {
        PleasureActivity a = launch(PleasureActivity.class, extras("studentId", "stu-1", "studentName", "张小明",
                "classId", "class-2-1", "termId", "term-2", "level", 2, "activeName", "雅趣"));
        PieChart pie = a.findViewById(R.id.report_pleasure_pie);
        // The chart's data stays null until the reply has been applied, so non-null data marks the
        // screen as loaded.
        TestServer.await("pleasure", () -> pie.getData() != null);
        assertEquals("本期总评:良好", pie.getCenterText().toString());
        // One slice for each of the three areas in the seed.
        assertEquals(3, pie.getData().getDataSetByIndex(0).getEntryCount());
        BarChart bars = a.findViewById(R.id.report_pleasure_bar);
        // Dataset 1 carries the grade averages, 8.0 for the first area and 7.6 for the second.
        assertEquals(8.0f, bars.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.001);
        assertEquals(7.6f, bars.getData().getDataSetByIndex(1).getEntryForIndex(1).getY(), 0.001);

        click(a.findViewById(R.id.tv_pleasure_detail));
        Intent next = started(a);
        assertEquals(AfterSchoolActivitiesActivity.class.getName(), next.getComponent().getClassName());
        // The detail link opens the after-school screen titled 选修课程 and passes the same pupil on.
        assertEquals("选修课程", next.getStringExtra("title"));
        assertEquals("stu-1", next.getStringExtra("studentId"));
    }

    @Test
    public void studyShowsAreasCoursesAndComment() {
        StudyActivity a = launch(StudyActivity.class, extras("studentId", "stu-1", "studentName", "张小明",
                "classId", "class-2-1", "termId", "term-2", "level", 2, "activeName", "雅言"));
        BarChart composite = a.findViewById(R.id.report_bar_composit);
        TestServer.await("study", () -> composite.getData() != null);
        assertEquals("雅言", a.getSupportActionBar().getTitle().toString());
        RadarChart radar = a.findViewById(R.id.report_radar_chart);
        // 个人、班级、年级三组
        assertEquals(3, radar.getData().getDataSetCount());
        // Dataset 1 is the class, the second of the three groups, and its first entry is 0.4.
        assertEquals(0.4f, radar.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.001);
        // Entry 1 is 92, the same maths score handed to StudyDetailActivity in
        // courseDetailByIndexAndWeek.
        assertEquals(92f, composite.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001);
        // stu-1 has end-of-term scores, so the term card shows;
        // aPupilWithoutScoresHidesTheEndOfTermCard covers the opposite case.
        assertEquals(View.VISIBLE, a.findViewById(R.id.card_term).getVisibility());
        assertEquals(90f, ((BarChart) a.findViewById(R.id.report_bar_term)).getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0.001);
        // 88.33 is above the class average of 83.07, which chooses the 高于 wording.
        assertEquals("本学期综合成绩平均88.33分，高于班级平均83.07分。", text(a.getWindow().getDecorView(), R.id.tv_evaluate));

        click(a.findViewById(R.id.tv_detail));
        Intent next = started(a);
        assertEquals(LessonEvaluationReportDetailActivity.class.getName(), next.getComponent().getClassName());
        LessonReportRequest request = (LessonReportRequest) next.getSerializableExtra("request");
        assertEquals("class-2-1", request.getClassId());
        // The key is spelled peroidType, and the tap sends 5 under it.
        assertEquals(5, next.getIntExtra("peroidType", 0));
    }

    @Test
    public void aPupilWithoutScoresHidesTheEndOfTermCard() {
        // stu-6 has no scores, and the name and level extras are left out on purpose.
        StudyActivity a = launch(StudyActivity.class, extras("studentId", "stu-6", "classId", "class-1-1", "termId", "term-2", "activeName", "雅言"));
        // Exactly one report call plus the 无 text means the reply has been applied, so the
        // visibility read next is not the layout default.
        TestServer.await("study", () -> server.server().callCount("v1/growth/getStudyReport") == 1
                && "无".equals(text(a.getWindow().getDecorView(), R.id.tv_evaluate)));
        assertEquals(View.GONE, a.findViewById(R.id.card_term).getVisibility());
    }

    @Test
    public void courseDetailByIndexAndWeek() {
        StudyDetailActivity a = launch(StudyDetailActivity.class, extras("studentId", "stu-1", "studentName", "张小明",
                "classId", "class-2-1", "termId", "term-2", "courseId", "course-math", "courseName", "数学", "score", 92, "level", 2));
        PieChart pie = a.findViewById(R.id.report_study_detail_pie);
        TestServer.await("detail", () -> pie.getData() != null);
        // With score 92 and level 2 the pie centre shows the letter A.
        assertEquals("A", pie.getCenterText().toString());
        assertEquals("数学", a.getSupportActionBar().getSubtitle().toString());
        assertEquals(2f, pie.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Row 0 of the list is the first index, 学习习惯.
        assertEquals("学习习惯", text(list, 0, R.id.item_growth_report_study_title));
    }
}
