/*
 * Robolectric tests that drive the school-wide report and analysis screens as the admin account
 * against the seeded TestServer, whose store is also read directly to check the names shown. Each
 * test signs in, launches or follows into an activity, and waits through TestServer.await or the
 * Screens helpers for rows or chart data to arrive. Most then change a filter through a popup or
 * menu and wait again before asserting. Replies arrive asynchronously, so every read is preceded
 * by a wait for the specific state the assertion needs.
 */
package com.albevik.BSGrowthViewing.ui.reports;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.ClassEvaluationAnalysisActivity;
import com.albevik.BSGrowthViewing.ui.ComprehensiveReportActivity;
import com.albevik.BSGrowthViewing.ui.ComprehensiveReportByClassActivity;
import com.albevik.BSGrowthViewing.ui.ComprehensiveReportStudentClassActivity;
import com.albevik.BSGrowthViewing.ui.EvaluationAnalysisActivity;
import com.albevik.BSGrowthViewing.ui.HorizontalAnalysisOfClassActivity;
import com.albevik.BSGrowthViewing.ui.HorizontalAnalysisOfClassDetailActivity;
import com.albevik.BSGrowthViewing.ui.SchoolAnalysisReportActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.StudentCompoiseRankActivity;
import com.albevik.BSGrowthViewing.ui.TanyaPersonalStatementActivity;
import com.albevik.BSGrowthViewing.ui.fragment.TeacherCompoiseReportFragment;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.albevik.BSGrowthViewing.ui.Screens.awaitItems;
import static com.albevik.BSGrowthViewing.ui.Screens.awaitTop;
import static com.albevik.BSGrowthViewing.ui.Screens.clickItem;
import static com.albevik.BSGrowthViewing.ui.Screens.count;
import static com.albevik.BSGrowthViewing.ui.Screens.follow;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.pickFromPopup;
import static com.albevik.BSGrowthViewing.ui.Screens.subtitle;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 综合报告与分析报告（以校管理员陈建国登录）。种子本学期的评价：二年级1班合计 8 分（李小红 5、张小明 3），
 * 一年级1班 3 分，一年级2班 1 分；王芳评了 7 条，赵丽 3 条（一年级 2 条），李明 2 条（一年级 1 条）。
 */
@RunWith(RobolectricTestRunner.class)
public class ComprehensiveAndAnalysisTest {

    /**
     * JUnit creates a new test instance, and with it a new TestServer, for each test, so filters
     * and store contents never carry over between tests; the store is reached through
     * server.server().store().
     */
    @Rule
    public TestServer server = new TestServer();

    /** 星河个人报表按学生统计：每行是一名学生 */
    @Test
    public void tanyaCountsByPupil() {
        // Signing in before launch means the screen's first requests are already made as the
        // admin.
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        TanyaPersonalStatementActivity activity = launch(TanyaPersonalStatementActivity.class, null);
        // The report opens on index statistics; the 3 passed to awaitItems is the row count the
        // test waits for before touching the dimension switch.
        RecyclerView rows = awaitItems("indexes", (RecyclerView) activity.findViewById(R.id.recyclerView), 3);
        activity.findViewById(R.id.ll_index).performClick();
        // Popup position 2 switches the statistic to pupils, which the label in tv_index confirms.
        pickFromPopup(2);
        assertEquals("学生", Screens.text(activity, R.id.tv_index));
        // Right after the switch the rows may still hold index names, so the wait lasts until the
        // first row's name is found as the XM field of a student record; the loop then checks
        // every row the same way.
        TestServer.await("pupils", () -> count(rows) > 0 && server.server().store().first("students", "XM",
                text(rows, 0, R.id.item_tanya_personal_statement_name)) != null);
        for (int i = 0; i < count(rows); i++) {
            assertTrue(server.server().store().first("students", "XM", text(rows, i, R.id.item_tanya_personal_statement_name)) != null);
        }
    }

