/*
 * Robolectric tests that drive the class-evaluation screens as the head teacher against an
 * in-process TestServer. Each test opens the activity through open(), moves from the manager
 * fragment to class choice, index evaluation, results, revocation or record lists, and checks both
 * what the screen shows and what the server's store holds. openEvaluation and indexList are shared
 * steps that later tests build on, so they fix which class and how many indexes the other tests
 * may assume. Writes go through the app's real requests, so store checks are polled until the
 * request has landed.
 */
package com.albevik.BSGrowthViewing.ui.eval;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.MoralEducationActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.fragment.MoralClassFragment;
import com.albevik.BSGrowthViewing.ui.fragment.MoralEducationFragment;
import com.albevik.BSGrowthViewing.ui.fragment.MoralManagerFragment;
import com.google.gson.JsonObject;

import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.albevik.BSGrowthViewing.ui.EvaluationRecordByClassActivity;
import com.albevik.BSGrowthViewing.ui.EvaluationRecordByMeActivity;
import com.albevik.BSGrowthViewing.ui.fragment.CustomMoralIndexFragment;
import com.albevik.BSGrowthViewing.ui.fragment.IndexUploadFragment;
import com.albevik.BSGrowthViewing.ui.fragment.MoralEvaluationResultFragment;
import com.albevik.BSGrowthViewing.ui.fragment.RevokeEvaluationFragment;

import org.junit.Rule;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.POSITIVE;
import static com.albevik.BSGrowthViewing.ui.Screens.awaitItems;
import static com.albevik.BSGrowthViewing.ui.Screens.awaitTop;
import static com.albevik.BSGrowthViewing.ui.Screens.clickItem;
import static com.albevik.BSGrowthViewing.ui.Screens.dialogButton;
import static com.albevik.BSGrowthViewing.ui.Screens.idle;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.menu;
import static com.albevik.BSGrowthViewing.ui.Screens.subtitle;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.started;
import static com.albevik.BSGrowthViewing.ui.Screens.toast;

/**
 * 青雅班级（评价类型 2）：选班级、选指标评价班级
 * （种子：德育评价 act-2 的一级指标"文明礼仪"下有 主动问好 +1、排队有序 +1、乱扔垃圾 -1）
 */
@RunWith(RobolectricTestRunner.class)
public class MoralEducationTest {

