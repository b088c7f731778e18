/*
 * Robolectric UI tests for the sport and reading minute screens and for reviewing found items,
 * each run against a fresh TestServer rule. Minute tests first empty readRecords or sportRecords
 * with clear, then add rows through minutes. The rows are dated today, a week back, or term-2's
 * first day as read by termBegin, so every total on screen is a sum of minutes added here. Each
 * test signs in, launches an activity and waits with TestServer.await for the reply to reach the
 * views. It then picks periods or taps, and checks texts, charts, started intents or rows in the
 * server store.
 */
package com.albevik.BSGrowthViewing.ui.homework;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.response.ReportReadAndSportBean;
import com.albevik.BSGrowthViewing.ui.MotionActivity;
import com.albevik.BSGrowthViewing.ui.ReadReportActivity;
import com.albevik.BSGrowthViewing.ui.ReturnMoneyFoundActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.SportAndReadAnalyzeActivity;
import com.albevik.BSGrowthViewing.ui.SportTheDataReportActivity;
import com.albevik.BSGrowthViewing.ui.fragment.ReturnMoneyFoundDetailFragment;
import com.albevik.BSGrowthViewing.ui.fragment.ReturnMoneyFoundFragment;
import com.albevik.BSGrowthViewing.ui.growthReport.ReadTheDataReportActivity;
import com.albevik.BSGrowthViewing.widget.RoundProgressBar;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import schoolserver.Dates;
import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.click;
import static com.albevik.BSGrowthViewing.ui.Screens.count;
import static com.albevik.BSGrowthViewing.ui.Screens.extras;
import static com.albevik.BSGrowthViewing.ui.Screens.fragment;
import static com.albevik.BSGrowthViewing.ui.Screens.insert;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.list;
import static com.albevik.BSGrowthViewing.ui.Screens.started;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 运动与阅读（每个测试先清空分钟记录，只放今天和学期第一天的记录）、拾金不昧审核
 */
@RunWith(RobolectricTestRunner.class)
public class SportReadTest {

