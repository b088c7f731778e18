/*
 * Robolectric tests for the star-rating evaluation screens: member pickers, term comments,
 * QR-scanned booth ratings, class ratings of a non-club activity, records, revoking, and the
 * growth-dialogue hub. Most tests sign in through TestServer, launch one screen with hand-built
 * extras, and wait on the server or the list with TestServer.await. Robolectric only records the
 * intents a screen starts. Where a flow goes on to a second screen, the test launches that screen
 * itself from the recorded intent's extras, or uses follow. Stored results are read back from the
 * server's store by collection and field. The organization helper builds the nested grade data
 * that the class-rating screen expects.
 */
package com.albevik.BSGrowthViewing.ui.eval;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.request.PersonBean;
import com.albevik.BSGrowthViewing.bean.response.NonClubOrganizationBean;
import com.albevik.BSGrowthViewing.ui.CampusOfficeActivity;
import com.albevik.BSGrowthViewing.ui.ClassEvaluateActivity;
import com.albevik.BSGrowthViewing.ui.CommentsManagerActivity;
import com.albevik.BSGrowthViewing.ui.EvaluatRecordActivity;
import com.albevik.BSGrowthViewing.ui.EvaluateActivity;
import com.albevik.BSGrowthViewing.ui.EvaluateDetailActivity;
import com.albevik.BSGrowthViewing.ui.EvaluationManagementActivity;
import com.albevik.BSGrowthViewing.ui.GrowthBoothReportActivity;
import com.albevik.BSGrowthViewing.ui.GrowthDialogueActivity;
import com.albevik.BSGrowthViewing.ui.MainActivity;
import com.albevik.BSGrowthViewing.ui.MemberActivity;
import com.albevik.BSGrowthViewing.ui.PracticeEvaluateActivity;
import com.albevik.BSGrowthViewing.ui.RevokeActivity;
import com.albevik.BSGrowthViewing.ui.RqCodeCaptureActivity;
import com.albevik.BSGrowthViewing.ui.SchoolBasedActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.awaitItems;
import static com.albevik.BSGrowthViewing.ui.Screens.clickItem;
import static com.albevik.BSGrowthViewing.ui.Screens.clickText;
import static com.albevik.BSGrowthViewing.ui.Screens.follow;
import static com.albevik.BSGrowthViewing.ui.Screens.idle;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.menu;
import static com.albevik.BSGrowthViewing.ui.Screens.started;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.title;
import static com.albevik.BSGrowthViewing.ui.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 活动评价（星级）：扫码实践评价与成长大展台、班级评价、评价记录与详情、撤销、评语管理、选教师/团体、成长对话入口
 * （种子：足球队 club-3 里王芳给张小明 4 星、刘小丽 3 星、进攻组 5 星；展台 club-4，成员是二年级1班的学生；非社团活动 nca-1；
 * 张小明已有本学期评语）
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityEvaluationTest {

    /**
     * Each test method gets a fresh seeded server from this rule, so a write such as a revoke or a
     * new evaluation doesn't leak into other tests.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void picksAPupilOfAnotherClass() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Bundle extras = new Bundle();
        // With these extras the picker is titled for pupils; the two numbers are passed as they
        // stand, without depending on their meaning.
        extras.putInt("memberType", 121);
        extras.putInt("mode", 34);
        MemberActivity pupils = launch(MemberActivity.class, extras);
        assertEquals("选择学生", title(pupils));
        RecyclerView list = awaitItems("pupils", (RecyclerView) pupils.findViewById(R.id.recyclerView), 5);
        pupils.findViewById(R.id.tv_class).performClick();
        idle();
        // The class chooser opens as a dialog, so its views are found in the latest dialog's
        // window rather than in the activity.
        android.view.View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView grade = Screens.withText(picker, "一年级");
        ((android.widget.ListView) grade.getParent()).performItemClick(grade, 0, 0);
        idle();
        TextView clazz = Screens.withText(picker, "一年级1班");
        ((android.widget.ListView) clazz.getParent()).performItemClick(clazz, 0, 0);
        Screens.withText(picker, "确定").performClick();
        // A one-element array lets the lambda update the found row. The loop keeps the last match
        // and stays at -1 until the other class's pupil shows up after the reload.
        int[] row = {-1};
        TestServer.await("the other class", () -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                row[0] = "孙小梅".equals(text(list, i, R.id.item_member_name)) ? i : row[0];
            }
            return row[0] >= 0;
        });
        Screens.item(list, row[0]).findViewById(R.id.item_member).performClick();
        menu(pupils, R.id.menu_commit);
        // The result intent carries the ticked members as a serialized list. For a pupil,
        // getStudentId holds the pupil's id, here the single pick stu-6.
        List<PersonBean> persons = (List<PersonBean>) shadowOf(pupils).getResultIntent().getSerializableExtra("person");
        assertEquals(1, persons.size());
        assertEquals("stu-6", persons.get(0).getStudentId());
    }

    @Test
    public void commentsListOpensAPupilsTermComment() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        CommentsManagerActivity comments = launch(CommentsManagerActivity.class, null);
        RecyclerView list = awaitItems("pupils", (RecyclerView) comments.findViewById(R.id.recyclerView), 5);
        int zhang = -1;
        int li = -1;
        // Rows are located by name because the list order isn't fixed. Only the pupil with a
        // seeded term comment opens the dialogue, and tapping the other pupil starts nothing.
        for (int i = 0; i < 5; i++) {
            String name = text(list, i, R.id.item_comment_student_name);
            zhang = "张小明".equals(name) ? i : zhang;
            li = "李小红".equals(name) ? i : li;
        }
        clickItem(list, li);
        assertNull(started(comments));
        clickItem(list, zhang);
        Intent intent = started(comments);
        assertEquals(GrowthDialogueActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("stu-1", ((com.albevik.BSGrowthViewing.bean.response.CommentStudentBean)
                intent.getSerializableExtra("studentBean")).getId());
        assertEquals(1, intent.getIntExtra("commentType", 0));
        // The default passed here is true, so the assertion only passes if the screen put
        // isYear=false explicitly.
        assertTrue(!intent.getBooleanExtra("isYear", true));
    }

    /** 成长大展台：扫到的学生评星并带上相册选的两张图片，展台报告计星并按后台的地址显示图片 */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedPupilIsRatedAndTheBoothReportCountsIt() throws java.io.IOException {
        // 王芳首页 → 班级管理 → 成长大展台 → 科技小制作展台 → 扫李小红（展台成员）
        MainActivity main = Screens.open(TestServer.HEAD_TEACHER, MainActivity.class, null);
        // Navigation goes through the real home screen and the office list, so each follow step
        // checks that the previous click started the expected screen.
        clickText(main.getSupportFragmentManager().findFragmentById(R.id.container_main).getView(), "班级管理");
        CampusOfficeActivity office = follow(main, CampusOfficeActivity.class);
        clickText(Screens.list(office.getWindow().getDecorView(), R.id.recyclerView), "成长大展台");
        SchoolBasedActivity booths = follow(office, SchoolBasedActivity.class);
        clickText(awaitItems("the booths", (RecyclerView) booths.findViewById(R.id.recyclerView), 2), "科技小制作展台");
        RqCodeCaptureActivity scanner = follow(booths, RqCodeCaptureActivity.class);
        ((CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container))
                .handleDecode("{\"Id\":\"stu-2\",\"XM\":\"李小红\",\"ClassId\":\"class-2-1\"}", null);
        Intent[] next = new Intent[1];
        // The evaluation is started only after the scan has been checked with the server, so the
        // test waits until an intent has been recorded.
        TestServer.await("the evaluation", () -> (next[0] = started(scanner)) != null);
        assertEquals(PracticeEvaluateActivity.class.getName(), next[0].getComponent().getClassName());
        PracticeEvaluateActivity rate = launch(PracticeEvaluateActivity.class, next[0].getExtras());
        assertEquals("评价李小红", title(rate));
        // Committing before any stars are set must stop with the rating toast and store nothing.
        rate.findViewById(R.id.btn_commit).performClick();
        idle();
        assertEquals("请选择评分!", toast());
        ((RatingBar) rate.findViewById(R.id.rb)).setRating(3);
        ((EditText) rate.findViewById(R.id.et_info)).setText("作品讲解清楚");
        Screens.addPictures(rate, rate.findViewById(R.id.uploadview),
                Screens.picture(Color.rgb(250, 130, 0)), Screens.picture(Color.rgb(0, 150, 160)));
        rate.findViewById(R.id.btn_commit).performClick();
        TestServer.await("rated", rate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rate).getResultCode());
        // The first club-4 row must hold the scanned pupil and the 3 stars. Its attachment list
        // must point to exactly two uploaded files, one per picked picture.
        JsonObject stored = server.server().store().query("clubEvaluations").eq("ActivityId", "club-4").first();
        assertEquals("stu-2", Json.str(stored, "MemberId"));
        assertEquals(3, Json.integer(stored, "Score"));
        assertEquals(2, Screens.assertUploaded(server, stored.getAsJsonArray("AttachmentList")));

        Bundle booth = new Bundle();
        booth.putString("studentId", "stu-2");
        booth.putString("termId", "term-2");
        booth.putString("classId", "class-2-1");
        // The booth report for the same pupil, term and class totals the one rating to 3 stars. It
        // shows the remark and both pictures in the order they were added.
        GrowthBoothReportActivity report = launch(GrowthBoothReportActivity.class, booth);
        TestServer.await("stars", () -> "3".equals(((TextView) report.findViewById(R.id.tv_total_star)).getText().toString()));
        assertEquals("科技小制作展台", ((TextView) report.findViewById(R.id.tv_star_name)).getText().toString());
        RecyclerView materials = awaitItems("booth materials", (RecyclerView) report.findViewById(R.id.recyclerView), 1);
        assertEquals("作品讲解清楚", text(materials, 0, R.id.item_studies_evaluate_detail_content));
        Screens.awaitPictures(Screens.item(materials, 0).findViewById(R.id.photosView),
                Color.rgb(250, 130, 0), Color.rgb(0, 150, 160));
    }

    @Test
    public void ratesAClassOfANonClubActivityFromTheClassList() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // ClassEvaluateActivity 读的 extras：非社团活动 nca-1 和它的 学部 → 年级 → 班级
        NonClubOrganizationBean classes = organization(null, null,
                organization("sch-1", "小学", organization("grade-2", "二年级", organization("class-2-1", "二年级1班", null))));
        ClassEvaluateActivity list = launch(ClassEvaluateActivity.class,
                Screens.extras("activityId", "nca-1", "activityName", "文明班级展示", "gradeData", classes));
        assertEquals("二年级", text(list, R.id.tv_title));
        clickItem((RecyclerView) list.findViewById(R.id.recyclerView), 0);
        EvaluateActivity rate = Screens.follow(list, EvaluateActivity.class);
        assertEquals("二年级1班", title(rate));
        ((EditText) rate.findViewById(R.id.et_info)).setText("合作有序");
        menu(rate, R.id.menu_save);
        // A remark alone isn't enough; saving without stars gives the rating toast and the screen
        // stays open.
        assertEquals("请选择评分!", toast());
        ((RatingBar) rate.findViewById(R.id.rb)).setRating(4);
        menu(rate, R.id.menu_save);
        TestServer.await("rated", rate::isFinishing);
        assertEquals("评价成功", toast());
        // A class rating is stored in the same collection as club ratings, with MemberType 2 and
        // the class id as MemberId.
        JsonObject stored = server.server().store().query("clubEvaluations").eq("ActivityId", "nca-1").first();
        assertEquals(2, Json.integer(stored, "MemberType"));
        assertEquals("class-2-1", Json.str(stored, "MemberId"));
        assertEquals(4, Json.integer(stored, "Score"));
        assertEquals("合作有序", Json.str(stored, "Remark"));
    }

    /**
     * Builds one node of the grade tree. A null child gives an empty data list rather than a null
     * one, so the innermost class node has no children without any special case.
     */
    private static NonClubOrganizationBean organization(String code, String name, NonClubOrganizationBean child) {
        NonClubOrganizationBean o = new NonClubOrganizationBean();
        o.setGradeCode(code);
        o.setGradeName(name);
        List<NonClubOrganizationBean> data = new ArrayList<>();
        if (child != null) {
            data.add(child);
        }
        o.setData(data);
        return o;
    }

    @Test
    public void recordsSumTheStarsAndOpenTheirDetail() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Bundle extras = new Bundle();
        extras.putInt("index", 1);
        extras.putString("title", "刘小丽");
        extras.putString("activityId", "club-3");
        extras.putString("ObjectId", "stu-4");
        extras.putString("teamId", "term-2");
        // With these extras the screen loads the seeded record of 刘小丽 in club-3. The total is 3,
        // the sum of her single 3-star record.
        EvaluatRecordActivity records = launch(EvaluatRecordActivity.class, extras);
        assertEquals("刘小丽评价记录", title(records));
        RecyclerView list = awaitItems("records", (RecyclerView) records.findViewById(R.id.recyclerView), 1);
        assertEquals("3", ((TextView) records.findViewById(R.id.tv_sumScore)).getText().toString());
        assertEquals("获得3颗星", text(list, 0, R.id.tv_content));
        clickItem(list, 0);
        Intent intent = started(records);
        // Tapping a record starts its detail with index 2. The detail screen is then launched from
        // those extras and awaited until the index name arrives from the server.
        assertEquals(2, intent.getIntExtra("index", 0));

        EvaluateDetailActivity detail = launch(EvaluateDetailActivity.class, intent.getExtras());
        TestServer.await("detail", () -> "技能进步".equals(((TextView) detail.findViewById(R.id.tv_detail_item)).getText().toString()));
        assertEquals("3分", ((TextView) detail.findViewById(R.id.tv_detail_score)).getText().toString());
    }

    @Test
    public void revokesOwnClubEvaluations() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Bundle extras = new Bundle();
        extras.putInt("index", 1);
        extras.putString("activityId", "club-3");
        extras.putString("userId", "t-wang");
        extras.putString("userName", "王芳");
        RevokeActivity revoke = launch(RevokeActivity.class, extras);
        // 两天的记录各一行日期：一天 2 条（张小明、刘小丽）、早一周 1 条（进攻组）
        RecyclerView list = awaitItems("records", (RecyclerView) revoke.findViewById(R.id.recyclerView), 5);
        assertEquals(5, list.getAdapter().getItemCount());
        int row = -1;
        // Date header rows use a different view type from record rows. Row 0 is a header, so
        // comparing against its type skips the headers, and the text prefix picks 刘小丽's record
        // among the rest.
        for (int i = 0; i < 5; i++) {
            if (list.getAdapter().getItemViewType(i) != list.getAdapter().getItemViewType(0)
                    && text(list, i, R.id.tv_info).startsWith("刘小丽")) {
                row = i;
            }
        }
        clickItem(list, row);
        revoke.findViewById(R.id.btn_revoke).performClick();
        // Revoking removes ce-2 on the server. The list reloads to four rows: the date with the
        // remaining record keeps its header, and ce-1 must still exist.
        TestServer.await("revoked", () -> server.server().store().byId("clubEvaluations", "ce-2") == null);
        TestServer.await("reloaded", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("撤销成功", toast());
        assertNotNull(server.server().store().byId("clubEvaluations", "ce-1"));
    }

    @Test
    public void headTeacherWritesTermCommentsForPupilsWithoutOne() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        CommentsManagerActivity comments = launch(CommentsManagerActivity.class, null);
        RecyclerView list = awaitItems("pupils", (RecyclerView) comments.findViewById(R.id.recyclerView), 5);
        assertEquals(5, list.getAdapter().getItemCount());
        // 视图起初就可点：等服务器的开放标志到达
        TestServer.await("enabled", () -> ReflectionHelpers.getField(comments, "enable") != null);
        comments.findViewById(R.id.tv_comments_term).performClick();
        // One click makes a single generation call. Four of the five pupils get a comment, because
        // the seeded pupil who already has one is left out.
        TestServer.await("written", () -> server.server().callCount("v1/growth/getCommentText") == 1);
        TestServer.await("message", () -> toast() != null);
        assertEquals("已生成4名学生的学期评语", toast());
        // The generated text for stu-2 is checked word for word, with CommentType 1 marking it as
        // a term comment.
        JsonObject written = server.server().store().query("growthComments").eq("Evaluated", "stu-2").eq("CommentType", 1).first();
        assertEquals("李小红同学本学期共获得3次评价，累计5分，其中\"认真听讲\"最为突出。", Json.str(written, "CommentContent"));
    }

    @Test
    public void picksATeacherOrATeam() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Bundle extras = new Bundle();
        // The teacher picker with these extras returns the chosen teacher's id through
        // getStudentId, here t-li for 李明.
        extras.putInt("memberType", 122);
        extras.putInt("studentType", -1);
        MemberActivity teachers = launch(MemberActivity.class, extras);
        assertEquals("选择教师", title(teachers));
        RecyclerView list = awaitItems("teachers", (RecyclerView) teachers.findViewById(R.id.recyclerView), 4);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if ("李明".equals(text(list, i, R.id.item_member_name))) {
                row = i;
            }
        }
        Screens.item(list, row).findViewById(R.id.item_member).performClick();
        menu(teachers, R.id.menu_commit);
        List<PersonBean> persons = (List<PersonBean>) shadowOf(teachers).getResultIntent().getSerializableExtra("person");
        assertEquals("t-li", persons.get(0).getStudentId());

        // The same Bundle is reused with only memberType changed, so studentType -1 also goes to
        // the team picker.
        extras.putInt("memberType", 123);
        MemberActivity teams = launch(MemberActivity.class, extras);
        assertEquals("选择团队", title(teams));
        RecyclerView teamList = awaitItems("teams", (RecyclerView) teams.findViewById(R.id.recyclerView), 5);
        for (int i = 0; i < teamList.getAdapter().getItemCount(); i++) {
            if ("围棋社".equals(text(teamList, i, R.id.item_menu_text))) {
                row = i;
            }
        }
        // Picking a team returns at once: the result is set and the screen finishes without a
        // commit from the menu.
        clickItem(teamList, row);
        persons = (List<PersonBean>) shadowOf(teams).getResultIntent().getSerializableExtra("person");
        assertEquals("club-1", persons.get(0).getStudentId());
        assertTrue(teams.isFinishing());
    }

    @Test
    public void growthDialogueEntriesDependOnTheUser() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        EvaluationManagementActivity hub = launch(EvaluationManagementActivity.class, null);
        assertEquals("成长对话", title(hub));
        hub.findViewById(R.id.tv_comments_manager).performClick();
        assertEquals(CommentsManagerActivity.class.getName(), started(hub).getComponent().getClassName());

        // Signing in again switches the user for the next launch. A parent doesn't get the
        // comments-manager entry, and the self-evaluation entry opens the dialogue with
        // commentType 4.
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        EvaluationManagementActivity parentHub = launch(EvaluationManagementActivity.class, null);
        assertEquals(android.view.View.GONE, parentHub.findViewById(R.id.tv_comments_manager).getVisibility());
        parentHub.findViewById(R.id.tv_self_evaluation).performClick();
        Intent intent = started(parentHub);
        assertEquals(GrowthDialogueActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("commentType", 0));
        // The last check expects no further started intent after the one already read.
        assertNull(started(parentHub));
    }
}
