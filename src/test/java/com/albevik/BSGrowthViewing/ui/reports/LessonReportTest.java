/*
 * Robolectric tests for the lesson-performance report of a math class: the overview pie and index
 * charts of LessonReportActivity, the class ranking and per-pupil fragments reached from it, and
 * LessonEvaluationReportDetailActivity as opened by a pupil from home and by a parent. Most tests
 * launch through open(), which signs in as head teacher and passes a DailyReportRequest with type,
 * evaluationType and title extras. Extra evaluations are copied from seeded ones and re-dated
 * before the screen starts, placing scores outside the current week or filling more than one page
 * of records.
 */
package com.albevik.BSGrowthViewing.ui.reports;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.request.DailyReportRequest;
import com.albevik.BSGrowthViewing.ui.LessonEvaluationReportDetailActivity;
import com.albevik.BSGrowthViewing.ui.LessonReportActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.fragment.LessonEvaluationReportDetailCountFragment;
import com.albevik.BSGrowthViewing.ui.fragment.LessonEvaluationReportDetailFragment;
import com.albevik.BSGrowthViewing.ui.fragment.LessonEvaluationReportForStudentFragment;
import com.albevik.BSGrowthViewing.ui.fragment.LessonEvaluationReportFragment;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.albevik.BSGrowthViewing.ui.Screens.awaitItems;
import static com.albevik.BSGrowthViewing.ui.Screens.awaitTop;
import static com.albevik.BSGrowthViewing.ui.Screens.clickItem;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.subtitle;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 课堂表现报表（LessonReportActivity 497，王芳的数学课，二年级1班）。种子：今天 张小明 积极发言 +2、
 * 李小红 认真听讲 +1（数学），王小刚 上课讲话 -1（语文）。
 */
@RunWith(RobolectricTestRunner.class)
public class LessonReportTest {

    @Rule
    public TestServer server = new TestServer();

    /** 总览换成"本期"：饼图合计本学期的得分 */
    @Test
    public void overviewOfTheTerm() {
        // eval-1 is copied and its Id dropped so the copy does not reuse the seeded id; dating it
        // 8 days back puts it outside this week but inside the term.
        com.google.gson.JsonObject lastWeek = schoolserver.Json.copy(server.server().store().byId("evaluations", "eval-1"));
        lastWeek.remove("Id");
        lastWeek.addProperty("EvaluationTime", schoolserver.Dates.format(schoolserver.Dates.now().minusDays(8)));
        server.server().store().insert("evaluations", lastWeek);
        // The copy is inserted before open(), so the first load already sees it.
        LessonReportActivity activity = open();
        LessonEvaluationReportFragment overview = awaitTop(activity, LessonEvaluationReportFragment.class);
        RecyclerView list = awaitItems("overview", (RecyclerView) view(overview, R.id.recyclerView), 2);
        // This week's math total is +2 +1 = 3.00; switching to the term adds the copied record's
        // 2, giving 5.00.
        assertEquals("总分:3.00分", ((PieChart) item(list, 0).findViewById(R.id.item_head_pie)).getCenterText().toString());
        view(overview, R.id.ll_time).performClick();
        Screens.pickFromPopup(3);
        // String.valueOf keeps the wait from throwing while the centre text is still null.
        TestServer.await("the term", () -> "总分:5.00分".equals(String.valueOf(
                ((PieChart) item(list, 0).findViewById(R.id.item_head_pie)).getCenterText())));
        assertEquals("本期", ((android.widget.TextView) view(overview, R.id.tv_time)).getText().toString());
    }

    /** 学生从首页"课堂表现"进入（本周李小红的数学评价共 12 条）：上拉带来后面的记录，不重复；换成"本期"又从第一页开始 */
    @Test
    public void pupilPullsUpTheNextRecordsAndTheTermStartsAgain() {
        com.google.gson.JsonObject seeded = server.server().store().byId("evaluations", "eval-2");
        // Eleven copies of eval-2, stamped today at 07:00 to 07:10, make 12 math records for this
        // pupil this week together with the original.
        for (int i = 0; i < 11; i++) {
            com.google.gson.JsonObject more = schoolserver.Json.copy(seeded);
            more.remove("Id");
            more.addProperty("EvaluationTime", schoolserver.Dates.format(schoolserver.Dates.today().atTime(7, i)));
            server.server().store().insert("evaluations", more);
        }
        LessonEvaluationReportDetailActivity activity =
                Screens.fromHome(TestServer.STUDENT, "课堂表现", LessonEvaluationReportDetailActivity.class);
        // The first page holds 10 rows; pulling up loads the other 2, and 12 distinct content
        // texts show that no row repeats.
        RecyclerView records = Screens.awaitCount(activity.findViewById(R.id.recyclerView), 10);
        View refresh = activity.findViewById(R.id.refreshLayout);
        Screens.pullUp(refresh);
        Screens.awaitCount(records, 12);
        assertEquals(12, new java.util.HashSet<>(Screens.texts(records, R.id.item_daily_report_detail_content)).size());

        activity.findViewById(R.id.ll_time).performClick();
        Screens.pickFromPopup(3);
        PieChart chart = activity.findViewById(R.id.chart_member);
        // Switching to the term resets paging: the pie shows 12 records of 1 = 12.0, the list
        // drops back to 10 rows, and the next pull brings 12 again.
        TestServer.await("the term", () -> "12.0\n本期得分".equals(String.valueOf(chart.getCenterText())));
        assertEquals(10, Screens.count(records));
        Screens.pullUp(refresh);
        Screens.awaitCount(records, 12);
        assertEquals(12, new java.util.HashSet<>(Screens.texts(records, R.id.item_daily_report_detail_content)).size());
    }

