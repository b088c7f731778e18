/*
 * Covers the duty-week screens as the admin: the menu, taking a duty teacher's attendance for one
 * slot, the weekly report viewed by week and by teacher with its drill-downs, the people on duty
 * in a week, one teacher's records and the teachers with one status. Screens are started with
 * Screens.launch using extras built from key–value pairs, and started() returns the Intent a
 * screen started, or null. Data-driven checks first wait for the adapter count with
 * TestServer.await, then compare row texts, Intent extras or the dutyRecords the server stored.
 */
package com.albevik.BSGrowthViewing.ui.weekly;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.TeacherAttendanceActivity;
import com.albevik.BSGrowthViewing.ui.WeekTimeActivity;
import com.albevik.BSGrowthViewing.ui.WeekTimePeopleActivity;
import com.albevik.BSGrowthViewing.ui.WeekTimePersionActivity;
import com.albevik.BSGrowthViewing.ui.WeekTimeReportActivity;
import com.albevik.BSGrowthViewing.ui.WeekTimeStateActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.clickItem;
import static com.albevik.BSGrowthViewing.ui.Screens.extras;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.started;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.texts;
import static com.albevik.BSGrowthViewing.ui.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 值周考勤：菜单、值周教师考勤（写入后报表可见）、值周报表的周次/教师两种看法与下钻、值周人员、个人考勤、按状态的教师
 * （种子：第15周王芳、李明值周，王芳周一早上正常、中午迟到5分钟、离校正常，李明周一早上缺勤、周二早上正常；
 * 第16周即本周李明、赵丽值周）
 */
@RunWith(RobolectricTestRunner.class)
public class WeekTimeScreensTest {

