/*
 * Drives the daily management screens under Robolectric against a TestServer and checks both what
 * the screens show and what lands in the server's store. Most tests go through open, which signs
 * in as the head teacher and launches DailyManagerActivity for class-2-1 with evaluation type 3.
 * members then waits for the member fragment's rows, and evaluateWith picks an index and commits.
 * Other tests launch MemberManagerActivity, AddedMemberActivity or EnglishUnitActivity directly
 * with the extras a caller would pass. Because Robolectric only records started intents, these
 * tests read each intent back and hand results back themselves.
 */
package com.albevik.BSGrowthViewing.ui.eval;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.ui.AddedMemberActivity;
import com.albevik.BSGrowthViewing.ui.CampusOfficeActivity;
import com.albevik.BSGrowthViewing.ui.DailyManagerActivity;
import com.albevik.BSGrowthViewing.ui.EnglishUnitActivity;
import com.albevik.BSGrowthViewing.ui.MemberManagerActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.fragment.DailyMenmberFragment;
import com.albevik.BSGrowthViewing.ui.fragment.MoralEducationFragment;
import com.albevik.BSGrowthViewing.ui.fragment.RevokeEvaluationFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.POSITIVE;
import static com.albevik.BSGrowthViewing.ui.Screens.awaitItems;
import static com.albevik.BSGrowthViewing.ui.Screens.awaitTop;
import static com.albevik.BSGrowthViewing.ui.Screens.clickItem;
import static com.albevik.BSGrowthViewing.ui.Screens.dialogButton;
import static com.albevik.BSGrowthViewing.ui.Screens.idle;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.menu;
import static com.albevik.BSGrowthViewing.ui.Screens.started;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.title;
import static com.albevik.BSGrowthViewing.ui.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 日常管理（评价类型 3）：班级成员、点评一人或多人、撤销、成员与小组管理
 * （种子：王芳是二年级1班班主任；班里 陈小东 李小红 刘小丽 王小刚 张小明（列表里同一字母标题"#"下），李小红在日常管理里得过 2 分；
 * 一级指标"劳动卫生"下有 值日认真 +2、桌面整洁 +1；小组 雏鹰（张小明、李小红）、星火（王小刚））
 */
@RunWith(RobolectricTestRunner.class)
public class DailyManagerTest {