    /**
     * A TestServer for each test; later assertions query server().store() directly to see what the
     * app sent, and callCount counts requests to one path.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void theGradeMenuListsTheClassesOfTheChosenGrade() {
        MoralEducationActivity activity = open();
        awaitTop(activity, MoralManagerFragment.class).getView().findViewById(R.id.btn_start_moral).performClick();
        idle();
        MoralClassFragment classes = awaitTop(activity, MoralClassFragment.class);
        RecyclerView list = classes.getView().findViewById(R.id.recyclerView);
        // Before any grade is picked the list holds two classes; after choosing 二年级 it must hold
        // one, proving the filter replaces the list rather than adding to it.
        assertEquals(2, list.getAdapter().getItemCount());
        menu(activity, R.id.menu_filter_grade);
        // The grade picker is the latest dialog, so its decor view is searched for both the option
        // text and the confirm button.
        android.view.View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        android.widget.TextView grade = Screens.withText(picker, "二年级");
        ((android.widget.ListView) grade.getParent()).performItemClick(grade, 1, 1);
        Screens.withText(picker, "确定").performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        clickItem(list, 0);
        awaitTop(activity, MoralEducationFragment.class);
        // Opening a class puts its name in the title, here the one class of the chosen grade.
        assertEquals("二年级1班", title(activity));
    }

    /**
     * Signs in before launching so the activity's first requests already run as the head teacher;
     * evaluationType is set to 2, the value every test in this class targets.
     */
    private MoralEducationActivity open() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Bundle extras = new Bundle();
        extras.putInt("evaluationType", 2);
        MoralEducationActivity activity = launch(MoralEducationActivity.class, extras);
        // Waiting here lets callers fetch the manager fragment at once without their own wait.
        awaitTop(activity, MoralManagerFragment.class);
        return activity;
    }

    /** 开始评价 → 选第一个年级的第一个班（一年级1班） → 指标评价页 */
    private static MoralEducationFragment openEvaluation(MoralEducationActivity activity) {
        MoralManagerFragment manager = awaitTop(activity, MoralManagerFragment.class);
        manager.getView().findViewById(R.id.btn_start_moral).performClick();
        idle();
        MoralClassFragment classes = awaitTop(activity, MoralClassFragment.class);
        assertEquals("选择班级", title(activity));
        RecyclerView classList = classes.getView().findViewById(R.id.recyclerView);
        // Checks the first row is 一年级1班 before clicking it, so store assertions on class-1-1 in
        // the tests cannot be about a different row.
        assertEquals("一年级1班", text(classList, 0, R.id.tv_time));
        clickItem(classList, 0);
        MoralEducationFragment evaluation = awaitTop(activity, MoralEducationFragment.class);
        // The title changes from 选择班级 to the class name once the evaluation fragment is on top.
        assertEquals("一年级1班", title(activity));
        return evaluation;
    }

    /**
     * Waits for the three seeded indexes and returns the list so tests can click rows by position.
     */
    private static RecyclerView indexList(MoralEducationFragment evaluation) {
        return awaitItems("indexes", (RecyclerView) evaluation.getView().findViewById(R.id.recyclerView), 3);
    }

    @Test
    public void evaluatesAClassWithTheChosenIndex() {
        MoralEducationActivity activity = open();
        assertEquals("青雅班级", title(activity));
        MoralEducationFragment evaluation = openEvaluation(activity);
        RecyclerView firstIndexes = awaitItems("first indexes", (RecyclerView) evaluation.getView().findViewById(R.id.rv_first_index), 1);
        assertEquals("文明礼仪", text(firstIndexes, 0, R.id.tv_index));
        RecyclerView indexes = awaitItems("indexes", (RecyclerView) evaluation.getView().findViewById(R.id.recyclerView), 3);
        // Position 2 is the third seeded index, 乱扔垃圾 -1, which the subtitle then reports as -1.0.
        clickItem(indexes, 2);
        assertEquals("已选：乱扔垃圾 -1.0分", subtitle(activity));

        menu(activity, R.id.menu_commit);
        // Commit is asynchronous, so the store is polled until one evaluation for class-1-1 exists
        // before it is read.
        TestServer.await("evaluation stored", () -> server.server().store().query("evaluations").eq("ObjectId", "class-1-1").count() == 1);
        // Filtering also by IndexId idx-2-3 proves the stored record points at the clicked index,
        // not just at the class.
        List<JsonObject> stored = server.server().store().query("evaluations").eq("ObjectId", "class-1-1").eq("IndexId", "idx-2-3").list();
        assertEquals(1, stored.size());
        assertEquals(-1.0, Json.number(stored.get(0), "EvaluationNumber"), 0);
        assertEquals("t-wang", Json.str(stored.get(0), "CreateUserId"));
        // The stored object type is 2, the same number open() passes as evaluationType.
        assertEquals(2, Json.integer(stored.get(0), "EvaluationObjectType"));
        // The subtitle is cleared only after the server replies, so it is polled rather than read
        // once.
        TestServer.await("the remark cleared", () -> subtitle(activity) == null);
    }

    /** 长按指标：评语和相册选的两张图片随评价存下，班级的评价记录按后台的地址显示这两张图片 */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void remarkAndPicturesOfAnIndexGoWithTheEvaluation() throws java.io.IOException {
        MoralEducationActivity activity = open();
        MoralEducationFragment evaluation = openEvaluation(activity);
        // A long click on row 0 (主动问好) opens the upload page instead of only selecting the index.
        item(indexList(evaluation), 0).performLongClick();
        idle();
        IndexUploadFragment upload = awaitTop(activity, IndexUploadFragment.class);
        assertEquals("评价记录", title(activity));
        ((EditText) upload.getView().findViewById(R.id.index_title)).setText("全班主动问好");
        // Two solid colours are added so the pictures can be recognised later by colour alone.
        Screens.addPictures(activity, upload.getView().findViewById(R.id.uploadview),
                Screens.picture(Color.rgb(220, 60, 60)), Screens.picture(Color.rgb(60, 180, 90)));
        menu(activity, R.id.menu_commit);

        awaitTop(activity, MoralEducationFragment.class);
        assertEquals("一年级1班", title(activity));
        // Committing the upload page returns to the evaluation page with that index already
        // selected.
        assertEquals("已选：主动问好 +1.0分", subtitle(activity));
        // Only this second commit sends the evaluation, carrying the remark and the attachments.
        menu(activity, R.id.menu_commit);
        TestServer.await("evaluation stored", () -> server.server().store().query("evaluations").eq("ObjectId", "class-1-1").count() == 1);
        JsonObject stored = server.server().store().query("evaluations").eq("ObjectId", "class-1-1").first();
        assertEquals("全班主动问好", Json.str(stored, "Content"));
        assertEquals(2, Json.integer(stored, "IsPublic"));
        // assertUploaded is handed the stored attachment array and must give 2, one for each
        // picture added.
        assertEquals(2, Screens.assertUploaded(server, stored.getAsJsonArray("AttachmentList")));

        EvaluationRecordByClassActivity records = launch(EvaluationRecordByClassActivity.class,
                Screens.extras("classId", "class-1-1", "className", "一年级1班"));
        RecyclerView list = awaitItems("records of the class", (RecyclerView) records.findViewById(R.id.recyclerView), 1);
        // 早于 10:40 时，今天 10:40 的种子记录排在新记录之前
        int row = Screens.texts(list, R.id.item_evaluation_record_by_class_index).indexOf("主动问好");
        // The record's photos view must show the two pictures in the order they were added.
        Screens.awaitPictures(item(list, row).findViewById(R.id.item_evaluation_record_by_class_photosView),
                Color.rgb(220, 60, 60), Color.rgb(60, 180, 90));
    }

    @Test
    public void addsACustomIndexForTheGradeAndSelectsIt() {
        MoralEducationActivity activity = open();
        MoralEducationFragment evaluation = openEvaluation(activity);
        // Called only for its wait; the add button is pressed after the indexes have loaded.
        indexList(evaluation);
        evaluation.getView().findViewById(R.id.btn_add_index).performClick();
        idle();
        CustomMoralIndexFragment add = awaitTop(activity, CustomMoralIndexFragment.class);
        ((EditText) add.getView().findViewById(R.id.et_name)).setText("课间文明");
        ((EditText) add.getView().findViewById(R.id.et_index_score)).setText("12");
        add.getView().findViewById(R.id.btn_index).performClick();
        idle();
        // A score of 12 is refused with a toast and the page stays open, so the corrected score
        // can be tried.
        assertEquals("输入分数超过最大分数!", toast());
        ((EditText) add.getView().findViewById(R.id.et_index_score)).setText("2");
        add.getView().findViewById(R.id.btn_index).performClick();

        awaitTop(activity, MoralEducationFragment.class);
        // The new index is selected at once with its +2.0 score.
        assertEquals("已选：课间文明 +2.0分", subtitle(activity));
        JsonObject index = server.server().store().query("indexes").eq("ZBMC", "课间文明").first();
        // AttendId grade-1 ties the index to the grade of 一年级1班; LSZB is checked to hold idx-2.
        assertEquals("grade-1", Json.str(index, "AttendId"));
        assertEquals("idx-2", Json.str(index, "LSZB"));
        assertEquals("t-wang", Json.str(index, "CreateUserId"));
        // Exactly one createCustomIndex call shows the refused score of 12 never reached the
        // server.
        assertEquals(1, server.server().callCount("v1/eval/createCustomIndex"));
    }

    @Test
    public void ranksTheClassesByTheirScores() {
        MoralEducationActivity activity = open();
        MoralManagerFragment manager = awaitTop(activity, MoralManagerFragment.class);
        manager.getView().findViewById(R.id.btn_start_result).performClick();
        idle();
        MoralEvaluationResultFragment results = awaitTop(activity, MoralEvaluationResultFragment.class);
        assertEquals("结果查看", title(activity));
        // 种子里只有二年级1班作为班级得过 1 分，其余两班 0 分
        RecyclerView list = awaitItems("results", (RecyclerView) results.getView().findViewById(R.id.recyclerView), 3);
        // All three classes are ranked; the top row is the seeded 1-point class and the last row
        // shows 0.0分.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("二年级1班", text(list, 0, R.id.item_moral_top_name));
        assertEquals("1.0分", text(list, 0, R.id.item_moral_top_score));
        assertEquals("0.0分", text(list, 2, R.id.item_moral_top_score));

        // Back pops the result fragment and the title returns to the manager's 青雅班级.
        activity.onBackPressed();
        idle();
        assertEquals("青雅班级", title(activity));
    }

    @Test
    public void revokesOwnRecentEvaluations() {
        MoralEducationActivity activity = open();
        menu(activity, R.id.menu_cancle);
        RevokeEvaluationFragment revoke = awaitTop(activity, RevokeEvaluationFragment.class);
        assertEquals("撤销", title(activity));
        // 王芳近 7 天在德育评价里的两条（昨天、前天）各带一行日期
        RecyclerView list = awaitItems("revocable", (RecyclerView) revoke.getView().findViewById(R.id.recyclerView), 4);
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 0 is a date row, so the first evaluation is at position 1.
        assertTrue(text(list, 1, R.id.item_revoke_checkbox).startsWith("二年级1班 主动问好 +1"));

        revoke.getView().findViewById(R.id.btn_revoke).performClick();
        idle();
        // Revoking with nothing checked only shows a toast and sends no request.
        assertEquals("请选择要撤销的数据", toast());
        clickItem(list, 1);
        revoke.getView().findViewById(R.id.btn_revoke).performClick();
        idle();
        // The revoke must be confirmed in a dialog before any request is sent.
        dialogButton(POSITIVE);
        // The reload leaves two rows of the four once the checked evaluation is gone.
        TestServer.await("revoked and reloaded", () -> list.getAdapter().getItemCount() == 2);
        // Row 1 is eval-4, which must be gone from the store.
        assertNull(server.server().store().byId("evaluations", "eval-4"));
        assertEquals("撤销成功", toast());
    }

    @Test
    public void listsOwnEvaluationsAndThoseOfOneObject() {
        MoralEducationActivity activity = open();
        MoralManagerFragment manager = awaitTop(activity, MoralManagerFragment.class);
        manager.getView().findViewById(R.id.btn_start_evaluations).performClick();
        idle();
        // The button only starts an intent; Robolectric does not run it, so the test checks its
        // target and launches the activity itself.
        Intent intent = started(activity);
        assertEquals(EvaluationRecordByMeActivity.class.getName(), intent.getComponent().getClassName());

        EvaluationRecordByMeActivity mine = launch(EvaluationRecordByMeActivity.class, null);
        RecyclerView list = awaitItems("own records", (RecyclerView) mine.findViewById(R.id.recyclerView), 7);
        assertEquals(7, list.getAdapter().getItemCount());
        // Each row joins pupil name and index name with a tab.
        assertEquals("李小红\t认真听讲", text(list, 0, R.id.evaluation_record_content));
        clickItem(list, 0);
        intent = started(mine);
        // A row click passes the pupil id stu-2 under the key classId.
        assertEquals("stu-2", intent.getStringExtra("classId"));

        // Reusing the click's extras opens the record page exactly as the row asked, giving the
        // pupil's name in the title.
        EvaluationRecordByClassActivity byObject = launch(EvaluationRecordByClassActivity.class, intent.getExtras());
        assertEquals("李小红评价记录", title(byObject));
        RecyclerView records = awaitItems("records of the pupil", (RecyclerView) byObject.findViewById(R.id.recyclerView), 3);
        assertEquals(3, records.getAdapter().getItemCount());
        assertEquals("+1.0", text(records, 0, R.id.item_evaluation_record_by_class_score));
    }
}
