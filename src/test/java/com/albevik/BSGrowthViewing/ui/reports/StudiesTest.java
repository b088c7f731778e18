/*
 * Robolectric tests for rating pupils in research study and practice activities: the teacher's and
 * pupil's rating lists, the rating form, the report fragments and the life-practice revoke screen.
 * A test launches a screen with extras, waits for its rows from TestServer, then clicks rows or
 * menu items and checks the screen and the server store. A screen opened from a list is reached
 * with follow, and a result is handed back to the list by hand with receiveResult, because
 * Robolectric does not deliver activity results by itself. Star figures come from the seed in the
 * class comment; for example 王芳 gave 张小明 4+3+5+4 = 16.
 */
package com.albevik.BSGrowthViewing.ui.reports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.LifePracticeRevokeActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.StudiesActiveActivity;
import com.albevik.BSGrowthViewing.ui.StudiesActiveStudentListActivity;
import com.albevik.BSGrowthViewing.ui.StudiesEvaluateActivity;
import com.albevik.BSGrowthViewing.ui.StudiesEvaluateReportActivity;
import com.albevik.BSGrowthViewing.ui.fragment.StudiesEvaluateReportFragment;
import com.albevik.BSGrowthViewing.ui.fragment.StudiesEvaluateStudentFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.awaitItems;
import static com.albevik.BSGrowthViewing.ui.Screens.awaitTop;
import static com.albevik.BSGrowthViewing.ui.Screens.clickItem;
import static com.albevik.BSGrowthViewing.ui.Screens.count;
import static com.albevik.BSGrowthViewing.ui.Screens.follow;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.menu;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 研究性学习与实践活动的评星。种子：王芳给张小明评了 4+3+5+4 星（研究性学习），李小红给张小明评了 14 星（同学互评），
 * 王芳给王小刚评了 4 星（实践活动 2）；生活实践（4）里王芳给张小明 3 星（昨天）、陈小东 4+1 星（4 天前），赵丽给一年级1班
 * 孙小梅 4 星。
 */
@RunWith(RobolectricTestRunner.class)
public class StudiesTest {

    /**
     * A new TestServer for each test method; its store is used both to seed data and to check what
     * a screen saved.
     */
    @Rule
    public TestServer server = new TestServer();

