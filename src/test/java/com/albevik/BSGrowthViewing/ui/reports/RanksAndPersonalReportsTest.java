/*
 * Robolectric tests for the growth-ranking and report screens. Each test signs in against the
 * embedded TestServer, launches a screen and waits for its RecyclerView to fill from the server.
 * It then checks row order and text, or drives a filter popup or a row click and checks the result
 * or the intent that was started. Popup entries are picked by position, so the expected rows
 * depend on the order of the options in each popup. Expected star counts come from the seed in the
 * class comment; for example 张小明 has 3 + 2 = 5 stars and 李小红 has 4.
 */
package com.albevik.BSGrowthViewing.ui.reports;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.HomeRankActivity;
import com.albevik.BSGrowthViewing.ui.PersonReportListActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.StudentCompoiseRankActivity;
import com.albevik.BSGrowthViewing.ui.StudentReportListActivity;
import com.albevik.BSGrowthViewing.ui.TeacherReportActivity;
import com.albevik.BSGrowthViewing.ui.growthReport.StudentGrowthActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import schoolserver.Dates;
import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.awaitItems;
import static com.albevik.BSGrowthViewing.ui.Screens.clickItem;
import static com.albevik.BSGrowthViewing.ui.Screens.count;
import static com.albevik.BSGrowthViewing.ui.Screens.extras;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.pickFromPopup;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 成长排行、个人综合榜与几个个人报表。种子的成长星（本学期）：张小明 3（第15周）+2（第16周），李小红 4（第16周），
 * 王小刚 1，孙小梅 2，周小龙 3。
 */
@RunWith(RobolectricTestRunner.class)
public class RanksAndPersonalReportsTest {

    /**
     * An instance-field rule, so JUnit builds a new TestServer for every test method; tests reach
     * its data through server.server().store() to seed records or check them.
     */
    @Rule
    public TestServer server = new TestServer();

    /** 本班个人综合榜：星数排序，本周晋级的学生带晋级标记；筛选后只看本周有晋级的学生 */
    @Test
    public void classCompoiseRankFilteredToThisWeeksPromotions() {
        // Sign-in comes before launch so the screen's first requests run under the head teacher's
        // account.
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        StudentCompoiseRankActivity activity = launch(StudentCompoiseRankActivity.class, null);
        RecyclerView rows = awaitItems("pupils", (RecyclerView) activity.findViewById(R.id.recyclerView), 5);
        assertEquals("张小明", text(rows, 0, R.id.item_student_rank_compoise_name));
        // 张小明 leads with 5 stars against 李小红's 4, so he is row 0; his promotion marker is visible
        // and hers is gone.
        assertEquals(View.VISIBLE, item(rows, 0).findViewById(R.id.item_student_rank_compoise_up).getVisibility());
        assertEquals("李小红", text(rows, 1, R.id.item_student_rank_compoise_name));
        assertEquals(View.GONE, item(rows, 1).findViewById(R.id.item_student_rank_compoise_up).getVisibility());
        // The filter popup is opened and entry 2 is picked; the list is checked straight after
        // with no await, so the narrowed list is expected at once.
        activity.findViewById(R.id.ll_filter).performClick();
        Screens.pickFromPopup(2);
        assertEquals(1, Screens.count(rows));
        assertEquals("张小明", text(rows, 0, R.id.item_student_rank_compoise_name));
        assertEquals("本周有晋级", Screens.text(activity, R.id.tv_filter));
    }

