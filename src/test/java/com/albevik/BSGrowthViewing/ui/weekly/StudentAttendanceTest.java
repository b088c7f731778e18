/*
 * Exercises the pupil attendance screen as the head teacher. It signs checked pupils in, lists
 * those leaving school, refuses a sign with nobody checked, and builds the attendance report with
 * its ranges, sorting and back navigation. The private helpers find a fragment's list by its tag
 * and read a row's state from whether its check box is visible. After each action the tests poll
 * the adapters and toasts with TestServer.await, then inspect the records the server stored.
 */
package com.albevik.BSGrowthViewing.ui.weekly;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.adapter.StudentAttendanceAdapter;
import com.albevik.BSGrowthViewing.ui.CampusOfficeActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.StudentAttendanceAcitivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.clickItem;
import static com.albevik.BSGrowthViewing.ui.Screens.idle;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.texts;
import static com.albevik.BSGrowthViewing.ui.Screens.toast;
import static com.albevik.BSGrowthViewing.ui.Screens.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 学生考勤（班主任王芳，二年级1班五名学生；种子里张小明、李小红、王小刚今天已入校，张小明昨天入校并离校）：
 * 补签、离校与未选学生、考勤报表的区间与排序、返回
 */
@RunWith(RobolectricTestRunner.class)
public class StudentAttendanceTest {