    /**
     * JUnit builds a new test instance, and so a new TestServer, for each test; server.server()
     * gives access to its store and its per-endpoint call counts.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aGroupIsEvaluatedFromTheGroupTab() {
        DailyManagerActivity activity = open(null);
        RecyclerView list = members(activity);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // 小组是另一个回复，可能在成员之后才到
        TestServer.await("the groups", () -> "小组(2)".equals(tabs.getTabAt(1).getText().toString()));
        // Selecting tab 1 fills the same RecyclerView taken from the member fragment with the two
        // groups, so the count read from that list is now 2.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the first group, so the evaluation page is titled for it and the stored
        // record's ObjectId is group-1.
        clickItem(list, 0);
        assertEquals("点评雏鹰小组", title(activity));
        evaluateWith(activity, 0);
        // A group is stored with EvaluationObjectType 3, while a single pupil gets 1 (see
        // listsTheClassWithScoresAndEvaluatesOnePupil). Index row 0 maps to idx-3-1.
        JsonObject stored = server.server().store().query("evaluations").eq("ObjectId", "group-1").first();
        assertEquals(3, Json.integer(stored, "EvaluationObjectType"));
        assertEquals("idx-3-1", Json.str(stored, "IndexId"));
    }

    /** 多选时小组页每行有删除键：删掉第一个小组，行和标签上的数都少一个 */
    @Test
    public void theFirstGroupIsDeletedFromTheGroupTab() {
        DailyManagerActivity activity = open(null);
        RecyclerView list = members(activity);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        TestServer.await("the groups", () -> "小组(2)".equals(tabs.getTabAt(1).getText().toString()));
        tabs.getTabAt(1).select();
        // rb_comment is clicked before touching item_member_delete because the delete keys belong
        // to multi-select mode.
        activity.findViewById(R.id.rb_comment).performClick();
        idle();
        item(list, 0).findViewById(R.id.item_member_delete).performClick();
        idle();
        // The delete asks for confirmation first. The store is then polled until group-1 is gone,
        // and the fragment's reload is awaited before the rows are counted.
        dialogButton(POSITIVE);
        TestServer.await("deleted", () -> server.server().store().byId("evaluationGroups", "group-1") == null);
        Screens.awaitLoaded("the reply", awaitTop(activity, DailyMenmberFragment.class));
        // Two groups minus group-1 leave one row, the second group, and the tab count drops from 2
        // to 1.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("星火小组", text(list, 0, R.id.item_member_name));
        assertEquals("小组(1)", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void pupilsLeftByTheManagerReplaceTheMemberCount() {
        DailyManagerActivity activity = open(null);
        members(activity);
        // The manager menu opens a dialog; its "管理学生" entry starts MemberManagerActivity with the
        // current pupils in the "members" extra.
        menu(activity, R.id.menu_manager);
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "管理学生").performClick();
        idle();
        Intent manage = started(activity);
        assertEquals(MemberManagerActivity.class.getName(), manage.getComponent().getClassName());
        // The pupils are copied into a new list, so removing the first one changes only the copy
        // that is sent back.
        ArrayList<EvaluationMember> left = new ArrayList<>((List<EvaluationMember>) manage.getSerializableExtra("members"));
        left.remove(0);
        // The manager never runs, so its RESULT_OK reply is delivered by hand. Five pupils minus
        // one gives the tab title 成员(4).
        shadowOf(activity).receiveResult(manage, Activity.RESULT_OK, new Intent().putExtra("members", left));
        idle();
        assertEquals("成员(4)", ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(0).getText().toString());
    }

    @Test
    public void theReportButtonOpensTheClassDailyReport() {
        DailyManagerActivity activity = open(null);
        members(activity);
        // rb_report starts the daily report, and its DailyReportRequest carries the class id this
        // screen was opened with.
        activity.findViewById(R.id.rb_report).performClick();
        idle();
        Intent report = started(activity);
        assertEquals(com.albevik.BSGrowthViewing.ui.DailyReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("class-2-1", ((com.albevik.BSGrowthViewing.bean.request.DailyReportRequest)
                report.getSerializableExtra("request")).getClassId());
    }

    @Test
    public void groupManagerOpensAGroupAndSavesTheDraggedOrder() {
        // Launches the manager directly in group mode: type 3 plus groupManager true, with two
        // groups and no pupils.
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        List<EvaluationMember> groups = new ArrayList<>();
        groups.add(new EvaluationMember("group-1", "雏鹰小组", null, null, null, 0));
        groups.add(new EvaluationMember("group-2", "星火小组", null, null, null, 0));
        Bundle extras = new Bundle();
        extras.putInt("type", 3);
        extras.putBoolean("groupManager", true);
        extras.putSerializable("members", (Serializable) groups);
        MemberManagerActivity activity = launch(MemberManagerActivity.class, extras);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Tapping row 1 starts group-2's member page with memberType 628 and the group in the
        // "group" extra.
        clickItem(list, 1);
        Intent group = started(activity);
        assertEquals(628, group.getIntExtra("memberType", 0));
        assertEquals("group-2", ((EvaluationMember) group.getSerializableExtra("group")).getId());
        ((com.alnora.baselibrary.base.BaseItemDragAdapter) list.getAdapter()).onItemMove(
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        // The onItemMove call above moves row 0 past row 1, as a drag would, which puts group-2
        // first; committing then saves that order.
        menu(activity, R.id.menu_commit);
        // The activity finishes only after the save has been answered, so finishing is awaited
        // rather than checked at once.
        TestServer.await("reordered", activity::isFinishing);
        // Saved positions count from 1: group-2, now first, is stored with OrderNumber 1, and the
        // result intent returns the reordered list.
        assertEquals(1, Json.integer(server.server().store().byId("evaluationGroups", "group-2"), "OrderNumber"));
        List<EvaluationMember> back = (List<EvaluationMember>) shadowOf(activity).getResultIntent().getSerializableExtra("members");
        assertEquals("group-2", back.get(0).getId());
    }

    /** 按 CampusOfficeActivity 的 DailyManagement 入口打开 */
    private DailyManagerActivity open(Bundle more) {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Bundle extras = new Bundle();
        extras.putBoolean("master", true);
        extras.putInt("evaluationType", 3);
        extras.putString("teacherId", "t-wang");
        extras.putString("classId", "class-2-1");
        // The defaults are master true, evaluationType 3, teacher t-wang and class class-2-1.
        // Bundle.putAll lets more add keys or overwrite any default; null adds nothing.
        if (more != null) {
            extras.putAll(more);
        }
        return launch(DailyManagerActivity.class, extras);
    }

    private static RecyclerView members(DailyManagerActivity activity) {
        // Waits for the member fragment to be on top, then for its list with a target of 6 rows.
        // Per the seed, five pupils under one "#" letter header give 5 + 1 = 6.
        DailyMenmberFragment fragment = awaitTop(activity, DailyMenmberFragment.class);
        return awaitItems("members", (RecyclerView) fragment.getView().findViewById(R.id.recyclerView), 6);
    }

    /** 成员列表里名字为 name 的一行（字母标题行也带名字，跳过） */
    private static int row(RecyclerView list, String name) {
        // Rows are scanned in order and the first non-header row with a matching name wins. Header
        // rows carry a name too, so isTag is checked before comparing. The cast to
        // BaseRecyclerViewAdapter is what gives access to getItem.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            EvaluationMember m = (EvaluationMember) ((com.alnora.baselibrary.base.BaseRecyclerViewAdapter) list.getAdapter()).getItem(i);
            if (!m.isTag() && name.equals(m.getName())) {
                return i;
            }
        }
        // Failing with the missing name makes a wrong row lookup show up clearly instead of
        // returning an unusable index.
        throw new AssertionError("no member " + name);
    }

    /** 指标页点第 index 个指标并提交 */
    private void evaluateWith(DailyManagerActivity activity, int index) {
        MoralEducationFragment evaluation = awaitTop(activity, MoralEducationFragment.class);
        // Two index rows are awaited because tests pick row 0 (值日认真 +2, idx-3-1) or row 1 (桌面整洁
        // +1, idx-3-2).
        RecyclerView indexes = awaitItems("indexes", (RecyclerView) evaluation.getView().findViewById(R.id.recyclerView), 2);
        clickItem(indexes, index);
        menu(activity, R.id.menu_commit);
        // The wait requires exactly one createEvaluation call, so this helper works once per test;
        // a second use would see a count of 2 and the wait would never pass.
        TestServer.await("evaluation stored", () -> server.server().callCount("v1/eval/createEvaluation") == 1);
        // Waiting for the member fragment again confirms the screen returns to the list after the
        // evaluation is stored.
        awaitTop(activity, DailyMenmberFragment.class);
    }

    /** 首页 德育评价 → 日常管理；点评后成员列表随即显示新的得分 */
    @Test
    public void listsTheClassWithScoresAndEvaluatesOnePupil() {
        // Enters the way a user does: the home tile first, then the daily management tile.
        CampusOfficeActivity moral = Screens.fromHome(TestServer.HEAD_TEACHER, "德育评价", CampusOfficeActivity.class);
        DailyManagerActivity activity = Screens.tile(moral, "日常管理", DailyManagerActivity.class);
        RecyclerView list = members(activity);
        assertEquals("二年级1班", title(activity));
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // The tab counts 5 pupils, while the list holds 6 rows including the header.
        assertEquals("成员(5)", tabs.getTabAt(0).getText().toString());
        int li = row(list, "李小红");
        // The seeded 2 points show as "2.0".
        assertEquals("2.0", text(list, li, R.id.item_member_score));

        clickItem(list, li);
        assertEquals("点评李小红", title(activity));
        // Index row 1 is worth 1, so the score goes from 2.0 to 3.0. The list refreshes after the
        // reply, which is why the new text is awaited.
        evaluateWith(activity, 1);
        assertEquals("二年级1班", title(activity));
        TestServer.await("the new score", () -> "3.0".equals(text(list, row(list, "李小红"), R.id.item_member_score)));
        // The stored record names pupil stu-2 with object type 1, activity act-3 and a value of
        // 1.0.
        JsonObject stored = server.server().store().query("evaluations").eq("IndexId", "idx-3-2").first();
        assertEquals("stu-2", Json.str(stored, "ObjectId"));
        assertEquals(1, Json.integer(stored, "EvaluationObjectType"));
        assertEquals("act-3", Json.str(stored, "ActivityId"));
        assertEquals(1.0, Json.number(stored, "EvaluationNumber"), 0);
    }

    @Test
    public void evaluatesSeveralPupilsAtOnce() {
        DailyManagerActivity activity = open(null);
        RecyclerView list = members(activity);
        activity.findViewById(R.id.rb_comment).performClick();
        idle();
        // In multi-select mode, committing with nobody chosen only shows a toast and leaves the
        // screen as it is.
        menu(activity, R.id.menu_commit);
        assertEquals("请选择需要评价的学生!", toast());
        clickItem(list, row(list, "张小明"));
        clickItem(list, row(list, "王小刚"));
        menu(activity, R.id.menu_commit);
        // With two pupils chosen, the evaluation page is titled with the head count instead of a
        // name.
        assertEquals("点评(2人)", title(activity));
        evaluateWith(activity, 0);
        List<JsonObject> stored = server.server().store().query("evaluations").eq("IndexId", "idx-3-1").eq("TermId", "term-2").list();
        // 种子里李小红已有一条"值日认真"
        assertEquals(3, stored.size());
        // Two new records for stu-1 and stu-3 plus the seeded one for stu-2 make 3. containsAll
        // checks all three ids without relying on their order.
        List<String> objects = new ArrayList<>();
        for (JsonObject r : stored) {
            objects.add(Json.str(r, "ObjectId"));
        }
        assertTrue(objects.containsAll(java.util.Arrays.asList("stu-1", "stu-2", "stu-3")));
    }

    @Test
    public void aScannedPupilIsEvaluatedAtOnce() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Bundle unit = new Bundle();
        unit.putBoolean("master", false);
        unit.putInt("evaluationType", 3);
        unit.putString("teacherId", "t-wang");
        unit.putString("classId", "class-2-1");
        unit.putString("className", "二年级1班");
        unit.putString("courseName", "数学");
        unit.putString("attendName", "课");
        // attendCount 2 with attendName 课 yields two unit rows, and row 1 is named 二课.
        unit.putInt("attendCount", 2);
        EnglishUnitActivity units = launch(EnglishUnitActivity.class, unit);
        RecyclerView unitList = units.findViewById(R.id.recyclerView);
        assertEquals("二课", text(unitList, 1, R.id.item_unit_name));
        clickItem(unitList, 1);
        // Tapping a unit starts DailyManagerActivity and passes the unit's name as "description".
        Intent intent = started(units);
        assertEquals(DailyManagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("二课", intent.getStringExtra("description"));

        Bundle scan = new Bundle();
        // isScan with a student id makes the screen open the index page for that pupil straight
        // away, so members() is not used here.
        scan.putBoolean("isScan", true);
        scan.putString("studentId", "stu-4");
        scan.putString("studentName", "刘小丽");
        DailyManagerActivity activity = open(scan);
        awaitTop(activity, MoralEducationFragment.class);
        assertEquals("点评刘小丽", title(activity));
        evaluateWith(activity, 0);
        // The stored evaluation names the scanned student.
        assertEquals("stu-4", Json.str(server.server().store().query("evaluations").eq("ObjectId", "stu-4").first(), "ObjectId"));
    }

    /** 十课以上的课名：第十二课叫"十二课" */
    @Test
    public void twelveSessionsAreNamedUpToTwelve() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        EnglishUnitActivity units = launch(EnglishUnitActivity.class, Screens.extras("master", false, "evaluationType", 3,
                "teacherId", "t-wang", "classId", "class-2-1", "className", "二年级1班", "courseName", "数学",
                "attendName", "课", "attendCount", 12));
        RecyclerView list = units.findViewById(R.id.recyclerView);
        // attendCount 12 gives 12 rows, and zero-based row 11 is the twelfth.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("十二课", text(list, 11, R.id.item_unit_name));
    }

    @Test
    public void revokesFromTheMemberPage() {
        DailyManagerActivity activity = open(null);
        members(activity);
        // rb_cancle replaces the member page with the revoke fragment titled 撤销.
        activity.findViewById(R.id.rb_cancle).performClick();
        idle();
        RevokeEvaluationFragment revoke = awaitTop(activity, RevokeEvaluationFragment.class);
        assertEquals("撤销", title(activity));
        // 王芳本周在日常管理里的一条（李小红 值日认真）
        RecyclerView list = awaitItems("revocable", (RecyclerView) revoke.getView().findViewById(R.id.recyclerView), 2);
        // startsWith is used because the row text goes on after the score.
        assertTrue(text(list, 1, R.id.item_revoke_checkbox).startsWith("李小红 值日认真 +2"));
        // Checking row 1 and confirming revokes it. The list then empties and eval-7 is deleted
        // from the store.
        clickItem(list, 1);
        revoke.getView().findViewById(R.id.btn_revoke).performClick();
        idle();
        dialogButton(POSITIVE);
        TestServer.await("revoked", () -> list.getAdapter().getItemCount() == 0);
        assertNull(server.server().store().byId("evaluations", "eval-7"));
        // Going back leaves the revoke fragment and restores the class title.
        activity.onBackPressed();
        idle();
        assertEquals("二年级1班", title(activity));
    }

    @Test
    public void removesAPupilFromTheClassList() {
        // Manager in pupil mode: type 1 with two pupils passed in.
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        List<EvaluationMember> pupils = new ArrayList<>();
        pupils.add(new EvaluationMember("stu-1", "张小明", "2025001", null, null, 0));
        pupils.add(new EvaluationMember("stu-5", "陈小东", "2025005", null, null, 0));
        Bundle extras = new Bundle();
        extras.putInt("type", 1);
        extras.putSerializable("members", (Serializable) pupils);
        MemberManagerActivity activity = launch(MemberManagerActivity.class, extras);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Deleting row 1 (stu-5) needs confirmation. It then shrinks the list to one row and adds
        // a removedMembers record.
        item(list, 1).findViewById(R.id.item_member_delete).performClick();
        idle();
        dialogButton(POSITIVE);
        TestServer.await("removed", () -> list.getAdapter().getItemCount() == 1);
        assertNotNull(server.server().store().query("removedMembers").eq("StudentId", "stu-5").first());

        // 回到日常管理：成员里不再有陈小东
        Screens.navigateUp(activity);
        // Leaving with up returns RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A new daily screen then loads 4 pupils plus the header: 5 rows, tab 成员(4).
        DailyManagerActivity daily = open(null);
        DailyMenmberFragment fragment = awaitTop(daily, DailyMenmberFragment.class);
        RecyclerView memberList = awaitItems("members", (RecyclerView) fragment.getView().findViewById(R.id.recyclerView), 5);
        assertEquals(5, memberList.getAdapter().getItemCount());
        assertEquals("成员(4)", ((TabLayout) daily.findViewById(R.id.tablayout)).getTabAt(0).getText().toString());
    }

    @Test
    public void onlyTheHeadTeacherMayRemovePupils() {
        // As a course teacher the remove request still reaches the server once, but the row stays
        // and no removedMembers record is written.
        TestServer.signIn(TestServer.COURSE_TEACHER, TestServer.PASSWORD);
        List<EvaluationMember> pupils = new ArrayList<>();
        pupils.add(new EvaluationMember("stu-1", "张小明", "2025001", null, null, 0));
        Bundle extras = new Bundle();
        extras.putInt("type", 1);
        extras.putSerializable("members", (Serializable) pupils);
        MemberManagerActivity activity = launch(MemberManagerActivity.class, extras);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        item(list, 0).findViewById(R.id.item_member_delete).performClick();
        idle();
        dialogButton(POSITIVE);
        TestServer.await("answered", () -> server.server().callCount("v1/member/removeStudentMember") == 1);
        // Idling after the call lets the reply reach the screen before the row count is read.
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(server.server().store().query("removedMembers").eq("StudentId", "stu-1").first());
    }

    @Test
    public void addsAGroupAndItsMembers() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Bundle extras = new Bundle();
        extras.putString("title", "添加小组");
        // memberType 3 opens the group form.
        extras.putInt("memberType", 3);
        AddedMemberActivity add = launch(AddedMemberActivity.class, extras);
        assertEquals("添加小组", title(add));
        // An empty group name is refused with a toast before any request is sent.
        menu(add, R.id.menu_commit);
        assertEquals("小组名称不能为空", toast());
        ((EditText) add.findViewById(R.id.added_et_group_name)).setText("晨曦小组");
        menu(add, R.id.menu_commit);
        // On success the activity finishes with the new group in "data". The server stores it
        // under class-2-1, although no class id was in the extras.
        TestServer.await("group created", () -> add.isFinishing());
        EvaluationMember group = (EvaluationMember) shadowOf(add).getResultIntent().getSerializableExtra("data");
        assertEquals("晨曦小组", group.getName());
        assertEquals("class-2-1", Json.str(server.server().store().byId("evaluationGroups", group.getId()), "ClassId"));

        // 小组成员页：从空列表的"添加"选人，选中刘小丽
        Bundle members = new Bundle();
        members.putString("title", "晨曦小组");
        // memberType 628 with the group opens its member page, where an empty group shows a single
        // "添加" row.
        members.putInt("memberType", 628);
        members.putSerializable("group", group);
        AddedMemberActivity groupPage = launch(AddedMemberActivity.class, members);
        RecyclerView list = groupPage.findViewById(R.id.recyclerView);
        assertEquals("添加", text(list, 0, R.id.item_group_member_name));
        clickItem(list, 0);
        Intent pick = started(groupPage);
        // The picker is started with memberType 121. Its reply is built by hand as a one-item
        // PersonBean list under "person".
        assertEquals(121, pick.getIntExtra("memberType", 0));
        Intent result = new Intent();
        ArrayList<com.albevik.BSGrowthViewing.bean.request.PersonBean> chosen = new ArrayList<>();
        chosen.add(new com.albevik.BSGrowthViewing.bean.request.PersonBean("stu-4", "刘小丽", 2, null, "class-2-1", "二年级1班", "stu-4"));
        result.putExtra("person", chosen);
        shadowOf(groupPage).receiveResult(pick, Activity.RESULT_OK, result);
        // After adding, the pupil takes row 0 and the add row follows, making 2. A groupStudents
        // record now links stu-4 to the new group.
        TestServer.await("added", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("刘小丽", text(list, 0, R.id.item_group_member_name));
        assertEquals(group.getId(), Json.str(server.server().store().query("groupStudents").eq("StudentId", "stu-4").first(), "GroupId"));

        // Deleting row 0 asks for no confirmation. It drops the list back to the add row alone and
        // removes the link.
        item(list, 0).findViewById(R.id.item_group_member_delete).performClick();
        idle();
        TestServer.await("removed", () -> list.getAdapter().getItemCount() == 1);
        assertNull(server.server().store().query("groupStudents").eq("StudentId", "stu-4").first());
    }

    @Test
    public void addsAPupilToTheClass() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Bundle extras = new Bundle();
        extras.putString("title", "添加学生");
        // memberType 1 opens the pupil form.
        extras.putInt("memberType", 1);
        AddedMemberActivity add = launch(AddedMemberActivity.class, extras);
        ((EditText) add.findViewById(R.id.added_et_name)).setText("赵小新");
        ((EditText) add.findViewById(R.id.added_et_number)).setText("G430100200099");
        // A name and a registration number alone are refused, because the student number is
        // required.
        menu(add, R.id.menu_commit);
        assertEquals("学号不能为空", toast());
        ((EditText) add.findViewById(R.id.added_et_student_number)).setText("2025001");
        // 2025001 is already taken in the seed, so the server replies with a duplicate message and
        // the form stays open.
        menu(add, R.id.menu_commit);
        TestServer.await("answered", () -> server.server().callCount("v1/member/createStudent") == 1);
        idle();
        assertEquals("学号已存在", toast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.added_et_student_number)).setText("2025099");
        // A unique number succeeds. The stored student gets the class id, and the registration
        // number is kept in XJH.
        menu(add, R.id.menu_commit);
        TestServer.await("created", () -> add.isFinishing());
        EvaluationMember pupil = (EvaluationMember) shadowOf(add).getResultIntent().getSerializableExtra("data");
        assertEquals("赵小新", pupil.getName());
        JsonObject stored = server.server().model().student(pupil.getId());
        assertEquals("class-2-1", Json.str(stored, "ClassId"));
        assertEquals("G430100200099", Json.str(stored, "XJH"));
    }

    /** 管理 → 添加学生：带相册选的头像添加，回到成员列表后新学生按后台的地址显示头像 */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPupilAddedFromTheManagerMenuJoinsTheListWithItsHeadPicture() throws java.io.IOException {
        // NATIVE graphics mode makes Robolectric draw real bitmaps, which awaitPicture needs in
        // order to compare colours.
        DailyManagerActivity activity = open(null);
        RecyclerView list = members(activity);
        menu(activity, R.id.menu_manager);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The manager dialog's "添加学生" entry starts AddedMemberActivity in pupil mode, memberType
        // 1.
        Screens.withText(dialog.getWindow().getDecorView(), "添加学生").performClick();
        idle();
        AddedMemberActivity add = Screens.follow(activity, AddedMemberActivity.class);
        assertEquals(1, add.getIntent().getIntExtra("memberType", 0));
        Screens.click(add, R.id.added_head);
        Screens.pickFromAlbum(add, Screens.picture(Color.rgb(200, 120, 40)));
        ((EditText) add.findViewById(R.id.added_et_name)).setText("赵小新");
        ((EditText) add.findViewById(R.id.added_et_number)).setText("G430100200099");
        ((EditText) add.findViewById(R.id.added_et_student_number)).setText("2025099");
        // Picking the picture starts its upload at once. The upload and any pending replies are
        // awaited before commit, so the form already holds the uploaded address.
        TestServer.await("the head uploaded", () -> server.server().callCount("v1/file/a_UploadBean") == 1);
        Screens.idleAndWaitForReplies();
        menu(add, R.id.menu_commit);
        TestServer.await("created", add::isFinishing);
        EvaluationMember pupil = (EvaluationMember) shadowOf(add).getResultIntent().getSerializableExtra("data");
        // The new student's ZP field holds that uploaded address.
        Screens.assertUploaded(server, Json.str(server.server().model().student(pupil.getId()), "ZP"));

        // The add result is handed back to the daily screen: 6 pupils plus the header make 7 rows,
        // and the tab reads 成员(6).
        Screens.result(activity, add.getIntent(), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("成员(6)", ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(0).getText().toString());
        // The new row's head image is loaded from the server address and must show the picked
        // colour.
        Screens.awaitPicture(item(list, row(list, "赵小新")).findViewById(R.id.item_member_head), Color.rgb(200, 120, 40));
    }
}
