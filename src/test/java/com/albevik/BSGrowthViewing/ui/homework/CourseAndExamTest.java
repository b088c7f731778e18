/*
 * Robolectric tests for the timetable, exam list and score ranking screens, each signing in first
 * and then launching its screen with the extras a menu would supply. The timetable tests read
 * cells through table, which finds the panel inside CourseTableFragment, and check the extras sent
 * to the daily or unit evaluation screen. The exam tests move from the term's exam list to the
 * per-exam score list, switching term, grade and course through pickers and waiting on row counts
 * or request counts before asserting ranks.
 */
package com.albevik.BSGrowthViewing.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.CourseTableActivity;
import com.albevik.BSGrowthViewing.ui.DailyManagerActivity;
import com.albevik.BSGrowthViewing.ui.EnglishUnitActivity;
import com.albevik.BSGrowthViewing.ui.ExaminationListActivity;
import com.albevik.BSGrowthViewing.ui.GradeManageActivity;
import com.albevik.BSGrowthViewing.ui.SelectGradeActivity;
import com.albevik.BSGrowthViewing.ui.fragment.CourseTableFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.albevik.BSGrowthViewing.ui.Screens.click;
import static com.albevik.BSGrowthViewing.ui.Screens.clickText;
import static com.albevik.BSGrowthViewing.ui.Screens.count;
import static com.albevik.BSGrowthViewing.ui.Screens.extras;
import static com.albevik.BSGrowthViewing.ui.Screens.fragment;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.list;
import static com.albevik.BSGrowthViewing.ui.Screens.pick;
import static com.albevik.BSGrowthViewing.ui.Screens.started;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.texts;
import static com.albevik.BSGrowthViewing.ui.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * 课表（王芳：周一第1节、周三第2节、周五第1节二年级1班数学；赵丽的英语按单元评价）、成绩管理、考试成绩排名、成绩录入助手
 */