    /**
     * A fresh TestServer for each test method.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void menuOpensAttendanceAndReport() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        WeekTimeActivity activity = launch(WeekTimeActivity.class, extras("title", "值周考勤"));
        RecyclerView menu = activity.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("早上考勤", "中午考勤", "离校考勤", "值周报表"), texts(menu, R.id.item_menu_text));

        // Menu position 1 starts TeacherAttendanceActivity with index 2 and the item's label as
        // title; the tests below use index 1 for morning and 3 for leaving.
        clickItem(menu, 1);
        Intent noon = started(activity);
        assertEquals(TeacherAttendanceActivity.class.getName(), noon.getComponent().getClassName());
        assertEquals(2, noon.getIntExtra("index", 0));
        assertEquals("中午考勤", noon.getStringExtra("title"));

        // The last menu item opens the report instead of an attendance screen.
        clickItem(menu, 3);
        assertEquals(WeekTimeReportActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void takenAttendanceIsStoredAndReported() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        // Index 1 selects the morning slot.
        TeacherAttendanceActivity activity = launch(TeacherAttendanceActivity.class, extras("title", "早上考勤", "index", 1));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two duty teachers are served for the current week.
        TestServer.await("duty teachers", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("李明", "赵丽"), texts(list, R.id.item_menu_text));
        assertEquals("未考勤", text(list, 0, R.id.tv_number));

        // Row 0 is selected, 10 late minutes are entered, and late is tapped; the wait ends when
        // the reloaded row shows the late text.
        clickItem(list, 0);
        ((EditText) activity.findViewById(R.id.et_late_minutes)).setText("10");
        activity.findViewById(R.id.tv_late).performClick();
        TestServer.await("reloaded list", () -> "迟到10分钟".equals(text(list, 0, R.id.tv_number)));
        assertEquals("考勤成功", toast());
        // The unselected teacher stays without attendance.
        assertEquals("未考勤", text(list, 1, R.id.tv_number));

        // The stored record for that teacher in week 16 has AttendType 1 (the morning index),
        // AttendStatus 3 for late and LateMin 10.
        JsonObject stored = server.server().store().query("dutyRecords").eq("TeacherId", "t-li").eq("WeekNo", 16).first();
        assertEquals(1, Json.integer(stored, "AttendType"));
        assertEquals(3, Json.integer(stored, "AttendStatus"));
        assertEquals(10, Json.integer(stored, "LateMin"));

        WeekTimeReportActivity report = launch(WeekTimeReportActivity.class, null);
        RecyclerView weeks = report.findViewById(R.id.recyclerView);
        // The report lists two weeks; the second row is week 16, now with one late teacher and
        // none normal.
        TestServer.await("report", () -> weeks.getAdapter().getItemCount() == 2);
        assertEquals("第16周", text(weeks, 1, R.id.tv_week));
        assertEquals("1人", text(weeks, 1, R.id.tv_chidao));
        assertEquals("0人", text(weeks, 1, R.id.tv_zhengchang));
    }

    @Test
    public void attendanceNeedsTeachersAndLateMinutes() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        TeacherAttendanceActivity activity = launch(TeacherAttendanceActivity.class, extras("title", "离校考勤", "index", 3));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestServer.await("duty teachers", () -> list.getAdapter().getItemCount() == 2);

        // Without a teacher chosen, attendance is refused with a toast.
        activity.findViewById(R.id.tv_attend).performClick();
        assertEquals("请选择教师", toast());
        clickItem(list, 1);
        // A chosen teacher with no late minutes is refused too, and neither refusal reaches
        // v1/weektime/setTeacherWeekDuty.
        activity.findViewById(R.id.tv_late).performClick();
        assertEquals("请输入迟到分钟数", toast());
        assertEquals(0, server.server().callCount("v1/weektime/setTeacherWeekDuty"));

        // Clicking row 1 again deselects it and then row 0 is chosen, so only row 0 is marked
        // absent.
        clickItem(list, 1);
        clickItem(list, 0);
        activity.findViewById(R.id.tv_absence).performClick();
        TestServer.await("absence stored", () -> "缺勤".equals(text(list, 0, R.id.tv_number)));
        assertEquals("未考勤", text(list, 1, R.id.tv_number));
    }

    @Test
    public void reportDrillsDownByWeek() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        WeekTimeReportActivity activity = launch(WeekTimeReportActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two week rows are expected; row 0 is week 15 with 4 people, 2 normal, 1 late and 1
        // absent.
        TestServer.await("report", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("第15周", text(list, 0, R.id.tv_week));
        assertEquals(Arrays.asList("4人", "2人", "1人", "1人"), Arrays.asList(text(list, 0, R.id.tv_weekPeople),
                text(list, 0, R.id.tv_zhengchang), text(list, 0, R.id.tv_chidao), text(list, 0, R.id.tv_queqin)));

        // Tapping the absent count opens WeekTimeStateActivity with index 2 and the row's week
        // number.
        item(list, 0).findViewById(R.id.tv_queqin).performClick();
        Intent absent = started(activity);
        assertEquals(WeekTimeStateActivity.class.getName(), absent.getComponent().getClassName());
        assertEquals(2, absent.getIntExtra("index", 0));
        assertEquals(15, absent.getIntExtra("WeekNo", 0));

        // Tapping the people count opens WeekTimePeopleActivity for the same week.
        item(list, 0).findViewById(R.id.tv_weekPeople).performClick();
        Intent people = started(activity);
        assertEquals(WeekTimePeopleActivity.class.getName(), people.getComponent().getClassName());
        assertEquals(15, people.getIntExtra("WeekNo", 0));
    }

    @Test
    public void teacherTabOpensTheFilteredTeacher() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        WeekTimeReportActivity activity = launch(WeekTimeReportActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestServer.await("report", () -> list.getAdapter().getItemCount() == 2);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Tab 1 switches the same list to per-teacher rows.
        tabs.getTabAt(1).select();
        assertEquals(Arrays.asList("王芳", "李明", "赵丽"), texts(list, R.id.tv_name));
        assertEquals("1", text(list, 0, R.id.tv_chidao));

        ((EditText) activity.findViewById(R.id.filter_edit)).setText("李");
        assertEquals(Arrays.asList("李明"), texts(list, R.id.tv_name));
        // Tapping a teacher's normal count opens that teacher's record with id and name; WeekNo is
        // 0 here, checked against a default of -1 so a missing extra would fail.
        item(list, 0).findViewById(R.id.tv_zhengchang).performClick();
        Intent person = started(activity);
        assertEquals(WeekTimePersionActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("t-li", person.getStringExtra("id"));
        assertEquals("李明", person.getStringExtra("name"));
        assertEquals(0, person.getIntExtra("WeekNo", -1));
    }

    @Test
    public void peopleOfAWeekByDutyType() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        WeekTimePeopleActivity activity = launch(WeekTimePeopleActivity.class, extras("WeekNo", 15));
        RecyclerView groups = activity.findViewById(R.id.recyclerView);
        // Three duty groups are expected; each group row holds its own nested recyclerView of
        // members.
        TestServer.await("duty people", () -> groups.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("值周领导", "值周负责人", "值周教师"), texts(groups, R.id.tv_name));
        RecyclerView teachers = item(groups, 2).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("王芳", "李明"), texts(teachers, R.id.item_menu_text));

        // Tapping a duty teacher opens that person's record for week 15.
        clickItem(teachers, 1);
        Intent person = started(activity);
        assertEquals(WeekTimePersionActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("t-li", person.getStringExtra("id"));
        assertEquals(15, person.getIntExtra("WeekNo", 0));

        // Tapping a member of the first group starts nothing and shows a toast instead.
        clickItem((RecyclerView) item(groups, 0).findViewById(R.id.recyclerView), 0);
        assertNull(started(activity));
        assertEquals("点击值周教师查看详情!", toast());
    }

    @Test
    public void personShowsCountsAndSlotsOfEachDay() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        WeekTimePersionActivity activity = launch(WeekTimePersionActivity.class,
                extras("WeekNo", 15, "name", "王芳", "id", "t-wang"));
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        // One day row is expected for this teacher in week 15.
        TestServer.await("records", () -> days.getAdapter().getItemCount() == 1);
        // The header shows the count of on-time arrivals, lates and absences; the day row shows
        // the morning, noon and leaving slots.
        assertEquals("到岗次数: 2次", ((TextView) activity.findViewById(R.id.tv_zc)).getText().toString());
        assertEquals("迟到次数: 1次", ((TextView) activity.findViewById(R.id.tv_cd)).getText().toString());
        assertEquals("缺勤次数: 0次", ((TextView) activity.findViewById(R.id.tv_qq)).getText().toString());
        assertEquals(Arrays.asList("正常", "迟到5分钟", "正常"), Arrays.asList(text(days, 0, R.id.tv_zs),
                text(days, 0, R.id.tv_zw), text(days, 0, R.id.tv_lx)));
        // The toolbar title joins the week number and the teacher's name.
        assertEquals("第15周--王芳", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void teachersWithAStatusOpenTheirRecords() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        // Index 1 lists the teachers with normal arrival; tapping one passes their name and id on.
        WeekTimeStateActivity onDuty = launch(WeekTimeStateActivity.class, extras("index", 1, "WeekNo", 15));
        RecyclerView list = onDuty.findViewById(R.id.recyclerView);
        TestServer.await("on duty", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("王芳", "李明"), texts(list, R.id.item_menu_text));
        assertEquals("第15周正常到岗", onDuty.getSupportActionBar().getTitle().toString());
        clickItem(list, 0);
        Intent person = started(onDuty);
        assertEquals("王芳", person.getStringExtra("name"));
        assertEquals("t-wang", person.getStringExtra("id"));

        // Index 2 lists the absent teachers for the same week, with its own title.
        WeekTimeStateActivity absent = launch(WeekTimeStateActivity.class, extras("index", 2, "WeekNo", 15));
        RecyclerView absentList = absent.findViewById(R.id.recyclerView);
        TestServer.await("absent", () -> absentList.getAdapter().getItemCount() == 1);
        assertEquals("李明", text(absentList, 0, R.id.item_menu_text));
        assertEquals("第15周缺勤人员", absent.getSupportActionBar().getTitle().toString());
    }
}
