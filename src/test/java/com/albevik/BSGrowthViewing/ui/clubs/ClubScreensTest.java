/*
 * Exercises the teacher's club screens for club-3, plus the booth list. Each test opens a screen
 * with the extras it reads and waits for the list. It then acts through taps, menu items and
 * handed-back activity results. Checks cover the started intents, toasts, dialogs, and the
 * server's clubs, clubMembers and clubGroups tables. The club helper fixes every extra for
 * ClubDetailActivity except isLate. Member pickers are never run: their result is built by hand as
 * a PersonBean list and delivered with result.
 */
package com.albevik.BSGrowthViewing.ui.clubs;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.request.PersonBean;
import com.albevik.BSGrowthViewing.bean.request.ClubScoreRequest;
import com.albevik.BSGrowthViewing.ui.AddGroupActivity;
import com.albevik.BSGrowthViewing.ui.AttendanceActivity;
import com.albevik.BSGrowthViewing.ui.ClubDetailActivity;
import com.albevik.BSGrowthViewing.ui.ClubGroupActivity;
import com.albevik.BSGrowthViewing.ui.JudgeActivity;
import com.albevik.BSGrowthViewing.ui.MemberActivity;
import com.albevik.BSGrowthViewing.ui.RevokeActivity;
import com.albevik.BSGrowthViewing.ui.RqCodeCaptureActivity;
import com.albevik.BSGrowthViewing.ui.SchoolBasedActivity;
import com.albevik.BSGrowthViewing.ui.SelectReportActivity;
import com.albevik.BSGrowthViewing.ui.ThemeEvaluateActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 社团（课辅活动）：校本活动列表、社团详情（成员、小组、评价、管理）、社团小组、添加小组、成员审核、考勤、报表
 * （种子：王芳负责的足球队 club-3，成员张小明（进攻组，4 分）、刘小丽（3 分），陈小东申请中；成长大展台 club-4 已开始、club-5 未开始）
 */
