/*
 * Drives the student and parent after-school screens under Robolectric against the TestServer
 * rule. Each test opens an activity through the static Screens helpers and waits for its
 * RecyclerView to reach an expected row count. It then taps rows or child views and checks two
 * things: the visible state text and the rows the server holds in its clubMembers table. Inserts
 * made before open add data that the first load already sees. The applications helper narrows
 * stored membership rows to one student and one club, so a withdrawal shows up as an empty list.
 */
package com.albevik.BSGrowthViewing.ui.clubs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.AfterSchoolActivitiesActivity;
import com.albevik.BSGrowthViewing.ui.AfterSchoolActivitiesRecordActivity;
import com.albevik.BSGrowthViewing.ui.SelectClubActivity;
import com.albevik.BSGrowthViewing.ui.fragment.AfterSchoolActivitiesApplyFragment;
import com.albevik.BSGrowthViewing.ui.fragment.AfterSchoolActivitiesFragment;
import com.albevik.BSGrowthViewing.ui.fragment.AfterSchoolActivitiesReportFragment;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 课辅活动（学生、家长）：报名与撤销（SelectClubActivity、AfterSchoolActivitiesActivity 的两个列表）、活动汇报
 * （种子：李小红已加入合唱团；围棋社、足球队报名需审核；张小明在足球队得过 4 分）
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSchoolTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aPendingApplicationIsWithdrawnFromTheOtherActivities() {
        // Seeds a pending application (MemberStatus 1, the value the other tests read back right
        // after applying) for stu-2 to club-1 before the activity opens. The other-activities list
        // therefore starts with that row already offering withdrawal.
        server.server().store().insert("clubMembers", Json.obj("ActivityId", "club-1", "StudentId", "stu-2", "TermId", "term-2",
                "SchoolId", "sch-1", "GroupId", "", "MemberStatus", 1));
        AfterSchoolActivitiesActivity a = open(TestServer.STUDENT, AfterSchoolActivitiesActivity.class, extras("title", "课辅活动"));
        // btn_other on the joined-activities fragment brings up the other-activities fragment,
        // whose row 1 is club-1 (the row the later tests apply to).
        click(fragment(a, AfterSchoolActivitiesApplyFragment.class).getView().findViewById(R.id.btn_other));
        RecyclerView list = awaitCount(list(fragment(a, AfterSchoolActivitiesFragment.class)), 2);
        assertEquals("撤销申请", text(list, 1, R.id.item_after_school_activity_state));
        clickChild(list, 1, R.id.item_after_school_activity_state);
        // The withdrawal is confirmed twice, first by the stored row disappearing and then by the
        // row's state text changing. Each check is awaited because the reply and the redraw can
        // arrive after the click returns.
        TestServer.await("withdrawn", () -> applications("stu-2", "club-1").isEmpty());
        TestServer.await("the row", () -> !"撤销申请".equals(text(list, 1, R.id.item_after_school_activity_state)));
    }

    /**
     * Filters the student's stored clubMembers rows down to one ActivityId. An empty result means
     * no pending or admitted membership exists for that pair.
     */
    private List<JsonObject> applications(String studentId, String clubId) {
        List<JsonObject> rows = rows(server, "clubMembers", "StudentId", studentId);
        rows.removeIf(r -> !clubId.equals(Json.str(r, "ActivityId")));
        return rows;
    }

    /**
     * The joined, other-activities and report fragments are all read through this single lookup of
     * R.id.recyclerView.
     */
    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Applies to row 1 (club-1), then tries row 0 (club-3) while that application is pending, and
     * finally taps row 1 again to withdraw. The refusal toast and the empty club-3 lookup show
     * that the second application is turned away without being stored.
     */
    @Test
    public void selectClubAppliesThenWithdraws() {
        SelectClubActivity a = open(TestServer.STUDENT, SelectClubActivity.class, extras("title", "课辅活动"));
        RecyclerView list = awaitCount(a.findViewById(R.id.recyclerView), 2);
        assertEquals(Arrays.asList("足球队", "围棋社"), texts(list, R.id.tv_name));
        clickChild(list, 1, R.id.tv_commit);
        assertEquals("申请成功,等待审核!", toast());
        // The state text is awaited because the list reloads after the apply reply. Only after
        // that is the stored MemberStatus read, expecting 1 for pending.
        TestServer.await("reload", () -> "等待审核".equals(text(list, 1, R.id.tv_state)));
        assertEquals(1, Json.integer(applications("stu-2", "club-1").get(0), "MemberStatus"));

        clickChild(list, 0, R.id.tv_commit);
        assertEquals("你已报名其它活动,请后再申请本活动", toast());
        assertTrue(applications("stu-2", "club-3").isEmpty());

        clickChild(list, 1, R.id.tv_commit);
        assertEquals("撤销成功!", toast());
        assertTrue(applications("stu-2", "club-1").isEmpty());
    }

    /**
     * Reaches the screen from the home menu instead of opening it directly. Unlike
     * SelectClubActivity, the state text here is asserted right after applying, and again right
     * after the awaited store deletion, with no wait for a reload.
     */
    @Test
    public void afterSchoolListsJoinedActivitiesAppliesFromTheOthersAndWithdrawsAtOnce() {
        AfterSchoolActivitiesActivity a = fromHome(TestServer.STUDENT, "选修课程", AfterSchoolActivitiesActivity.class);
        AfterSchoolActivitiesApplyFragment joined = fragment(a, AfterSchoolActivitiesApplyFragment.class);
        assertEquals("合唱团", text(awaitCount(list(joined), 1), 0, R.id.item_after_school_activity_name));
        click(joined.getView().findViewById(R.id.btn_other));
        AfterSchoolActivitiesFragment others = fragment(a, AfterSchoolActivitiesFragment.class);
        RecyclerView list = awaitCount(list(others), 2);
        assertEquals(Arrays.asList("足球队", "围棋社"), texts(list, R.id.item_after_school_activity_name));
        clickChild(list, 1, R.id.item_after_school_activity_state);
        assertEquals("申请成功,等待审核!", toast());
        assertEquals("撤销申请", text(list, 1, R.id.item_after_school_activity_state));
        assertEquals(1, Json.integer(applications("stu-2", "club-1").get(0), "MemberStatus"));

        clickChild(list, 1, R.id.item_after_school_activity_state);
        TestServer.await("withdrawn", () -> applications("stu-2", "club-1").isEmpty());
        assertEquals("申请加入", text(list, 1, R.id.item_after_school_activity_state));
    }

    /**
     * Tapping the single joined row swaps in the report fragment. This student has no stored
     * evaluations, so its list ends at zero rows.
     */
    @Test
    public void aJoinedActivityOpensItsReport() {
        AfterSchoolActivitiesActivity a = open(TestServer.STUDENT, AfterSchoolActivitiesActivity.class, extras("title", "课辅活动"));
        clickItem(awaitCount(list(fragment(a, AfterSchoolActivitiesApplyFragment.class)), 1), 0);
        AfterSchoolActivitiesReportFragment report = fragment(a, AfterSchoolActivitiesReportFragment.class);
        assertEquals(0, awaitCount(list(report), 0).getAdapter().getItemCount());
    }

    /**
     * As a parent viewing stu-1, btn_other is hidden, so no application can be made. The first
     * joined row starts the record activity with ObjectId stu-1 and activityId club-3. That same
     * extras bundle is then used to launch the record screen, so the period check below covers the
     * hand-off.
     */
    @Test
    public void thePupilsViewOpensTheRecordOfAnActivity() {
        AfterSchoolActivitiesActivity a = open(TestServer.PARENT, AfterSchoolActivitiesActivity.class, extras("title", "张小明",
                "studentId", "stu-1", "studentName", "张小明", "classId", "class-2-1"));
        AfterSchoolActivitiesApplyFragment joined = fragment(a, AfterSchoolActivitiesApplyFragment.class);
        RecyclerView list = awaitCount(list(joined), 2);
        assertEquals(View.GONE, joined.getView().findViewById(R.id.btn_other).getVisibility());
        clickItem(list, 0);
        Intent next = started(a);
        assertEquals(AfterSchoolActivitiesRecordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("stu-1", next.getStringExtra("ObjectId"));
        assertEquals("club-3", next.getStringExtra("activityId"));
        // 记录显示本期，素材也按本期（5）查
        AfterSchoolActivitiesRecordActivity record = launch(AfterSchoolActivitiesRecordActivity.class, next.getExtras());
        assertEquals("本期", text(fragment(record, AfterSchoolActivitiesReportFragment.class).getView(), R.id.tv_time));
        shadowOf(record).clickMenuItem(R.id.menu_report);
        assertEquals(5, started(record).getIntExtra("periodType", 0));
    }

    /**
     * The pie's center text joins the total score with one decimal (4 gives "4.0") and a label.
     * One data-set entry matches the single index row in the detail list.
     */
    @Test
    public void theRecordShowsThePupilsScoresPerIndexAndItsDetails() {
        AfterSchoolActivitiesRecordActivity a = open(TestServer.HEAD_TEACHER, AfterSchoolActivitiesRecordActivity.class,
                extras("title", "张小明", "activityId", "club-3", "ObjectId", "stu-1", "peroidType", 5));
        AfterSchoolActivitiesReportFragment report = fragment(a, AfterSchoolActivitiesReportFragment.class);
        RecyclerView list = awaitCount(list(report), 1);
        assertTrue(text(list, 0, R.id.item_daily_report_detail_title).startsWith("出勤表现"));
        PieChart pie = report.getView().findViewById(R.id.chart_member);
        assertEquals("4.0\n本期得分", pie.getCenterText().toString());
        assertEquals(1, pie.getData().getDataSetByIndex(0).getEntryCount());
    }

    /**
     * A second evaluation under another index gives the report two detail rows. onPullUp is
     * invoked through reflection in place of a pull-up gesture, which requests page 2. Clicking
     * the chart then narrows the report to one index, and the list must restart from its first
     * page with one row.
     */
    @Test
    public void choosingAnIndexAfterPagingShowsItsFirstPage() throws Exception {
        server.server().store().insert("clubEvaluations", Json.obj("ActivityId", "club-3", "MemberType", 1, "MemberId", "stu-1",
                "MemberName", "张小明", "ItemId", "ai-2", "ItemName", "技能进步", "Score", 2, "CreateUserName", "王芳",
                "CreateTime", schoolserver.Dates.nowText(), "TermId", "term-2", "SchoolId", "sch-1"));
        AfterSchoolActivitiesRecordActivity a = open(TestServer.HEAD_TEACHER, AfterSchoolActivitiesRecordActivity.class,
                extras("title", "张小明", "activityId", "club-3", "ObjectId", "stu-1", "peroidType", 5));
        AfterSchoolActivitiesReportFragment report = fragment(a, AfterSchoolActivitiesReportFragment.class);
        RecyclerView list = awaitCount(list(report), 2);
        java.lang.reflect.Method pullUp = com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout.class.getDeclaredMethod("onPullUp");
        pullUp.setAccessible(true);
        pullUp.invoke(report.getView().findViewById(R.id.refreshLayout));
        // 第 2 页（空）的回复可能在选指标之后才到：等它的加载提示消失
        awaitLoaded("page 2", report);
        report.getView().findViewById(R.id.chart_member).performClick();
        awaitCount(list, 1);
        assertTrue(text(list, 0, R.id.item_daily_report_detail_title).startsWith("出勤表现"));
    }
}
