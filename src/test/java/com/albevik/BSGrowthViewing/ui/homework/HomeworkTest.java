/*
 * Robolectric tests for homework: assigning, listing by day and by week, a teacher checking pupils
 * off, a parent marking work done, and the statistics screens. Tests add rows to the server store
 * through todaysHomework or insert before signing in, so the seed plus those rows decide what the
 * screens list, and afterwards some of them read the store back to check what the app wrote.
 * HomeworkActivity and HomeWorkReportActivity swap fragments as the user moves on, so each
 * fragment is fetched by class after the tap that shows it. Waits are on visible text or request
 * counts.
 */
package com.albevik.BSGrowthViewing.ui.homework;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.HomeWorkReportActivity;
import com.albevik.BSGrowthViewing.ui.HomeworkActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.fragment.AddedHomeworkFragment;
import com.albevik.BSGrowthViewing.ui.fragment.HomeworkDetailFragment;
import com.albevik.BSGrowthViewing.ui.fragment.HomeworkListFragment;
import com.albevik.BSGrowthViewing.ui.fragment.HomeworkReportDetailFragment;
import com.albevik.BSGrowthViewing.ui.fragment.HomeworkReportFragment;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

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
import static com.albevik.BSGrowthViewing.ui.Screens.pick;
import static com.albevik.BSGrowthViewing.ui.Screens.pickDate;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.texts;
import static com.albevik.BSGrowthViewing.ui.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 作业（王芳教二年级1班数学，班里五名学生；种子作业 hw-1 数学、hw-2 语文布置给二年级1班）：
 * 布置、检查（老师列表、详情里改学生状态）、学生完成、作业统计
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void parentPicksTheDayOfTheHomework() {
        // Inserted before launch so the first fetch already includes it.
        todaysHomework("抄写乘法口诀");
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        HomeworkActivity activity = launch(HomeworkActivity.class, extras("workType", 2));
        RecyclerView rows = list(fragment(activity, HomeworkListFragment.class).getView(), R.id.recyclerView);
        // Today's item plus the two seeded ones make three rows.
        TestServer.await("homework", () -> count(rows) == 3);
        shadowOf(activity).clickMenuItem(R.id.menu_month);
        // Three days back is the day of the seeded item whose content is checked below.
        java.time.LocalDate day = Dates.today().minusDays(3);
        pickDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        TestServer.await("that day", () -> count(rows) == 1);
        assertEquals("熟读并背诵，家长签字", text(rows, 0, R.id.tv_content));
    }

    @Test
    public void reportOfOneCourse() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        HomeWorkReportActivity activity = launch(HomeWorkReportActivity.class, extras("title", "作业统计"));
        TestServer.await("report", () -> server.server().callCount("v1/homework/getHomeworkReportSummary") == 1
                && activity.getSupportFragmentManager().getFragments().size() > 0);
        HomeworkReportFragment report = fragment(activity, HomeworkReportFragment.class);
        click(activity.findViewById(R.id.tv_time));
        // Index 3 in the time picker is the 本期 range, as in
        // reportCountsTheTermsHomeworkAndListsIt.
        pick(3);
        click(activity.findViewById(R.id.tv_course));
        // The course picker is a dialog holding a ListView, so the 语文 row is clicked through
        // performItemClick with its real position and then confirmed with 确定.
        android.view.View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.TextView chinese = Screens.withText(picker, "语文");
        android.widget.ListView courses = (android.widget.ListView) chinese.getParent();
        courses.performItemClick(chinese, courses.getPositionForView(chinese), 0);
        Screens.clickText(picker, "确定");
        // Only one Chinese homework falls in that range.
        TestServer.await("the Chinese homework", () -> "作业总次数:1次".equals(text(report.getView(), R.id.tv_finish_count)));
        assertEquals("语文", text(activity.getWindow().getDecorView(), R.id.tv_course));
    }

    @Test
    public void teacherPicksLastWeeksHomework() {
        // 周的结束日写作那天零点时，列表仍查到那天为止
        JsonObject thisWeek = server.server().model().weekAt("term-2", Dates.nowText());
        // Takes the end day of the current week from the server model.
        java.time.LocalDate sunday = Dates.day(Json.str(thisWeek, "EndDay"));
        // Writing it back as a bare day puts the end at midnight, the case the comment above
        // describes.
        thisWeek.addProperty("EndDay", Dates.format(sunday));
        // Moving CreateTime seven days back places this item in the previous week.
        todaysHomework("上周的口算").addProperty("CreateTime", Dates.format(Dates.now().minusDays(7)));
        todaysHomework("本周的口算");
        // 10:00 on the end day comes after that midnight, yet it must still be listed in this
        // week.
        todaysHomework("周日的口算").addProperty("CreateTime", Dates.format(sunday.atTime(10, 0)));
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        HomeworkActivity activity = launch(HomeworkActivity.class, extras("workType", 2, "teacherId", "t-wang"));
        HomeworkListFragment listFragment = fragment(activity, HomeworkListFragment.class);
        RecyclerView rows = list(listFragment.getView(), R.id.recyclerView);
        // 本周的列表要先到：它晚于上周的回复到达时会盖住上周的
        TestServer.await("this week", () -> texts(rows, R.id.tv_content).contains("本周的口算"));
        // The earlier item must not appear in the current week's list.
        assertTrue(!texts(rows, R.id.tv_content).contains("上周的口算"));
        // The week number, not the list index, identifies last week.
        int lastWeek = com.albevik.BSGrowthViewing.utils.TermManager.getInstance().getCurrentWeek().getWeekNo() - 1;
        List<com.albevik.BSGrowthViewing.bean.response.WeekBean> weeks =
                com.albevik.BSGrowthViewing.utils.TermManager.getInstance().getWeekList();
        int position = -1;
        // Keeps the last index whose week number matches; position stays -1 if none does.
        for (int i = 0; i < weeks.size(); i++) {
            position = weeks.get(i).getWeekNo() == lastWeek ? i : position;
        }
        click(listFragment.getView().findViewById(R.id.ll_week));
        pick(position);
        TestServer.await("last week", () -> texts(rows, R.id.tv_content).contains("上周的口算"));
        assertEquals("第" + lastWeek + "周", text(listFragment.getView(), R.id.homework_week));
        click(listFragment.getView().findViewById(R.id.ll_week));
        // Goes back to the current week by its index in the same list.
        pick(weeks.indexOf(com.albevik.BSGrowthViewing.utils.TermManager.getInstance().getCurrentWeek()));
        // The Sunday item appearing shows the end day counts as a whole day.
        TestServer.await("this week again", () -> texts(rows, R.id.tv_content).contains("周日的口算"));
    }

    /** 王芳今天给二年级1班布置的一项数学作业 */
    private JsonObject todaysHomework(String content) {
        // CreateTime and DeadLine are both the current time; teacherPicksLastWeeksHomework
        // overrides CreateTime on the returned object, and reportCountsTheTermsHomeworkAndListsIt
        // reads its Id.
        return insert(server.server(), "homework", "Content", content, "CourseId", "course-math", "CourseName", "数学",
                "CreateUserId", "t-wang", "CreateUserName", "王芳", "TermId", "term-2", "SchoolId", "sch-1",
                "ClassIds", Json.stringArray(Arrays.asList("class-2-1")), "CreateTime", Dates.nowText(),
                "DeadLine", Dates.nowText());
    }

    @Test
    public void teacherGivesHomework() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        HomeworkActivity activity = launch(HomeworkActivity.class, extras("workType", 1, "teacherId", "t-wang"));
        AddedHomeworkFragment added = fragment(activity, AddedHomeworkFragment.class);
        // The course list must be fetched before the picker has anything to show.
        TestServer.await("courses", () -> server.server().callCount("v1/homework/getCourses") == 1);
        // The click is retried on each check until the picker is up or the course is already set.
        TestServer.await("course picker", () -> {
            click(added.getView().findViewById(R.id.tv_course));
            return "数学".equals(text(added.getView(), R.id.tv_course)) || pickerShowing();
        });
        pick(0);
        assertEquals("数学", text(added.getView(), R.id.tv_course));
        RecyclerView classes = list(added.getView(), R.id.rv_class);
        assertEquals(Arrays.asList("二年级1班"), texts(classes, R.id.item_coure_className));

        // 没选班级时不提交
        ((EditText) added.getView().findViewById(R.id.et_content)).setText("预习第五单元");
        // Committing with content but no class is refused with a toast.
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        assertEquals("请选择班级", toast());

        // Tapping the class name selects that class.
        click(item(classes, 0).findViewById(R.id.item_coure_className));
        click(added.getView().findViewById(R.id.tv_deadline));
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 2);
        // Calendar months start at 0 while pickDate takes 1 to 12, hence the plus one.
        pickDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1, next.get(Calendar.DAY_OF_MONTH));
        shadowOf(activity).clickMenuItem(R.id.menu_commit);
        // The activity finishing marks a successful save.
        TestServer.await("saved", activity::isFinishing);

        assertEquals("布置成功", toast());
        JsonObject hw = server.server().store().query("homework").eq("Content", "预习第五单元").first();
        assertEquals("course-math", Json.str(hw, "CourseId"));
        assertEquals(Arrays.asList("class-2-1"), Json.strings(hw, "ClassIds"));
        // %tF gives the picked date as yyyy-MM-dd, and the deadline is stored at the end of that
        // day.
        assertEquals(String.format("%tF", next) + "T23:59:59", Json.str(hw, "DeadLine"));
        assertEquals("term-2", Json.str(hw, "TermId"));
        assertEquals("t-wang", Json.str(hw, "CreateUserId"));
    }

    /**
     * Null when no dialog has been shown yet.
     */
    private static boolean pickerShowing() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    @Test
    public void teacherChecksPupilsAndTheListFollows() {
        todaysHomework("口算第十页");
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        HomeworkActivity activity = launch(HomeworkActivity.class, extras("workType", 2, "teacherId", "t-wang"));
        HomeworkListFragment listFragment = fragment(activity, HomeworkListFragment.class);
        RecyclerView rows = list(listFragment.getView(), R.id.recyclerView);
        TestServer.await("homework", () -> texts(rows, R.id.tv_content).contains("口算第十页"));
        int row = texts(rows, R.id.tv_content).indexOf("口算第十页");
        // Counts are separated by tab pairs; before checking, none of the five pupils is done.
        assertEquals("二年级1班\t\t已完成0人\t\t未完成5人", text(rows, row, R.id.tv_class));

        click(item(rows, row));
        HomeworkDetailFragment detail = fragment(activity, HomeworkDetailFragment.class);
        RecyclerView pupils = list(detail.getView(), R.id.recyclerView);
        TestServer.await("pupils", () -> count(pupils) == 5);
        assertEquals(Arrays.asList("张小明", "李小红", "王小刚", "刘小丽", "陈小东"), texts(pupils, R.id.tv_name));
        // Tapping row 1, 李小红, marks her done.
        click(item(pupils, 1));
        TestServer.await("checked", () -> "已完成".equals(text(pupils, 1, R.id.tv_state)));
        assertEquals("二年级1班\t\t已完成1人\t\t未完成4人", text(detail.getView(), R.id.tv_count));

        String hwId = Json.str(server.server().store().query("homework").eq("Content", "口算第十页").first(), "Id");
        JsonObject record = server.server().store().query("studentHomework").eq("AssignmentId", hwId).first();
        assertEquals("stu-2", Json.str(record, "StudentId"));
        // Status 1 is the done state the parent test also queries for.
        assertEquals(1, Json.integer(record, "AssignmentStatus"));

        // Back returns to the list; idle lets pending work run, and the list is looked up again so
        // the updated counts are read.
        activity.onBackPressed();
        Screens.idle();
        assertEquals("二年级1班\t\t已完成1人\t\t未完成4人", text(list(listFragment.getView(), R.id.recyclerView), row, R.id.tv_class));
    }

    @Test
    public void parentMarksTheChildsHomeworkDone() {
        todaysHomework("抄写乘法口诀");
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        HomeworkActivity activity = launch(HomeworkActivity.class, extras("workType", 2));
        RecyclerView rows = list(fragment(activity, HomeworkListFragment.class).getView(), R.id.recyclerView);
        TestServer.await("homework", () -> texts(rows, R.id.tv_content).contains("抄写乘法口诀"));
        // 种子里张小明的两项作业都已完成
        assertEquals(Arrays.asList("完成", "已完成", "已完成"), texts(rows, R.id.tv_state));

        // Row 0 is today's new homework, still showing 完成.
        click(item(rows, 0).findViewById(R.id.tv_state));
        TestServer.await("done", () -> "已完成".equals(text(rows, 0, R.id.tv_state)));
        List<JsonObject> records = server.server().store().query("studentHomework").eq("StudentId", "stu-1")
                .eq("AssignmentStatus", 1).list();
        // Two seeded records plus this new one give three.
        assertEquals(3, records.size());
    }

    @Test
    public void reportCountsTheTermsHomeworkAndListsIt() {
        JsonObject hw = todaysHomework("口算第十页");
        // Marks stu-3 done on today's homework.
        insert(server.server(), "studentHomework", "AssignmentId", Json.str(hw, "Id"), "StudentId", "stu-3",
                "AssignmentStatus", 1);
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        HomeWorkReportActivity activity = launch(HomeWorkReportActivity.class, extras("title", "作业统计"));
        TestServer.await("report", () -> server.server().callCount("v1/homework/getHomeworkReportSummary") == 1
                && activity.getSupportFragmentManager().getFragments().size() > 0);
        HomeworkReportFragment report = fragment(activity, HomeworkReportFragment.class);
        // The report opens on the class and on all courses.
        assertEquals("二年级1班", text(activity.getWindow().getDecorView(), R.id.tv_grade));
        assertEquals("全部", text(activity.getWindow().getDecorView(), R.id.tv_course));

        // 本期：hw-1（张小明完成）、hw-2（张小明、李小红完成）和今天的一项（王小刚完成），各五人
        click(activity.findViewById(R.id.tv_time));
        pick(3);
        TestServer.await("term report", () -> "作业总次数:3次".equals(text(report.getView(), R.id.tv_finish_count)));
        PieData pie = ((PieChart) report.getView().findViewById(R.id.item_head_pie)).getData();
        // 4 done is 1 + 2 + 1; with five pupils on each of three items, 15 - 4 leaves 11 undone.
        assertEquals("已完成:4", pie.getDataSet().getEntryForIndex(0).getLabel());
        assertEquals("未完成:11", pie.getDataSet().getEntryForIndex(1).getLabel());

        // Tapping the pie opens the per-homework details.
        click(report.getView().findViewById(R.id.item_head_pie));
        HomeworkReportDetailFragment detail = fragment(activity, HomeworkReportDetailFragment.class);
        RecyclerView rows = list(detail.getView(), R.id.recyclerView);
        TestServer.await("details", () -> count(rows) == 3);
        // Today's item is listed first.
        assertEquals("口算第十页", text(rows, 0, R.id.tv_content));
        assertEquals("已完成1人\t\t未完成4人", text(rows, 0, R.id.tv_count));
        assertTrue(activity.getSupportActionBar().getTitle().toString().contains("详情"));
    }
}