    /**
     * JUnit builds a new SportReadTest per test method, so each test gets its own TestServer
     * instance.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void readingOfLastWeek() {
        clear("readRecords");
        // The only reading is stu-2's 25 minutes seven days ago, so this week shows 0 for her.
        minutes("readRecords", "stu-2", "class-2-1", Dates.format(Dates.now().minusDays(7)), 25);
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        ReadReportActivity activity = launch(ReadReportActivity.class, extras("title", "阅读记录"));
        RecyclerView rows = list(activity.getWindow().getDecorView(), R.id.recyclerView);
        // Five rows, one per pupil of the class.
        TestServer.await("this week", () -> count(rows) == 5);
        // Row 1 is stu-2, shown as 李小红 below; this week she has 0 minutes.
        assertEquals("0分钟", text(rows, 1, R.id.item_read_report_time));
        // Finds the week list index of the week before the current one. The loop keeps the last
        // match, and position stays -1 if no week has that number.
        int lastWeek = com.albevik.BSGrowthViewing.utils.TermManager.getInstance().getCurrentWeek().getWeekNo() - 1;
        java.util.List<com.albevik.BSGrowthViewing.bean.response.WeekBean> weeks =
                com.albevik.BSGrowthViewing.utils.TermManager.getInstance().getWeekList();
        int position = -1;
        for (int i = 0; i < weeks.size(); i++) {
            position = weeks.get(i).getWeekNo() == lastWeek ? i : position;
        }
        // rl_one opens the week picker; the pick takes a list index, not a week number.
        click(activity.findViewById(R.id.rl_one));
        Screens.pick(position);
        TestServer.await("last week", () -> "25分钟".equals(text(rows, 1, R.id.item_read_report_time)));
        assertEquals("李小红", text(rows, 1, R.id.item_read_report_name));
    }

    @Test
    public void analyzeOfTheTerm() {
        clear("sportRecords");
        // 30 minutes today and 40 on the first day of term-2. The week shows 30, and the term adds
        // both: 30 + 40 = 70.
        minutes("sportRecords", "stu-1", "class-2-1", Dates.nowText(), 30);
        minutes("sportRecords", "stu-1", "class-2-1", termBegin(), 40);
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        SportAndReadAnalyzeActivity activity = launch(SportAndReadAnalyzeActivity.class, extras("type", 3));
        View root = activity.getWindow().getDecorView();
        TestServer.await("this week", () -> text(root, R.id.tv_month_content).startsWith("本周在校运动总时长30分钟"));
        click(root.findViewById(R.id.ll_peroid));
        // Popup position 1 switches the period to the term (本期).
        Screens.pickFromPopup(1);
        TestServer.await("the term", () -> text(root, R.id.tv_month_content).startsWith("本期在校运动总时长70分钟"));
        assertEquals("本期", text(root, R.id.tv_peroid));
    }

    @Test
    public void teacherRefusesAFoundThingWithAReason() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        ReturnMoneyFoundActivity activity = launch(ReturnMoneyFoundActivity.class, extras("title", "拾金不昧"));
        RecyclerView rows = list(fragment(activity, ReturnMoneyFoundFragment.class).getView(), R.id.recyclerView);
        // The fixtures hold four found items; row 0 is lf-1, the blue cup.
        TestServer.await("found things", () -> count(rows) == 4);
        click(item(rows, 0));
        View detail = fragment(activity, ReturnMoneyFoundDetailFragment.class).getView();
        assertEquals("在操场捡到一个蓝色水杯", text(detail, R.id.tv_content));
        // Refusing opens a dialog that takes the reason, which is confirmed with its positive
        // button.
        click(detail.findViewById(R.id.tv_untransit));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("不是拾到的");
        click(dialog.findViewById(R.id.dialog_unpass_positive));
        // Refusal stores VerifyStatus 3 together with the typed reason as VerifiedRemark.
        TestServer.await("refused", () -> Json.integer(server.server().store().byId("lostFound", "lf-1"), "VerifyStatus") == 3);
        assertEquals("不是拾到的", Json.str(server.server().store().byId("lostFound", "lf-1"), "VerifiedRemark"));
    }

    @Test
    public void foundThingsAreFilteredByReview() {
        // 一名已不在册的学生上交的，也显示内容
        insert(server.server(), "lostFound", "Content", "捡到一把雨伞", "CreateTime", Dates.nowText(),
                "StudentId", "stu-left", "TermId", "term-2", "SchoolId", "sch-1", "VerifyStatus", 1);
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        ReturnMoneyFoundActivity activity = launch(ReturnMoneyFoundActivity.class, extras("title", "拾金不昧"));
        View page = fragment(activity, ReturnMoneyFoundFragment.class).getView();
        RecyclerView rows = list(page, R.id.recyclerView);
        // Five rows now, with the new umbrella item first.
        TestServer.await("found things", () -> count(rows) == 5);
        assertEquals("捡到一把雨伞", text(rows, 0, R.id.layout_return_money_found_content));
        // Counts the rows already showing approved (审核通过) before filtering, so the filtered count
        // can be predicted.
        long passed = texts(rows, R.id.layout_return_money_found_state).stream().filter("审核通过"::equals).count();
        // The third chip (index 2) of flexlayout filters to approved items; the list must shrink
        // to exactly that count.
        click(((android.view.ViewGroup) page.findViewById(R.id.flexlayout)).getChildAt(2));
        TestServer.await("passed ones", () -> count(rows) == passed);
        org.junit.Assert.assertTrue(texts(rows, R.id.layout_return_money_found_state).stream().allMatch("审核通过"::equals));
    }

    /**
     * Writes one minute record in sch-1 and term-2 for the given pupil, class, day and duration.
     */
    private void minutes(String table, String studentId, String classId, String day, int duration) {
        insert(server.server(), table, "StudentId", studentId, "ClassId", classId, "SchoolId", "sch-1",
                "TermId", "term-2", "RecordDate", day, "Duration", duration);
    }

    /**
     * term-2's BeginDay from the store, used to date a record on the term's first day.
     */
    private String termBegin() {
        return Json.str(server.server().store().byId("terms", "term-2"), "BeginDay");
    }