    /**
     * Shared launcher for the math lesson report of the class; tests that need extra records
     * insert them before calling it, since the screen loads on launch.
     */
    private LessonReportActivity open() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        DailyReportRequest request = new DailyReportRequest();
        request.setClassId("class-2-1");
        request.setCourseId("course-math");
        request.setCourseName("数学");
        request.setTeacherId("t-wang");
        // The term id comes from TestServer so the request matches whichever term the seed marks
        // as current.
        request.setTermId(TestServer.currentTerm().getTermId());
        Bundle extras = new Bundle();
        extras.putInt("type", 497);
        extras.putInt("evaluationType", 1);
        extras.putString("title", "课堂表现");
        extras.putSerializable("request", request);
        return launch(LessonReportActivity.class, extras);
    }

    /** 总览的饼图合计本周本课程的得分；"查看详情"列出全班学生的排名，点学生看他的评价记录 */
    @Test
    public void overviewThenClassDetailThenStudent() {
        LessonReportActivity activity = open();
        LessonEvaluationReportFragment overview = awaitTop(activity, LessonEvaluationReportFragment.class);
        RecyclerView list = awaitItems("overview", (RecyclerView) view(overview, R.id.recyclerView), 2);
        // Row 0 of the overview is the header holding the total pie and the detail link; later
        // rows are index categories.
        View header = item(list, 0);
        assertEquals("总分:3.00分", ((PieChart) header.findViewById(R.id.item_head_pie)).getCenterText().toString());
        assertEquals("学习习惯", text(list, 1, R.id.item_report_title));

        header.findViewById(R.id.item_head_detail).performClick();
        LessonEvaluationReportDetailFragment detail = awaitTop(activity, LessonEvaluationReportDetailFragment.class);
        assertEquals("班级详情", subtitle(activity));
        // The class ranking lists 5 pupils, the +2 pupil first and the +1 pupil second.
        RecyclerView ranks = awaitItems("class ranking", (RecyclerView) view(detail, R.id.recyclerView), 5);
        assertEquals("张小明", text(ranks, 0, R.id.item_name));
        assertEquals("2.0", text(ranks, 0, R.id.item_score));
        assertEquals("李小红", text(ranks, 1, R.id.item_name));

        clickItem(ranks, 0);
        LessonEvaluationReportForStudentFragment student = awaitTop(activity, LessonEvaluationReportForStudentFragment.class);
        assertEquals("张小明", subtitle(activity));
        RecyclerView records = awaitItems("records", (RecyclerView) view(student, R.id.recyclerView), 1);
        assertTrue(text(records, 0, R.id.item_daily_report_detail_title).startsWith("积极发言"));

        // Back pops only the pupil fragment, returning to the ranking with its subtitle restored.
        activity.onBackPressed();
        awaitTop(activity, LessonEvaluationReportDetailFragment.class);
        assertEquals("班级详情", subtitle(activity));
    }

    /** 点饼图的一块（一个二级指标）看它被评价的次数 */
    @Test
    public void indexCategoryCounts() {
        // In math this week only the +2 speaking record falls in the category of row 1's pie, so
        // the counts screen has one row reading one time.
        LessonReportActivity activity = open();
        LessonEvaluationReportFragment overview = awaitTop(activity, LessonEvaluationReportFragment.class);
        RecyclerView list = awaitItems("overview", (RecyclerView) view(overview, R.id.recyclerView), 2);
        ((PieChart) item(list, 1).findViewById(R.id.item_report_pie)).performClick();
        LessonEvaluationReportDetailCountFragment counts = awaitTop(activity, LessonEvaluationReportDetailCountFragment.class);
        assertEquals("指标类别详情", subtitle(activity));
        RecyclerView rows = awaitItems("counts", (RecyclerView) view(counts, R.id.recyclerView), 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("积极发言1次", text(rows, 0, R.id.item_daily_report_detail_title));
    }

    /** 家长看孩子的课堂表现：第一门课本周的得分饼图与评价记录 */
    @Test
    public void parentSeesTheChildsLessonReport() {
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        // The parent's request gives class, term and activity type but no course, and the screen
        // is expected to show the first course, math.
        com.albevik.BSGrowthViewing.bean.request.LessonReportRequest request = new com.albevik.BSGrowthViewing.bean.request.LessonReportRequest();
        request.setClassId("class-2-1");
        request.setTermId(TestServer.currentTerm().getTermId());
        request.setActivityType(1);
        Bundle extras = new Bundle();
        extras.putSerializable("request", request);
        extras.putInt("evaluationType", 1);
        com.albevik.BSGrowthViewing.ui.LessonEvaluationReportDetailActivity activity =
                launch(com.albevik.BSGrowthViewing.ui.LessonEvaluationReportDetailActivity.class, extras);
        RecyclerView records = awaitItems("records", (RecyclerView) activity.findViewById(R.id.recyclerView), 1);
        assertEquals("数学", Screens.text(activity, R.id.tv_course));
        // The child's math score this week is 2.0.
        assertEquals("2.0\n本周得分", ((PieChart) activity.findViewById(R.id.chart_member)).getCenterText().toString());
        assertTrue(text(records, 0, R.id.item_daily_report_detail_title).startsWith("积极发言"));
    }
}