    /** 星河个人报表点"排序"换成升序 */
    @Test
    public void tanyaOrderTurnsAscending() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        TanyaPersonalStatementActivity activity = launch(TanyaPersonalStatementActivity.class, null);
        RecyclerView rows = awaitItems("indexes", (RecyclerView) activity.findViewById(R.id.recyclerView), 3);
        // The top row is remembered before sorting; once the order flips it must be the last row,
        // and the first row's count must not exceed the last row's.
        String first = text(rows, 0, R.id.item_tanya_personal_statement_name);
        activity.findViewById(R.id.tv_order).performClick();
        TestServer.await("ascending", () -> text(rows, count(rows) - 1, R.id.item_tanya_personal_statement_name).equals(first));
        assertTrue(Integer.parseInt(text(rows, 0, R.id.item_tanya_personal_statement_count))
                <= Integer.parseInt(text(rows, count(rows) - 1, R.id.item_tanya_personal_statement_count)));
    }

    /** 班级综合报告：第一个年级各班的综合得分，得分高的班在前；换成第二个年级 */
    @Test
    public void classCompositeOfAnotherGrade() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        ComprehensiveReportByClassActivity activity = launch(ComprehensiveReportByClassActivity.class, null);
        // The composite report is shown by a fragment whose last row holds a nested list of the
        // selected grade's classes.
        TeacherCompoiseReportFragment fragment = awaitTop(activity, TeacherCompoiseReportFragment.class);
        RecyclerView report = view(fragment, R.id.recyclerView);
        // Waiting for exactly 2 nested classes confirms the first grade has loaded; those classes
        // scored 3 and 1, so the 3-point class is listed first.
        TestServer.await("classes", () -> count(report) > 0 && count((RecyclerView) item(report, count(report) - 1).findViewById(R.id.listview)) == 2);
        RecyclerView classes = item(report, count(report) - 1).findViewById(R.id.listview);
        assertEquals("一年级1班", text(classes, 0, R.id.item_teacher_compoise_foot_name));
        assertEquals("一年级2班", text(classes, 1, R.id.item_teacher_compoise_foot_name));
        // Filter position 1 picks the second grade, which has a single class, so the wait is for
        // the nested list to shrink to one row.
        Screens.menu(activity, R.id.menu_filter_grade);
        pickFromPopup(1);
        TestServer.await("grade two", () -> count((RecyclerView) item(report, count(report) - 1).findViewById(R.id.listview)) == 1);
        assertEquals("二年级1班", text((RecyclerView) item(report, count(report) - 1).findViewById(R.id.listview), 0,
                R.id.item_teacher_compoise_foot_name));
    }

    /** 班级横向分析换年级：每班一条线 */
    @Test
    public void horizontalAnalysisOfAnotherGrade() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        HorizontalAnalysisOfClassActivity activity = launch(HorizontalAnalysisOfClassActivity.class, null);
        LineChart chart = activity.findViewById(R.id.school_analysis_report_linechart);
        // Each class of the selected grade is one data set labelled with the class name: 2 lines
        // for the first grade, 1 after switching to the second.
        TestServer.await("lines", () -> chart.getData() != null && chart.getData().getDataSetCount() == 2);
        activity.findViewById(R.id.ll_index).performClick();
        pickFromPopup(1);
        assertEquals("二年级", Screens.text(activity, R.id.tv_index));
        TestServer.await("grade two", () -> chart.getData() != null && chart.getData().getDataSetCount() == 1);
        assertEquals("二年级1班", chart.getData().getDataSetByIndex(0).getLabel());
    }

    /** 综合报告的前三名；"学生"进入年级班级选择，选班级打开该班的个人综合榜 */
    @Test
    public void topThreeThenClassChoiceOpensTheClassRanking() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        ComprehensiveReportActivity report = launch(ComprehensiveReportActivity.class, null);
        // Class slots follow the term totals 8, 3, 1 and pupil slots follow 5 then 3; the wait
        // targets the first class slot, after which the other texts are read directly.
        TestServer.await("tops", () -> Screens.text(report, R.id.tv_class_top_one).equals("二年级1班"));
        assertEquals("一年级1班", Screens.text(report, R.id.tv_class_top_two));
        assertEquals("李小红", Screens.text(report, R.id.tv_student_one));
        assertEquals("张小明", Screens.text(report, R.id.tv_student_two));

        // Tapping the pupil icon starts the class picker; follow returns that started activity so
        // the test can keep driving it.
        report.findViewById(R.id.iv_student).performClick();
        ComprehensiveReportStudentClassActivity classes = follow(report, ComprehensiveReportStudentClassActivity.class);
        RecyclerView list = awaitItems("classes", (RecyclerView) classes.findViewById(R.id.recyclerView), 2);
        assertEquals("一年级1班", text(list, 0, R.id.item_comprehensive_report_class_name));
        clickItem(list, 0);
        StudentCompoiseRankActivity rank = follow(classes, StudentCompoiseRankActivity.class);
        // The ranking of the chosen first-grade class waits for 3 pupils, and its ll_index switch
        // is expected to be hidden when opened for one class.
        RecyclerView pupils = awaitItems("pupils", (RecyclerView) rank.findViewById(R.id.recyclerView), 3);
        assertEquals("周小龙", text(pupils, 0, R.id.item_student_rank_compoise_name));
        assertEquals(View.GONE, rank.findViewById(R.id.ll_index).getVisibility());
    }

    /** 分析报告菜单的三项各打开一个报表 */
    @Test
    public void schoolAnalysisMenuOpensTheThreeReports() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        SchoolAnalysisReportActivity activity = launch(SchoolAnalysisReportActivity.class, null);
        RecyclerView menu = awaitItems("menu", (RecyclerView) activity.findViewById(R.id.recyclerView), 3);
        // Targets are listed in the same order as the menu rows.
        Class<?>[] targets = {EvaluationAnalysisActivity.class, HorizontalAnalysisOfClassActivity.class, TanyaPersonalStatementActivity.class};
        for (int i = 0; i < 3; i++) {
            clickItem(menu, i);
            // getNextStartedActivity removes the oldest queued intent from the Robolectric shadow,
            // so each click is compared with its own intent rather than an earlier one.
            assertEquals(targets[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** 评价量分析：各教师的评价次数与名次；按年级筛选（次数相同的名次相同） */
    @Test
    public void evaluationCountsPerTeacherAndGradeFilter() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        EvaluationAnalysisActivity activity = launch(EvaluationAnalysisActivity.class, null);
        // Teachers are ranked by evaluation count across all grades, the top two having 7 and 3.
        RecyclerView rows = awaitItems("teachers", (RecyclerView) activity.findViewById(R.id.recyclerView), 4);
        assertEquals("王芳", text(rows, 0, R.id.item_evaluation_analysis_name));
        assertEquals("7", text(rows, 0, R.id.item_evaluation_analysis_count));
        assertEquals("赵丽", text(rows, 1, R.id.item_evaluation_analysis_name));

        // Position 1 filters to the first grade, where counts become 2, 1 and then zeros; the two
        // teachers at 0 both show rank 3, proving equal counts share a rank.
        activity.findViewById(R.id.ll_index).performClick();
        pickFromPopup(1);
        assertEquals("一年级", Screens.text(activity, R.id.tv_index));
        // Row 1 names a different teacher before and after the filter, which makes it a reliable
        // signal that the filtered list has arrived.
        TestServer.await("grade one", () -> text(rows, 1, R.id.item_evaluation_analysis_name).equals("李明"));
        assertEquals("2", text(rows, 0, R.id.item_evaluation_analysis_count));
        assertEquals("0", text(rows, 2, R.id.item_evaluation_analysis_count));
        assertEquals("3", text(rows, 2, R.id.item_evaluation_analysis_number));
        assertEquals("3", text(rows, 3, R.id.item_evaluation_analysis_number));
    }

    /** 班级横向分析：每班一条线；详情页按维度给各班排名 */
    @Test
    public void horizontalAnalysisAndItsDetail() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        HorizontalAnalysisOfClassActivity activity = launch(HorizontalAnalysisOfClassActivity.class, null);
        LineChart chart = activity.findViewById(R.id.school_analysis_report_linechart);
        TestServer.await("lines", () -> chart.getData() != null && chart.getData().getDataSetCount() == 2);
        assertEquals("一年级1班", chart.getData().getDataSetByIndex(0).getLabel());

        // The detail page opens on the first dimension; position 1 switches to the second, where
        // the two first-grade classes score 2.0 and 1.0.
        activity.findViewById(R.id.school_analysis_report_detail).performClick();
        HorizontalAnalysisOfClassDetailActivity detail = follow(activity, HorizontalAnalysisOfClassDetailActivity.class);
        assertEquals("品德发展", Screens.text(detail, R.id.tv_index));
        RecyclerView rows = awaitItems("classes", (RecyclerView) detail.findViewById(R.id.recyclerView), 2);
        detail.findViewById(R.id.ll_index).performClick();
        pickFromPopup(1);
        assertEquals("学业发展", Screens.text(detail, R.id.tv_index));
        assertEquals("一年级1班", text(rows, 0, R.id.item_name));
        assertEquals("2.0", text(rows, 0, R.id.item_score));
        assertEquals("1.0", text(rows, 1, R.id.item_score));
    }

    /** 星河个人报表：按指标统计评价次数；点指标看获得它的学生，返回回到统计 */
    @Test
    public void tanyaCountsByIndexThenPupilsOfAnIndex() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        TanyaPersonalStatementActivity activity = launch(TanyaPersonalStatementActivity.class, null);
        RecyclerView rows = awaitItems("indexes", (RecyclerView) activity.findViewById(R.id.recyclerView), 3);
        // Grouped by index, the top row has 5 evaluations and rank 1.
        assertEquals("学习习惯", text(rows, 0, R.id.item_tanya_personal_statement_name));
        assertEquals("5", text(rows, 0, R.id.item_tanya_personal_statement_count));
        assertEquals("1", text(rows, 0, R.id.item_tanya_personal_statement_number));

        // Tapping an index reuses the same list for that index's pupils and puts the index name in
        // the subtitle, so the wait checks both the subtitle and the 5 detail rows.
        clickItem(rows, 0);
        TestServer.await("details", () -> "学习习惯".equals(subtitle(activity)) && count(rows) == 5);
        assertEquals("张小明", text(rows, 0, R.id.item_tanya_personal_statement_studentName));
        activity.onBackPressed();
        // Back stays in this activity and returns to the counts; the cleared subtitle may come
        // back null or empty, and either is accepted.
        TestServer.await("back to the report", () -> subtitle(activity) == null || subtitle(activity).isEmpty());
        assertEquals("学习习惯", text(rows, 0, R.id.item_tanya_personal_statement_name));
    }

    /** 课堂评价分析：每位教师每门课本周的评价情况；按教研组筛选 */
    @Test
    public void classEvaluationAnalysisByTeaching() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        ClassEvaluationAnalysisActivity activity = launch(ClassEvaluationAnalysisActivity.class, null);
        RecyclerView rows = awaitItems("teachings", (RecyclerView) activity.findViewById(R.id.recyclerView), 3);
        // Each matching row overwrites the flag, so only the last row naming this teacher decides
        // it: true when that row is math with punctuality 1.
        boolean wangMath = false;
        for (int i = 0; i < count(rows); i++) {
            if (text(rows, i, R.id.item_class_evaluation_analysis_name).equals("王芳")) {
                wangMath = text(rows, i, R.id.item_class_evaluation_analysis_course).equals("数学")
                        && text(rows, i, R.id.item_class_evaluation_analysis_punctuality).equals("1");
            }
        }
        assertTrue(wangMath);
        // The popup entries come from the private researchGroups field, read by reflection, so the
        // popup is opened only after the groups have been loaded.
        TestServer.await("the groups", () -> org.robolectric.util.ReflectionHelpers.getField(activity, "researchGroups") != null);
        activity.findViewById(R.id.ll_index).performClick();
        // Position 2 is the math group, which leaves a single teaching row.
        pickFromPopup(2);
        assertEquals("数学组", Screens.text(activity, R.id.tv_index));
        TestServer.await("math only", () -> count(rows) == 1);
        assertEquals("王芳", text(rows, 0, R.id.item_class_evaluation_analysis_name));
    }
}