@RunWith(RobolectricTestRunner.class)
public class CourseAndExamTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void anotherTermListsItsExams() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        GradeManageActivity activity = launch(GradeManageActivity.class, extras("code", "GradeManage", "title", "成绩管理"));
        RecyclerView exams = list(activity.getWindow().getDecorView(), R.id.recyclerView);
        // The current term has two exams for the head teacher.
        TestServer.await("exams", () -> count(exams) == 2);
        java.util.List<com.albevik.BSGrowthViewing.bean.response.TermBean> terms =
                com.albevik.BSGrowthViewing.utils.TermManager.getInstance().getTermList();
        // getTermById must return an element that equals one in getTermList, otherwise indexOf
        // gives -1 and pick is called with it.
        int last = terms.indexOf(com.albevik.BSGrowthViewing.utils.TermManager.getInstance().getTermById("term-1"));
        click(activity.findViewById(R.id.rl_xueqi));
        pick(last);
        // term-1 has a single exam, so a count of one marks the new list as loaded.
        TestServer.await("the exams of the last term", () -> count(exams) == 1);
        assertEquals("期末考试", text(exams, 0, R.id.tv_testName));
        // In this screen tv_team shows the chosen term's name.
        assertEquals(terms.get(last).getTermName(), text(activity.getWindow().getDecorView(), R.id.tv_team));
    }

    /**
     * Looks the panel up again on every call, so it always reflects the fragment's current view.
     */
    private static View table(CourseTableActivity activity) {
        return fragment(activity, CourseTableFragment.class).getView().findViewById(R.id.excelPanel);
    }

    @Test
    public void lessonOfTheTimetableOpensTheDailyEvaluation() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        CourseTableActivity activity = launch(CourseTableActivity.class,
                extras("master", false, "teacherId", "t-wang", "evaluationType", 1));
        // The 第2节 header shows up only once the timetable has loaded.
        TestServer.await("timetable", () -> withText(table(activity), "第2节") != null);
        // 王芳's lessons fall in periods 1 and 2 from Monday to Friday, so no 第3节 row and no 周六
        // column are drawn.
        assertNull(withText(table(activity), "第3节"));
        assertNotNull(withText(table(activity), "周五"));
        assertNull(withText(table(activity), "周六"));

        // The expected courseNum 1 and weekDay 1 belong to the Monday first-period maths lesson.
        clickText(table(activity), "数学");
        Intent next = started(activity);
        assertEquals(DailyManagerActivity.class.getName(), next.getComponent().getClassName());
        Bundle b = next.getExtras();
        assertEquals("course-math", b.getString("courseId"));
        assertEquals("class-2-1", b.getString("classId"));
        assertEquals("二年级1班", b.getString("className"));
        assertEquals(1, b.getInt("courseNum"));
        assertEquals(1, b.getInt("weekDay"));
        // evaluationType is carried over from the launch extras.
        assertEquals(1, b.getInt("evaluationType"));
    }

    @Test
    public void unitCourseOpensTheUnitEvaluation() {
        TestServer.signIn("zhaoli", TestServer.PASSWORD);
        CourseTableActivity activity = launch(CourseTableActivity.class,
                extras("master", false, "teacherId", "t-zhao", "evaluationType", 1));
        TestServer.await("timetable", () -> withText(table(activity), "英语") != null);
        // The class-name cell is tapped here rather than the course name.
        clickText(table(activity), "一年级2班");
        Intent next = started(activity);
        assertEquals(EnglishUnitActivity.class.getName(), next.getComponent().getClassName());
        // A unit-evaluated course sends 单元 and a count of 6 instead of a weekday and a period.
        assertEquals("单元", next.getStringExtra("attendName"));
        assertEquals(6, next.getIntExtra("attendCount", 0));
        assertEquals("class-1-2", next.getStringExtra("classId"));
    }

    @Test
    public void examOfTheTermOpensItsScores() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        GradeManageActivity activity = launch(GradeManageActivity.class, extras("code", "GradeManage", "title", "成绩管理"));
        RecyclerView exams = list(activity.getWindow().getDecorView(), R.id.recyclerView);
        TestServer.await("exams", () -> count(exams) == 2);
        // The unit test comes first and the midterm second in the list.
        assertEquals(Arrays.asList("第三单元测验", "期中考试"), texts(exams, R.id.tv_testName));
        // Row 1 joins its grades and its subjects with commas.
        assertEquals("一年级,二年级", text(exams, 1, R.id.tv_team));
        assertEquals("语文,数学", text(exams, 1, R.id.tv_subject));

        click(item(exams, 1));
        Intent next = started(activity);
        assertEquals(SelectGradeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("期中考试", next.getStringExtra("ExamName"));
        assertEquals("exam-1", next.getStringExtra("ExaminationsId"));
        // code is passed on unchanged from the launch extras.
        assertEquals("GradeManage", next.getStringExtra("code"));
    }

    @Test
    public void scoresAreRankedInTheGradeAndTheClass() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        SelectGradeActivity activity = launch(SelectGradeActivity.class,
                extras("ExamName", "期中考试", "ExaminationsId", "exam-1", "code", "GradeManage"));
        View root = activity.getWindow().getDecorView();
        RecyclerView scores = list(root, R.id.recyclerView);
        // The screen opens on 一年级 总分, with five pupils.
        TestServer.await("totals of grade 1", () -> count(scores) == 5);
        assertEquals("一年级", text(root, R.id.tv_grade));
        assertEquals("总分", text(root, R.id.tv_course));
        assertEquals(Arrays.asList("吴小雪", "孙小梅", "冯小燕", "周小龙", "郑小军"), texts(scores, R.id.tv_team));
        // Rows are sorted by total, highest first.
        assertEquals(Arrays.asList("186.0", "183.0", "176.0", "163.0", "157.0"), texts(scores, R.id.tv_sum));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), texts(scores, R.id.tv_nianji));
        // Grade ranks run 1 to 5 while class ranks restart per class: 吴小雪 and 孙小梅 are 1 and 2 in
        // one class, 冯小燕 is 1 in the other, and the rest continue each class's own count.
        assertEquals(Arrays.asList("1", "2", "1", "3", "2"), texts(scores, R.id.tv_class));

        // 二年级数学：刘小丽、张小明同为88分，并列第三，其后是第五名
        click(root.findViewById(R.id.tv_grade));
        // Index 1 in the grade picker is 二年级.
        pick(1);
        TestServer.await("grade 2", () -> texts(scores, R.id.tv_team).contains("张小明"));
        click(root.findViewById(R.id.tv_course));
        // Index 2 in the course picker is 数学.
        pick(2);
        // Requiring exactly one score request and a top total of 97.0 makes sure the maths reply
        // has been applied, not the earlier totals.
        TestServer.await("maths", () -> "数学".equals(text(root, R.id.tv_course))
                && server.server().callCount("v1/exam/e_GradeRequest") == 1 && "97.0".equals(text(scores, 0, R.id.tv_sum)));
        // Ties share a rank and the next rank skips: two pupils on 88 are both 3, and the next is
        // 5, not 4.
        assertEquals(Arrays.asList("1", "2", "3", "3", "5"), texts(scores, R.id.tv_nianji));
        assertEquals(Arrays.asList("李小红", "陈小东", "张小明", "刘小丽", "王小刚"), texts(scores, R.id.tv_team));
    }

    @Test
    public void scoreAssistantListsTheTeachersExams() {
        // A course teacher sees only the one exam they take part in.
        TestServer.signIn(TestServer.COURSE_TEACHER, TestServer.PASSWORD);
        ExaminationListActivity activity = launch(ExaminationListActivity.class, null);
        RecyclerView exams = list(activity.getWindow().getDecorView(), R.id.recyclerView);
        TestServer.await("exams", () -> count(exams) == 1);
        assertEquals("期中考试", text(exams, 0, R.id.tv_name));
    }
}