    /**
     * A fresh TestServer for each test method.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Signs in and launches the attendance screen with no extras.
     */
    private StudentAttendanceAcitivity open() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        return launch(StudentAttendanceAcitivity.class, null);
    }

    /**
     * The fragment must already be attached under the given tag, or getView cannot be reached.
     */
    private static RecyclerView list(StudentAttendanceAcitivity activity, String fragment) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(fragment);
        return f.getView().findViewById(R.id.recyclerView);
    }

    /**
     * A row counts as not yet signed when its check box is visible; signed rows hide it.
     */
    private static boolean unsigned(RecyclerView list, int position) {
        return item(list, position).findViewById(R.id.item_attendance_check).getVisibility() == View.VISIBLE;
    }

    @Test
    public void signsInTheCheckedPupils() {
        StudentAttendanceAcitivity activity = open();
        RecyclerView pupils = list(activity, "StudentAttendanceFragment");
        // Six items are expected: an "all" row at position 0 followed by the five pupils.
        TestServer.await("pupils", () -> pupils.getAdapter().getItemCount() == 6);
        assertEquals(Arrays.asList("全部", "张小明", "李小红", "王小刚", "刘小丽", "陈小东"), texts(pupils, R.id.item_attendance_name));
        assertFalse(unsigned(pupils, 1));
        assertTrue(unsigned(pupils, 4));

        // Clicking the "all" row checks the not-yet-signed pupils at positions 4 and 5.
        clickItem(pupils, 0);
        assertTrue(((CheckBox) item(pupils, 4).findViewById(R.id.item_attendance_check)).isChecked());
        assertTrue(((CheckBox) item(pupils, 5).findViewById(R.id.item_attendance_check)).isChecked());
        // Row 1 is already signed; the expected count of 2 in the toast shows this click adds
        // nobody to the sign-in.
        clickItem(pupils, 1);
        activity.findViewById(R.id.tv_sign).performClick();
        // The toast and row 4 losing its check box are awaited together; row 5 is awaited on its
        // own after the list reloads.
        TestServer.await("signed", () -> "签到成功，共2人".equals(toast()) && !unsigned(pupils, 4));
        TestServer.await("reloaded", () -> !unsigned(pupils, 5));

        // The store is queried for attendance records with SourceType 2; exactly the two new ones
        // must be there, created by the head teacher, with RecordType 1 for a sign-in.
        List<JsonObject> signed = server.server().store().query("attendance").eq("SourceType", 2).list();
        assertEquals(2, signed.size());
        assertEquals("王芳", Json.str(signed.get(0), "CreateUserName"));
        assertEquals(1, Json.integer(signed.get(0), "RecordType"));
    }

    @Test
    public void leavingListAndNothingChecked() {
        StudentAttendanceAcitivity activity = open();
        RecyclerView pupils = list(activity, "StudentAttendanceFragment");
        TestServer.await("pupils", () -> pupils.getAdapter().getItemCount() == 6);
        // Switching to the leave-school option reloads the items; the wait watches for RecordType
        // 2 on item 1.
        activity.findViewById(R.id.rb_leave_school).performClick();
        TestServer.await("leaving", () -> ((StudentAttendanceAdapter) pupils.getAdapter()).getItem(1).getRecordType() == 2);
        // Positions 1 to 5 are the pupils, and every one must still be unsigned for leaving.
        for (int i = 1; i < 6; i++) {
            assertTrue("nobody left today", unsigned(pupils, i));
        }
        activity.findViewById(R.id.tv_sign).performClick();
        // With nothing checked, a toast refuses the sign, and no call to
        // v1/attendance/getAttendanceStatus is made.
        assertEquals("请选择学生", toast());
        assertEquals(0, server.server().callCount("v1/attendance/getAttendanceStatus"));
    }

    /** 首页 校园办公 → 学生考勤；报表返回后签到，再开报表点本周，显示签到后的数字 */
    @Test
    public void reportCountsSortsAndGoesBack() {
        // The screen is reached from the home grid through the campus-office tile, as the head
        // teacher.
        CampusOfficeActivity office = Screens.fromHome(TestServer.HEAD_TEACHER, "校园办公", CampusOfficeActivity.class);
        StudentAttendanceAcitivity activity = Screens.tile(office, "学生考勤", StudentAttendanceAcitivity.class);
        // The title is kept so it can be compared after going back from the report.
        String title = activity.getSupportActionBar().getTitle().toString();
        assertTrue(title.startsWith("考勤\t"));
        // Opening the report swaps the toolbar title and hides the report menu item.
        menu(activity, R.id.menu_report);
        assertEquals("考勤报表", activity.getSupportActionBar().getTitle().toString());
        assertFalse(activity.toolbar.getMenu().findItem(R.id.menu_report).isVisible());

        RecyclerView rows = list(activity, "StudentAttendanceReportFragment");
        // Five report rows, one per pupil, are expected for the default week range.
        TestServer.await("this week", () -> rows.getAdapter().getItemCount() == 5);
        ViewGroup ranges = activity.findViewById(R.id.attendance_flex);
        // Child 4 of the range strip is clicked, and the wait below reads the term's numbers.
        ranges.getChildAt(4).performClick();
        // 本期的上学日比一周多，从未入校的刘小丽未入校天数超过 5 即是本期的结果
        TestServer.await("this term", () -> Integer.parseInt(text(rows, 3, R.id.item_attendance_report_noin)) > 5);
        // The first row's pupil has 2 school entries and 1 leave in this range.
        assertEquals("张小明", text(rows, 0, R.id.item_attendance_report_name));
        assertEquals("2", text(rows, 0, R.id.item_attendance_report_in));
        assertEquals("1", text(rows, 0, R.id.item_attendance_report_leave));

        // tv_order1 sorts by the entry count ascending, so the pupil with 2 moves from the first
        // row to the last.
        activity.findViewById(R.id.tv_order1).performClick();
        idle();
        assertEquals(Arrays.asList("0", "0", "1", "1", "2"), texts(rows, R.id.item_attendance_report_in));
        assertEquals("张小明", text(rows, 4, R.id.item_attendance_report_name));

        // Back from the report restores the attendance title and shows the report menu item again.
        activity.onBackPressed();
        idle();
        assertEquals(title, activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.toolbar.getMenu().findItem(R.id.menu_report).isVisible());

        RecyclerView pupils = list(activity, "StudentAttendanceFragment");
        TestServer.await("pupils", () -> pupils.getAdapter().getItemCount() == 6);
        // Position 4 is still unsigned here, so signing it alone gives a count of 1.
        clickItem(pupils, 4);
        activity.findViewById(R.id.tv_sign).performClick();
        TestServer.await("signed", () -> "签到成功，共1人".equals(toast()));
        menu(activity, R.id.menu_report);
        ((ViewGroup) activity.findViewById(R.id.attendance_flex)).getChildAt(0).performClick();
        // The row is found by the pupil's name, since sorting may have moved it, and its entry
        // count must become 1.
        TestServer.await("刘小丽 in this week", () ->
                "1".equals(text(rows, texts(rows, R.id.item_attendance_report_name).indexOf("刘小丽"), R.id.item_attendance_report_in)));
    }
}