    /** 实践活动的报表：老师选一个学生，看他得到的评价 */
    @Test
    public void practiceReportOfAPupilListsHisRatings() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        StudiesEvaluateReportActivity report = launch(StudiesEvaluateReportActivity.class, studies(2));
        StudiesEvaluateStudentFragment students = awaitTop(report, StudiesEvaluateStudentFragment.class);
        RecyclerView rows = awaitItems("report pupils", (RecyclerView) view(students, R.id.recyclerView), 5);
        // Scans every row for 王小刚 instead of assuming his position; the loop keeps the last
        // matching index, and wang stays -1 if no row matches.
        int wang = -1;
        for (int i = 0; i < Screens.count(rows); i++) {
            wang = "王小刚".equals(text(rows, i, R.id.item_autonomous_management_name)) ? i : wang;
        }
        clickItem(rows, wang);
        // The click replaces the pupil list with a detail fragment; awaitTop waits until that
        // fragment is on top, and the subtitle becomes the chosen pupil.
        com.albevik.BSGrowthViewing.ui.fragment.StudiesEvaluateDetailFragment detail =
                awaitTop(report, com.albevik.BSGrowthViewing.ui.fragment.StudiesEvaluateDetailFragment.class);
        assertEquals("王小刚", Screens.subtitle(report));
        // One rating is expected: 王芳's single 4-star rating of 王小刚 in practice activity 2.
        RecyclerView ratings = awaitItems("ratings", (RecyclerView) view(detail, R.id.recyclerView), 1);
        assertEquals("积极参加社区服务", text(ratings, 0, R.id.item_studies_evaluate_detail_content));
    }

    /**
     * Builds the shared launch extras. activityType selects which activity's ratings are shown (1
     * for research, 2 for practice in these tests); the title stays 研究性学习 whatever the type, so
     * the data checked for type 2 depends on activityType alone.
     */
    private static Bundle studies(int activityType) {
        Bundle b = new Bundle();
        b.putInt("activityType", activityType);
        b.putString("title", "研究性学习");
        return b;
    }

    /** 老师的名单显示自己给每个学生评的星；给未评的学生评星后保存，回到名单看到星数 */
    @Test
    public void teacherRatesAPupil() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        StudiesActiveActivity list = launch(StudiesActiveActivity.class, studies(1));
        RecyclerView pupils = awaitItems("pupils", (RecyclerView) list.findViewById(R.id.recyclerView), 5);
        assertEquals("张小明", text(pupils, 0, R.id.item_menu_text));
        // 16 is 王芳's 4+3+5+4 for 张小明; 李小红 has no rating from this teacher, so her row shows 未评.
        assertEquals("16", text(pupils, 0, R.id.tv_number));
        assertEquals("未评", text(pupils, 1, R.id.tv_number));

        clickItem(pupils, 1);
        // peek reads the started intent without removing it, so follow can still open the form;
        // the intent is kept so the result can be handed back later.
        Intent started = shadowOf(list).peekNextStartedActivityForResult().intent;
        StudiesEvaluateActivity evaluate = follow(list, StudiesEvaluateActivity.class);
        assertEquals("评价李小红", Screens.title(evaluate));
        // Committing with no stars is refused with a toast, and the form stays open.
        menu(evaluate, R.id.menu_commit);
        assertEquals("至少评价一颗星!", ShadowToast.getTextOfLatestToast());
        ((RatingBar) evaluate.findViewById(R.id.studies_evaluate_teacher_rb1)).setRating(3);
        ((RatingBar) evaluate.findViewById(R.id.studies_evaluate_teacher_rb3)).setRating(2);
        // Bars 1 and 3 are set to 3 and 2, so the result intent carries 3 + 2 = 5 stars; the form
        // finishes only after the save returns, hence the await.
        menu(evaluate, R.id.menu_commit);
        TestServer.await("saved", evaluate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(evaluate).getResultCode());
        assertEquals(5, shadowOf(evaluate).getResultIntent().getIntExtra("stars", 0));
        // Exactly one record is saved for stu-2, with ResearchType 1; its IndexList has four
        // entries although only two bars were set.
        List<JsonObject> stored = server.server().store().query("studiesEvaluations").eq("StudentId", "stu-2").list();
        assertEquals(1, stored.size());
        assertEquals(1, Json.integer(stored.get(0), "ResearchType"));
        assertEquals(4, Json.objects(stored.get(0), "IndexList").size());

        // Delivers RESULT_OK with the form's intent to the list, as the platform would; the list
        // then reloads and row 1 changes from 未评 to 5.
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, shadowOf(evaluate).getResultIntent());
        TestServer.await("reloaded", () -> text(pupils, 1, R.id.tv_number).equals("5"));
    }

    /** 已评过的学生只能查看：星数锁定，提交菜单隐藏 */
    @Test
    public void ratedPupilIsShownReadOnly() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        StudiesActiveActivity list = launch(StudiesActiveActivity.class, studies(1));
        RecyclerView pupils = awaitItems("pupils", (RecyclerView) list.findViewById(R.id.recyclerView), 5);
        clickItem(pupils, 0);
        StudiesEvaluateActivity evaluate = follow(list, StudiesEvaluateActivity.class);
        RatingBar bar = evaluate.findViewById(R.id.studies_evaluate_teacher_rb3);
        // The stored rating loads after the form opens; bar 3 waits for 5, the third value in 王芳's
        // 4+3+5+4, and is then read-only.
        TestServer.await("stars shown", () -> bar.getRating() == 5f);
        assertTrue(bar.isIndicator());
        assertEquals("研究态度认真，记录完整", Screens.text(evaluate, R.id.et_extra));
    }

    /** 学生的名单第一格是自己的小组，其余是同学（不含自己） */
    @Test
    public void pupilSeesOwnGroupAndClassmates() {
        // Signed in as the pupil whose id is stu-2, the id the group cell hands on below.
        TestServer.signIn(TestServer.STUDENT, TestServer.PASSWORD);
        StudiesActiveActivity list = launch(StudiesActiveActivity.class, studies(1));
        RecyclerView pupils = awaitItems("classmates", (RecyclerView) list.findViewById(R.id.recyclerView), 5);
        assertEquals("我的小组", text(pupils, 0, R.id.item_menu_text));
        // Five entries: the group cell plus the classmates, without the signed-in pupil; row 1
        // shows 14, the peer rating she gave 张小明.
        assertEquals(5, count(pupils));
        assertEquals("14", text(pupils, 1, R.id.tv_number));
        clickItem(pupils, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        // The group cell starts a screen with type 2 and the signed-in pupil's own id.
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals("stu-2", next.getStringExtra("studentId"));
    }

    /** 实践活动：老师的名单显示每人得到的星数；报表里选一个学生看他的评价 */
    @Test
    public void practiceListAndReport() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // Adds the teacher whose ratings are listed (t-wang, 王芳) and type 1 to the practice
        // extras.
        Bundle extras = studies(2);
        extras.putString("userId", "t-wang");
        extras.putString("userName", "王芳");
        extras.putInt("type", 1);
        StudiesActiveStudentListActivity list = launch(StudiesActiveStudentListActivity.class, extras);
        RecyclerView pupils = awaitItems("pupils", (RecyclerView) list.findViewById(R.id.recyclerView), 5);
        assertEquals("王小刚", text(pupils, 2, R.id.item_menu_text));
        // Row 2 is 王小刚 with 4, 王芳's single practice rating of him.
        assertEquals("4", text(pupils, 2, R.id.tv_number));

        Bundle research = new Bundle();
        research.putInt("activityType", 1);
        // A second screen in the same test, launched with activityType 1 only and no title.
        StudiesEvaluateReportActivity report = launch(StudiesEvaluateReportActivity.class, research);
        StudiesEvaluateStudentFragment students = awaitTop(report, StudiesEvaluateStudentFragment.class);
        RecyclerView rows = awaitItems("report pupils", (RecyclerView) view(students, R.id.recyclerView), 5);
        clickItem(rows, 0);
        StudiesEvaluateReportFragment one = awaitTop(report, StudiesEvaluateReportFragment.class);
        assertEquals("张小明", Screens.subtitle(report));
        // Two ratings for 张小明 in research: 王芳's and 李小红's.
        awaitItems("ratings", (RecyclerView) view(one, R.id.recyclerView), 2);
    }

    /** 生活实践的撤销，按界面读的 extras 打开：本班的记录按天列出，勾选一条撤销后列表重新读取 */
    @Test
    public void headTeacherRevokesALifePracticeRating() {
        // Opens the screen as the head teacher with the extras it reads, including the key spelled
        // reasearchType.
        LifePracticeRevokeActivity revoke = Screens.open(TestServer.HEAD_TEACHER, LifePracticeRevokeActivity.class,
                Screens.extras("activityType", 4, "reasearchType", 1));
        // Four rows: for each of the two days a date row and then one record; 孙小梅's rating in
        // 一年级1班 is not listed.
        RecyclerView list = Screens.awaitCount((RecyclerView) revoke.findViewById(R.id.recyclerView), 4);
        // 两天各一行日期，其下一条记录
        assertEquals("张小明 按时完成家务 获得3颗星", text(list, 1, R.id.item_revoke_checkbox));
        // 陈小东's two ratings from the same day, 4 + 1, are shown as one record of 5 stars.
        assertEquals("陈小东 主动整理房间 获得5颗星", text(list, 3, R.id.item_revoke_checkbox));
        // Ticks 张小明's record at row 1; it is removed from the store as lp-1.
        clickItem(list, 1);
        Screens.click(revoke, R.id.btn_revoke);
        // The store is polled until lp-1 is gone; the list then reads its data again and shrinks
        // to two rows, one date and 陈小东's record.
        TestServer.await("revoked", () -> server.server().store().byId("studiesEvaluations", "lp-1") == null);
        Screens.awaitCount(list, 2);
        assertEquals("撤销成功", Screens.toast());
        assertEquals("陈小东 主动整理房间 获得5颗星", text(list, 1, R.id.item_revoke_checkbox));
    }
}