    /**
     * Empties the table, so only the records a test adds count toward the totals.
     */
    private void clear(String table) {
        server.server().store().table(table).clear();
    }

    @Test
    public void readingOfTheWeekOpensAPupilsReport() {
        clear("readRecords");
        // stu-1 has two readings today (30 + 20 = 50) and stu-2 one of 45.
        minutes("readRecords", "stu-1", "class-2-1", Dates.nowText(), 30);
        minutes("readRecords", "stu-1", "class-2-1", Dates.nowText(), 20);
        minutes("readRecords", "stu-2", "class-2-1", Dates.nowText(), 45);
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        ReadReportActivity activity = launch(ReadReportActivity.class, extras("title", "阅读记录"));
        RecyclerView rows = list(activity.getWindow().getDecorView(), R.id.recyclerView);
        TestServer.await("readings", () -> count(rows) == 5);
        // Per-pupil sums are shown as 50, 45 and then three pupils with 0.
        assertEquals(Arrays.asList("50分钟", "45分钟", "0分钟", "0分钟", "0分钟"), texts(rows, R.id.item_read_report_time));

        click(item(rows, 0));
        // Tapping a row starts ReadTheDataReportActivity with the pupil, the current term and a
        // serialized summary bean.
        Intent next = started(activity);
        assertEquals(ReadTheDataReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("stu-1", next.getStringExtra("studentId"));
        assertEquals(TestServer.currentTerm().getTermId(), next.getStringExtra("termId"));
        ReportReadAndSportBean data = (ReportReadAndSportBean) next.getSerializableExtra("data");
        assertEquals(50, data.getDuration());
        assertEquals(50, data.getMax());
        // Worked: max is 50, and the average is (50 + 45 + 0 + 0 + 0) / 5 = 19.
        assertEquals(19, data.getAvg());
    }

    @Test
    public void sportOfTodaySortsAndTheReportShowsTheTerm() {
        clear("sportRecords");
        // Today stu-1 has 30 and stu-2 has 45; stu-1 also has 40 on the term's first day, which
        // only the term view counts.
        minutes("sportRecords", "stu-1", "class-2-1", Dates.nowText(), 30);
        minutes("sportRecords", "stu-2", "class-2-1", Dates.nowText(), 45);
        minutes("sportRecords", "stu-1", "class-2-1", termBegin(), 40);
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        MotionActivity activity = launch(MotionActivity.class, extras("title", "运动记录"));
        View root = activity.getWindow().getDecorView();
        RecyclerView rows = list(root, R.id.recyclerView);
        TestServer.await("today", () -> count(rows) == 5);
        // Before sorting, rows follow the class list's name order.
        assertEquals(Arrays.asList("张小明", "李小红", "王小刚", "刘小丽", "陈小东"), texts(rows, R.id.tv_name));
        assertEquals("30分钟", text(rows, 0, R.id.tv_time));

        // rl_desc orders by time, high to low: 45, 30, then the zeros.
        click(root.findViewById(R.id.rl_desc));
        assertEquals(Arrays.asList("45分钟", "30分钟", "0分钟", "0分钟", "0分钟"), texts(rows, R.id.tv_time));

        // menu_save switches to the term. stu-1's 30 + 40 = 70 heads the list, the sort label
        // resets to 姓名 and the title gains 本期.
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        TestServer.await("term", () -> "70分钟".equals(text(rows, 0, R.id.tv_time)));
        assertEquals("姓名", text(root, R.id.tv_choose));
        assertEquals("运动记录  本期", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void pupilSeesTodayTheTermAndEachWeek() {
        clear("sportRecords");
        minutes("sportRecords", "stu-1", "class-2-1", Dates.nowText(), 30);
        minutes("sportRecords", "stu-1", "class-2-1", termBegin(), 40);
        minutes("sportRecords", "stu-2", "class-2-1", Dates.nowText(), 45);
        // The parent sees stu-1's data only: 30 today and 70 for the term, with stu-2's 45 left
        // out.
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        SportTheDataReportActivity activity = launch(SportTheDataReportActivity.class, extras("title", "我的运动数据"));
        BarChart weeks = activity.findViewById(R.id.sport_week);
        TestServer.await("sport", () -> weeks.getData() != null);
        // The ring views keep their label in a centerText field, which is read by reflection.
        assertEquals("30分钟", ReflectionHelpers.getField(activity.findViewById(R.id.sprot_today), "centerText"));
        assertEquals("70分钟", ReflectionHelpers.getField((RoundProgressBar) activity.findViewById(R.id.sport_term), "centerText"));
        IBarDataSet set = weeks.getData().getDataSetByIndex(0);
        // The first weekly bar holds the 40 minutes from the term's first week; the last bar holds
        // today's 30.
        assertEquals(40f, set.getEntryForIndex(0).getY(), 0f);
        assertEquals(30f, set.getEntryForIndex(set.getEntryCount() - 1).getY(), 0f);
    }

    @Test
    public void analyzeComparesTheDaysAndTheGrades() {
        clear("sportRecords");
        // 30 minutes in class-2-1 and 20 in class-1-1, both today.
        minutes("sportRecords", "stu-1", "class-2-1", Dates.nowText(), 30);
        minutes("sportRecords", "stu-6", "class-1-1", Dates.nowText(), 20);
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        SportAndReadAnalyzeActivity activity = launch(SportAndReadAnalyzeActivity.class, extras("type", 3));
        View root = activity.getWindow().getDecorView();
        TestServer.await("analyze", () -> text(root, R.id.tv_month_content).length() > 0);
        assertEquals("运动量分析", activity.getSupportActionBar().getTitle());
        // Worked: 30 + 20 = 50 for the week, and 50 / 7 days comes to about 7 per day.
        assertEquals("本周在校运动总时长50分钟，日均7分钟", text(root, R.id.tv_month_content));
        assertEquals("本周人均运动时长最长的是二年级（6.0分钟）", text(root, R.id.tv_grade_content));
        // One bar per day of the week.
        assertEquals(7, ((BarChart) root.findViewById(R.id.month_barChart)).getData().getDataSetByIndex(0).getEntryCount());
        IBarDataSet grades = ((BarChart) root.findViewById(R.id.grade_barChart)).getData().getDataSetByIndex(0);
        assertEquals(4f, grades.getEntryForIndex(0).getY(), 0f);
        // Grade bars: 4 for first grade, and 6 for second grade, which is 30 minutes over the five
        // pupils of class-2-1.
        assertEquals(6f, grades.getEntryForIndex(1).getY(), 0f);
    }

    @Test
    public void teacherPassesAFoundThing() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        ReturnMoneyFoundActivity activity = launch(ReturnMoneyFoundActivity.class, extras("title", "拾金不昧"));
        RecyclerView rows = list(fragment(activity, ReturnMoneyFoundFragment.class).getView(), R.id.recyclerView);
        // Four fixture items; row 0, lf-1, is still pending (待审核).
        TestServer.await("found things", () -> count(rows) == 4);
        assertEquals("在操场捡到一个蓝色水杯", text(rows, 0, R.id.layout_return_money_found_content));
        assertEquals("待审核", text(rows, 0, R.id.layout_return_money_found_state));

        click(item(rows, 0));
        View detail = fragment(activity, ReturnMoneyFoundDetailFragment.class).getView();
        ((EditText) detail.findViewById(R.id.et_description)).setText("已交还失主");
        click(detail.findViewById(R.id.tv_transit));
        // The list fragment is looked up again inside the await, since the detail replaced it and
        // the list comes back after the pass.
        TestServer.await("passed", () -> "审核通过".equals(text(list(fragment(activity, ReturnMoneyFoundFragment.class).getView(),
                R.id.recyclerView), 0, R.id.layout_return_money_found_state)));

        JsonObject found = server.server().store().byId("lostFound", "lf-1");
        // Passing stores VerifyStatus 2, the typed remark and t-wang as reviewer.
        assertEquals(2, Json.integer(found, "VerifyStatus"));
        assertEquals("已交还失主", Json.str(found, "VerifiedRemark"));
        assertEquals("t-wang", Json.str(found, "VerifyUserId"));
    }
}