    /** 班级模式（从年级班级选择进入）点学生打开他的成长报告 */
    @Test
    public void aClassRankingOpensAPupilsGrowthReport() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        // These extras choose the class whose pupils are ranked, and the intent started by a row
        // click must carry the same classId onward.
        Bundle extras = new Bundle();
        extras.putString("classId", "class-2-1");
        extras.putString("className", "二年级1班");
        StudentCompoiseRankActivity activity = launch(StudentCompoiseRankActivity.class, extras);
        RecyclerView rows = awaitItems("pupils", (RecyclerView) activity.findViewById(R.id.recyclerView), 5);
        // The name is read from the row rather than hard-coded, so the check holds whatever order
        // the ranking gives; it is also the key for the expected student id below.
        String first = text(rows, 0, R.id.item_student_rank_compoise_name);
        clickItem(rows, 0);
        // Robolectric records the intent the click started, and getNextStartedActivity takes it
        // from that record.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentGrowthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getStringExtra("studentName"));
        assertEquals("class-2-1", next.getStringExtra("classId"));
        // The expected id is looked up in the seeded store: the first student whose XM field
        // equals the row's name, read through its Id field.
        assertEquals(schoolserver.Json.str(server.server().store().first("students", "XM", first), "Id"), next.getStringExtra("studentId"));
    }

    /** 个人排行按成长星排序；按成长体系筛选只留下有这种星的人 */
    @Test
    public void personRankingAndGrowthFilter() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // extras builds the launch Bundle from key/value pairs; this memberType value gives rows
        // with a pupil name and class.
        HomeRankActivity activity = launch(HomeRankActivity.class, extras("memberType", 1));
        RecyclerView rows = awaitItems("ranking", (RecyclerView) activity.findViewById(R.id.recyclerView), 5);
        assertEquals("张小明", text(rows, 0, R.id.item_student_rank_name));
        assertEquals("二年级1班", text(rows, 0, R.id.item_student_rank_class));
        assertEquals("李小红", text(rows, 1, R.id.item_student_rank_name));

        // The option lists load separately from the ranking, so waiting here keeps the popup from
        // being built while its list is still empty.
        awaitOptions(activity, "systemNames");
        activity.findViewById(R.id.ll_index).performClick();
        // Entry 2 is 学习之星; only the two pupils who hold that star remain, with 孙小梅 second.
        pickFromPopup(2);
        assertEquals("学习之星", Screens.text(activity, R.id.tv_index));
        assertEquals(2, count(rows));
        assertEquals("孙小梅", text(rows, 1, R.id.item_student_rank_name));
    }

    /** 班级排行，按期次（周）筛选 */
    @Test
    public void classRankingOfOneWeek() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // With this memberType the rows are classes, so the class-rank view ids are read and two
        // rows are expected.
        HomeRankActivity activity = launch(HomeRankActivity.class, extras("memberType", 3));
        RecyclerView rows = awaitItems("ranking", (RecyclerView) activity.findViewById(R.id.recyclerView), 2);
        assertEquals("二年级1班", text(rows, 0, R.id.item_class_rank_class));
        awaitOptions(activity, "periods");
        activity.findViewById(R.id.ll_time).performClick();
        // Picking period entry 2 (label 第2次) reloads the list from the server, so the rows are
        // checked through an await and not right after the click.
        pickFromPopup(2);
        assertEquals("第2次", Screens.text(activity, R.id.tv_time));
        TestServer.await("week 15", () -> count(rows) == 2 && text(rows, 0, R.id.item_class_rank_class).equals("二年级1班"));
        assertEquals("一年级1班", text(rows, 1, R.id.item_class_rank_class));
    }

    /** 个人评价报表：本班学生本期的个人评价得分排名（种子里李小红有 +2） */
    @Test
    public void personReportRanksTheClass() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // Inserts an evaluation worth 3 for stu-4 in term-2 before launch, so it is in the data
        // from the first load; EvaluationTime is the current time so that it falls inside the
        // current term.
        server.server().store().insert("evaluations", Json.obj("ActivityType", 4, "IndexId", "idx-2-1", "ObjectId", "stu-4",
                "EvaluationObjectType", 1, "TeacherId", "t-wang", "ClassId", "class-2-1", "TermId", "term-2", "SchoolId", "sch-1",
                "EvaluationNumber", 3, "EvaluationTime", Dates.nowText()));
        PersonReportListActivity activity = launch(PersonReportListActivity.class, null);
        RecyclerView rows = awaitItems("pupils", (RecyclerView) activity.findViewById(R.id.recyclerView), 5);
        assertEquals("刘小丽", text(rows, 0, R.id.item_student_name));
        activity.findViewById(R.id.ll_time).performClick();
        // Entry 3 is 本期. The wait is on row 1's score becoming 2.0 (李小红's seeded +2); then the
        // inserted 3 leads with 3.0, and row 2 shows that a pupil with no evaluations is still
        // listed at 0.0.
        pickFromPopup(3);
        assertEquals("本期", Screens.text(activity, R.id.tv_time));
        TestServer.await("term", () -> text(rows, 1, R.id.item_student_score).equals("2.0"));
        assertEquals("3.0", text(rows, 0, R.id.item_student_score));
        assertEquals("李小红", text(rows, 1, R.id.item_student_name));
        assertEquals("0.0", text(rows, 2, R.id.item_student_score));
    }

    /** 学生报表：点学生打开他的成长报告 */
    @Test
    public void studentReportOpensTheGrowthReport() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        StudentReportListActivity activity = launch(StudentReportListActivity.class, null);
        RecyclerView rows = awaitItems("pupils", (RecyclerView) activity.findViewById(R.id.recyclerView), 5);
        // Row 1 must be 李小红 (stu-2) in this list's order, because her id and class are expected on
        // the started intent.
        clickItem(rows, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentGrowthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("stu-2", next.getStringExtra("studentId"));
        assertEquals("李小红", next.getStringExtra("studentName"));
        assertEquals("class-2-1", next.getStringExtra("classId"));
    }

    /** 教师报告：评价次数及与其他教师的比较 */
    @Test
    public void teacherReportRows() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // The type extra is passed as given; six report rows are expected, with the comment count
        // on the left of row 0 and the un-commented pupils on the right of row 1.
        TeacherReportActivity activity = launch(TeacherReportActivity.class, extras("type", 49));
        RecyclerView rows = awaitItems("rows", (RecyclerView) activity.findViewById(R.id.recyclerView), 6);
        assertEquals("本学期点评", text(rows, 0, R.id.item_teacher_report_left_content));
        assertEquals("打败了3位老师", text(rows, 0, R.id.item_teacher_report_left_remark));
        assertEquals("未点评的学生", text(rows, 1, R.id.item_teacher_report_right_content));
    }

    /** 排行界面的周次、成长体系各是单独的请求，可能晚于排行到达：有了再点（弹窗创建时取一次数据） */
    private static void awaitOptions(HomeRankActivity activity, String field) {
        // Reads the activity's private field of that name by reflection and polls until the list
        // is non-empty; the name must match the activity's field exactly and the field must be a
        // List, or this fails when the test runs rather than when it compiles.
        TestServer.await(field, () -> !((List<?>) ReflectionHelpers.getField(activity, field)).isEmpty());
    }
}