@RunWith(RobolectricTestRunner.class)
public class ClubScreensTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * isLate is the only extra that varies. Passing true makes the screen refuse evaluation, as
     * anEndedActivityRefusesEdits checks.
     */
    private ClubDetailActivity club(boolean late) {
        return open(TestServer.HEAD_TEACHER, ClubDetailActivity.class, extras("title", "足球队", "activityId", "club-3",
                "activityType", 1, "position", 0, "isLate", late));
    }

    private static RecyclerView list(android.app.Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /**
     * isLate is read back with a default of true, so the false assertion fails if the extra were
     * left out of the intent.
     */
    @Test
    public void schoolBasedListsTheTeachersActivitiesAndOpensOne() {
        SchoolBasedActivity a = open(TestServer.HEAD_TEACHER, SchoolBasedActivity.class, extras("title", "课辅活动", "type", 1));
        awaitCount(list(a), 1);
        assertEquals("足球队", text(list(a), 0, R.id.item_active_title));
        assertEquals("负责教师:王芳", text(list(a), 0, R.id.item_active_principal));
        clickItem(list(a), 0);
        Intent next = started(a);
        assertEquals(ClubDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("club-3", next.getStringExtra("activityId"));
        assertEquals(false, next.getBooleanExtra("isLate", true));
    }

    /**
     * With type 3 the list shows booths. The update child of row 0 deletes booth club-5, leaving
     * one row and removing it from the clubs table. Tapping the remaining booth, club-4, opens QR
     * capture with isBooth set.
     */
    @Test
    public void boothsAreScannedAndOnlyUnstartedOnesDeleted() {
        SchoolBasedActivity a = open(TestServer.HEAD_TEACHER, SchoolBasedActivity.class, extras("title", "成长大展台", "type", 3));
        awaitCount(list(a), 2);
        assertEquals(Arrays.asList("书画作品展台", "科技小制作展台"), texts(list(a), R.id.item_active_title));
        clickChild(list(a), 0, R.id.item_active_update);
        awaitCount(list(a), 1);
        assertEquals("删除成功", toast());
        assertTrue(rows(server, "clubs", "Id", "club-5").isEmpty());
        clickItem(list(a), 0);
        Intent next = started(a);
        assertEquals(RqCodeCaptureActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isBooth", false));
        assertEquals("club-4", next.getStringExtra("activityId"));
    }

    /**
     * Scores appear with one decimal (4 as "4.0", 3 as "3.0"). Selecting tab 1 switches to groups,
     * and idleAndWaitForReplies lets that tab's request complete before the single group row is
     * counted.
     */
    @Test
    public void membersShowTheirScoresAndTheAuditCount() {
        ClubDetailActivity a = club(false);
        awaitCount(list(a), 2);
        assertEquals(Arrays.asList("张小明", "刘小丽"), texts(list(a), R.id.item_menu_text));
        assertEquals(Arrays.asList("4.0", "3.0"), texts(list(a), R.id.tv_number));
        // 待审核人数是另一个回复，可能在成员之后才到
        TestServer.await("the audit count", () -> "审核申请加入的成员(1)".equals(((Button) a.findViewById(R.id.btn_shenhe)).getText().toString()));
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        idleAndWaitForReplies();
        awaitCount(list(a), 1);
        assertEquals("进攻组", text(list(a), 0, R.id.item_menu_text));
    }

    /**
     * Tapping row 1 evaluates one member. The intent carries index 1, the member's name as title,
     * and a ClubScoreRequest whose only object is stu-4 under club-3.
     */
    @Test
    public void tappingAMemberEvaluatesIt() {
        ClubDetailActivity a = club(false);
        clickItem(awaitCount(list(a), 2), 1);
        Intent next = started(a);
        assertEquals(ThemeEvaluateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("index", 0));
        assertEquals("刘小丽", next.getStringExtra("title"));
        ClubScoreRequest request = (ClubScoreRequest) next.getSerializableExtra("dataRequest");
        assertEquals("stu-4", request.getObjectList().get(0).getMemberId());
        assertEquals("club-3", request.getAssociationEvaluationResultInfo().getActivityId());
    }

    /**
     * rb_comment enters multi-select, which adds a whole-class row at index 0 and grows the list
     * from 2 rows to 3. Saving with nothing picked only toasts. After rows 2 and 1 are picked,
     * saving sends a request with two objects, and the list drops back to its two members.
     */
    @Test
    public void severalMembersAreEvaluatedTogether() {
        ClubDetailActivity a = club(false);
        awaitCount(list(a), 2);
        click(a, R.id.rb_comment);
        assertEquals("全班", text(awaitCount(list(a), 3), 0, R.id.item_menu_text));
        menu(a, R.id.menu_save);
        assertEquals("请选择评价学生", toast());
        clickItem(list(a), 2);
        clickItem(list(a), 1);
        menu(a, R.id.menu_save);
        ClubScoreRequest request = (ClubScoreRequest) started(a).getSerializableExtra("dataRequest");
        assertEquals(2, request.getObjectList().size());
        assertEquals(2, list(a).getAdapter().getItemCount());
    }

    /**
     * On the groups tab, multi-select evaluates grp-1. After saving, the menu item's title is back
     * to the management wording, and pressing rb_comment again turns it into the confirm wording.
     * The save has therefore left multi-select mode.
     */
    @Test
    public void severalGroupsAreEvaluatedAndTheScreenReturnsToNormal() {
        ClubDetailActivity a = club(false);
        awaitCount(list(a), 2);
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        click(a, R.id.rb_comment);
        clickItem(awaitCount(list(a), 1), 0);
        menu(a, R.id.menu_save);
        ClubScoreRequest request = (ClubScoreRequest) started(a).getSerializableExtra("dataRequest");
        assertEquals("grp-1", request.getObjectList().get(0).getMemberId());
        assertEquals("管理", a.toolbar.getMenu().findItem(R.id.menu_save).getTitle().toString());
        click(a, R.id.rb_comment);
        assertEquals("确定", a.toolbar.getMenu().findItem(R.id.menu_save).getTitle().toString());
    }

    /**
     * menu_save toggles management mode, which appends an add-member row (2 members plus 1). The
     * picked person comes back with result code -1, which is RESULT_OK. The new membership is
     * stored with MemberStatus 2, the same value an approval produces in
     * judgeAdmitsOrRefusesAnApplicant, and the list then holds 4 rows. In this mode, tapping row 0
     * asks to delete that member, and the positive button removes cm-5.
     */
    @Test
    public void managementAddsAndDeletesMembers() {
        ClubDetailActivity a = club(false);
        awaitCount(list(a), 2);
        menu(a, R.id.menu_save);
        assertEquals("添加成员", text(awaitCount(list(a), 3), 2, R.id.item_menu_text));
        clickItem(list(a), 2);
        Intent picker = started(a);
        assertEquals(MemberActivity.class.getName(), picker.getComponent().getClassName());
        Intent data = new Intent();
        data.putExtra("person", new ArrayList<>(Collections.singletonList(
                new PersonBean("stu-2", "李小红", 2, null, "class-2-1", "二年级1班", "stu-2"))));
        result(a, picker, -1, data);
        awaitCount(list(a), 4);
        JsonObject added = rows(server, "clubMembers", "StudentId", "stu-2").stream()
                .filter(r -> "club-3".equals(Json.str(r, "ActivityId"))).findFirst().get();
        assertEquals(2, Json.integer(added, "MemberStatus"));

        clickItem(list(a), 0);
        assertEquals("是否删除成员:张小明", dialogMessage());
        dialogButton(POSITIVE);
        assertEquals("删除成功", toast());
        assertEquals(3, list(a).getAdapter().getItemCount());
        assertTrue(rows(server, "clubMembers", "Id", "cm-5").isEmpty());
    }

    /**
     * In management mode on the groups tab, an add-group row follows the single group at index 1.
     * Tapping it opens AddGroupActivity for club-3, while tapping the group opens
     * ClubGroupActivity. Deleting grp-1 also leaves the GroupId of member cm-5 empty, without
     * deleting that member.
     */
    @Test
    public void managementOpensAndDeletesGroups() {
        ClubDetailActivity a = club(false);
        awaitCount(list(a), 2);
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        awaitCount(list(a), 1);
        menu(a, R.id.menu_save);
        awaitCount(list(a), 2);
        clickItem(list(a), 1);
        Intent add = started(a);
        assertEquals(AddGroupActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("club-3", add.getStringExtra("ActivityId"));
        clickItem(list(a), 0);
        assertEquals(ClubGroupActivity.class.getName(), started(a).getComponent().getClassName());
        clickChild(list(a), 0, R.id.iv_delet);
        dialogButton(POSITIVE);
        assertEquals("删除成功", toast());
        assertTrue(rows(server, "clubGroups", "Id", "grp-1").isEmpty());
        assertEquals("", Json.str(rows(server, "clubMembers", "Id", "cm-5").get(0), "GroupId", ""));
    }

    /**
     * Each bottom button is checked only by the intent it starts. The audit button is clicked
     * after menu_save has entered management mode.
     */
    @Test
    public void bottomButtonsOpenAttendanceRevokeReportAndAudit() {
        ClubDetailActivity a = club(false);
        awaitCount(list(a), 2);
        click(a, R.id.rb_attendance);
        assertEquals(AttendanceActivity.class.getName(), started(a).getComponent().getClassName());
        click(a, R.id.rb_cancle);
        Intent revoke = started(a);
        assertEquals(RevokeActivity.class.getName(), revoke.getComponent().getClassName());
        assertEquals(1, revoke.getIntExtra("index", 0));
        click(a, R.id.rb_report);
        Intent report = started(a);
        assertEquals(SelectReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(SelectReportActivity.CLUB_REPORT_INDEX, report.getIntExtra("index", 0));
        menu(a, R.id.menu_save);
        click(a, R.id.btn_shenhe);
        assertEquals(JudgeActivity.class.getName(), started(a).getComponent().getClassName());
    }

    /**
     * With isLate true, entering evaluation mode only toasts. The list keeps its two member rows
     * and never gains the whole-class row.
     */
    @Test
    public void anEndedActivityRefusesEdits() {
        ClubDetailActivity a = club(true);
        awaitCount(list(a), 2);
        click(a, R.id.rb_comment);
        assertEquals("活动已结束!", toast());
        assertEquals(2, list(a).getAdapter().getItemCount());
    }

    /**
     * An empty name, and then a name already used by a group in club-3, each give a toast and keep
     * the screen open. A new name is stored, and once its reply is processed the activity finishes
     * with result -1.
     */
    @Test
    public void addGroupStoresTheGroupAndRefusesEmptyOrTakenNames() {
        AddGroupActivity a = open(TestServer.HEAD_TEACHER, AddGroupActivity.class, extras("ActivityId", "club-3"));
        click(a, R.id.btn_commit);
        assertEquals("请输入小组名称", toast());
        ((EditText) a.findViewById(R.id.et_name)).setText("进攻组");
        click(a, R.id.btn_commit);
        assertEquals("小组名称已存在", toast());
        ((EditText) a.findViewById(R.id.et_name)).setText("防守组");
        click(a, R.id.btn_commit);
        TestServer.await("group stored", () -> !rows(server, "clubGroups", "GroupName", "防守组").isEmpty());
        idleAndWaitForReplies();
        assertTrue(a.isFinishing());
        assertEquals(-1, org.robolectric.Shadows.shadowOf(a).getResultCode());
    }

    /**
     * The group screen lists its members plus an add row. Picking stu-4 assigns cm-6 to grp-1,
     * making 3 rows. Tapping a member takes it out of the group: cm-5 keeps its membership row,
     * but its GroupId becomes empty.
     */
    @Test
    public void clubGroupRemovesATappedMemberAndAddsPicked() {
        ClubGroupActivity a = open(TestServer.HEAD_TEACHER, ClubGroupActivity.class,
                extras("GroupId", "grp-1", "GroupName", "进攻组", "ActivityId", "club-3"));
        assertEquals(Arrays.asList("张小明", "添加成员"), texts(awaitCount(list(a), 2), R.id.item_menu_text));
        clickItem(list(a), 1);
        Intent picker = started(a);
        assertEquals("club-3", picker.getStringExtra("activityId"));
        Intent data = new Intent();
        data.putExtra("person", new ArrayList<>(Collections.singletonList(
                new PersonBean("stu-4", "刘小丽", 2, null, "class-2-1", "二年级1班", "stu-4"))));
        result(a, picker, -1, data);
        awaitCount(list(a), 3);
        assertEquals("grp-1", Json.str(rows(server, "clubMembers", "Id", "cm-6").get(0), "GroupId"));
        clickItem(list(a), 0);
        awaitCount(list(a), 2);
        assertEquals("删除成功", toast());
        assertEquals("", Json.str(rows(server, "clubMembers", "Id", "cm-5").get(0), "GroupId", ""));
    }

    /**
     * Confirming the approval dialog moves cm-7 to MemberStatus 2 and empties the pending list.
     */
    @Test
    public void judgeAdmitsOrRefusesAnApplicant() {
        JudgeActivity a = open(TestServer.HEAD_TEACHER, JudgeActivity.class, extras("activityId", "club-3"));
        assertEquals("陈小东", text(awaitCount(list(a), 1), 0, R.id.item_menu_text));
        clickItem(list(a), 0);
        assertEquals("是否同意陈小东加入?", dialogMessage());
        dialogButton(POSITIVE);
        awaitCount(list(a), 0);
        assertEquals(2, Json.integer(rows(server, "clubMembers", "Id", "cm-7").get(0), "MemberStatus"));
    }

    /**
     * Each row shows one member's totals of absences and leave, taken from the stored attendance
     * records.
     */
    @Test
    public void attendanceCountsEachMembersRecords() {
        AttendanceActivity a = open(TestServer.HEAD_TEACHER, AttendanceActivity.class, extras("activityId", "club-3"));
        awaitCount(list(a), 2);
        assertEquals("张小明", text(list(a), 0, R.id.item_attendance_report_name));
        assertEquals("缺勤1", text(list(a), 0, R.id.item_attendance_report_noin));
        assertEquals("请假1", text(list(a), 1, R.id.item_attendance_report_leave));
    }

    /**
     * Ranks club-3's members by score, highest first, so 4.0 comes before 3.0.
     */
    @Test
    public void reportRanksMembersOrGroupsByScore() {
        Bundle b = extras("title", "足球队", "activityId", "club-3", "MemberType", 1, "activityType", 1,
                "index", SelectReportActivity.CLUB_REPORT_INDEX);
        SelectReportActivity a = open(TestServer.HEAD_TEACHER, SelectReportActivity.class, b);
        assertEquals(Arrays.asList("张小明", "刘小丽"), texts(awaitCount(list(a), 2), R.id.tv_name));
        assertEquals(Arrays.asList("4.0", "3.0"), texts(list(a), R.id.tv_star));
    }
}
