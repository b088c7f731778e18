/*
 * Drives the weekly-report screens end to end under Robolectric, against a TestServer rule that
 * starts with seeded weeklies. Each test checks what the lists, toolbar and detail pages show, and
 * what the server's store and call counts record afterwards. The helpers sign in and launch
 * WeeklyActivity, reach a page through the fragment manager by tag, and fetch its recyclerView by
 * id. chooseWeek switches weeks through the popup list. Adapters fill only after the server
 * replies, so every check on a list first waits in TestServer.await until the expected item count
 * arrives. Every launch follows a sign-in as the user whose view is being checked.
 */
package com.albevik.BSGrowthViewing.ui.weekly;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.CampusOfficeActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.WeeklyActivity;
import com.albevik.BSGrowthViewing.ui.WeeklySearchActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.clickItem;
import static com.albevik.BSGrowthViewing.ui.Screens.idle;
import static com.albevik.BSGrowthViewing.ui.Screens.item;
import static com.albevik.BSGrowthViewing.ui.Screens.launch;
import static com.albevik.BSGrowthViewing.ui.Screens.menu;
import static com.albevik.BSGrowthViewing.ui.Screens.text;
import static com.albevik.BSGrowthViewing.ui.Screens.texts;
import static com.albevik.BSGrowthViewing.ui.Screens.title;
import static com.albevik.BSGrowthViewing.ui.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 周报：周报管理（写、删、换周次）、周报查阅与统计、周报查询
 * （种子：第15周王芳、李明各一篇，第14周王芳一篇，本周即第16周李明一篇；学校有四位教师）
 */
@RunWith(RobolectricTestRunner.class)
public class WeeklyTest {

    /**
     * JUnit builds a new instance of the class for every test method, so each test gets its own
     * TestServer field, and reads its store and call counts through server.server().
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * The tests that pass 274 look up WeeklyManagementFragment, and those that pass 275 look up
     * WeeklyOverviewFragment or WeeklyStatisticsFragment. The sign-in has to happen before launch
     * so the activity starts as that user.
     */
    private static WeeklyActivity open(String userName, int type) {
        TestServer.signIn(userName, TestServer.PASSWORD);
        Bundle extras = new Bundle();
        extras.putString("title", "周报");
        extras.putInt("type", type);
        return launch(WeeklyActivity.class, extras);
    }

    private static View page(WeeklyActivity activity, String fragment) {
        // findFragmentByTag returns null for an unknown or unattached tag, so a wrong tag fails
        // here with a NullPointerException rather than an assertion message.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(fragment);
        return f.getView();
    }

    private static RecyclerView list(WeeklyActivity activity, String fragment) {
        return page(activity, fragment).findViewById(R.id.recyclerView);
    }

    /** 点周次名，在弹出的周次列表里选 week */
    private static void chooseWeek(WeeklyActivity activity, String week) {
        activity.findViewById(R.id.weekly_week_name).performClick();
        // Runs the main looper so the popup opened by the click exists before it is looked up.
        idle();
        // Takes the most recently shown popup window and casts its content view to RecyclerView,
        // so this relies on the week list being the last popup opened.
        RecyclerView weeks = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < weeks.getAdapter().getItemCount(); i++) {
            if (week.equals(((TextView) item(weeks, i)).getText().toString())) {
                clickItem(weeks, i);
                return;
            }
        }
        // Reached only when no row's text equals week exactly; the first matching row is clicked
        // and the loop stops there.
        throw new AssertionError("no " + week);
    }

    /** 首页 校园办公 → 办公事务 → 周报管理；写两篇，每次保存都回到列表 */
    @Test
    public void writesAWeeklyOfTheWeek() {
        // Reaches the activity through the home tiles as the course teacher rather than through
        // open(), so the navigation path is part of what is tested.
        CampusOfficeActivity office = Screens.fromHome(TestServer.COURSE_TEACHER, "校园办公", CampusOfficeActivity.class);
        CampusOfficeActivity affairs = Screens.tile(office, "办公事务", CampusOfficeActivity.class);
        WeeklyActivity activity = Screens.tile(affairs, "周报管理", WeeklyActivity.class);
        RecyclerView list = list(activity, "WeeklyManagementFragment");
        // Before anything else, the management list shows only this teacher's weekly for the
        // current week, and the week label defaults to that week.
        TestServer.await("own weeklies", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("第16周教学周报", text(list, 0, R.id.item_weekly_title));
        assertEquals("组织了朗读比赛。", text(list, 0, R.id.item_weekly_content));
        assertEquals("第16周", ((TextView) activity.findViewById(R.id.weekly_week_name)).getText().toString());

        menu(activity, R.id.menu_added);
        assertEquals("新增周记", title(activity));
        View added = page(activity, "WeeklyAddedFragment");
        ((EditText) added.findViewById(R.id.et_weekly_title)).setText("第16周补充周报");
        ((EditText) added.findViewById(R.id.et_weekly_content)).setText("完成单元测验。");
        // The new entry appears at index 0, so the list puts the newest first.
        menu(activity, R.id.menu_save);
        TestServer.await("saved", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("第16周补充周报", text(list, 0, R.id.item_weekly_title));
        // After a save, the title is cleared, the add item is back in the menu, and the form
        // fields are emptied. That is why the same added view is reused for the second entry
        // without looking the fragment up again.
        assertEquals("", title(activity));
        assertTrue(activity.toolbar.getMenu().findItem(R.id.menu_added).isVisible());
        assertEquals("", ((EditText) added.findViewById(R.id.et_weekly_title)).getText().toString());

        // The stored record carries the signed-in teacher's id and the current week number, 16,
        // not only the text typed in.
        JsonObject stored = server.server().store().query("weeklies").eq("Title", "第16周补充周报").first();
        assertEquals("t-li", Json.str(stored, "UserId"));
        assertEquals(16, Json.integer(stored, "WeekNo"));
        assertEquals("完成单元测验。", Json.str(stored, "Content"));

        menu(activity, R.id.menu_added);
        ((EditText) added.findViewById(R.id.et_weekly_title)).setText("第16周家访记录");
        ((EditText) added.findViewById(R.id.et_weekly_content)).setText("走访三户家庭。");
        menu(activity, R.id.menu_save);
        TestServer.await("saved again", () -> list.getAdapter().getItemCount() == 3);
        // Three titles, newest first: the two added in this test, then the seeded one.
        assertEquals(Arrays.asList("第16周家访记录", "第16周补充周报", "第16周教学周报"), texts(list, R.id.item_weekly_title));
        assertEquals("", title(activity));
        // Exactly one stored record with this title, so a single save creates a single weekly.
        assertEquals(1, server.server().store().query("weeklies").eq("Title", "第16周家访记录").count());
    }

    @Test
    public void anEmptyWeeklyIsNotSent() {
        // Validation checks the title first and the content second, each with its own toast.
        WeeklyActivity activity = open(TestServer.COURSE_TEACHER, 274);
        menu(activity, R.id.menu_added);
        menu(activity, R.id.menu_save);
        assertEquals("请输入周记标题", toast());
        View added = page(activity, "WeeklyAddedFragment");
        ((EditText) added.findViewById(R.id.et_weekly_title)).setText("标题");
        menu(activity, R.id.menu_save);
        assertEquals("请输入周记内容", toast());
        // A call count of zero shows that both checks run on the client, before any createWeekly
        // request is sent.
        assertEquals(0, server.server().callCount("v1/weekly/createWeekly"));
    }

    @Test
    public void deletesAndChangesWeek() {
        WeeklyActivity activity = open(TestServer.COURSE_TEACHER, 274);
        RecyclerView list = list(activity, "WeeklyManagementFragment");
        TestServer.await("own weeklies", () -> list.getAdapter().getItemCount() == 1);
        // The delete button opens a confirmation dialog; pressing its positive button is what
        // sends the delete.
        item(list, 0).findViewById(R.id.item_weekly_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await("deleted", () -> list.getAdapter().getItemCount() == 0);
        // weekly-4 is the seeded record that was the list's only item, and it is gone from the
        // store.
        assertNull(server.server().store().byId("weeklies", "weekly-4"));

        // Switching weeks reloads the list with this teacher's single weekly for week 15.
        chooseWeek(activity, "第15周");
        TestServer.await("week 15", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("第15周教学周报", text(list, 0, R.id.item_weekly_title));
        assertEquals("第15周", ((TextView) activity.findViewById(R.id.weekly_week_name)).getText().toString());
    }

    @Test
    public void readingMarksTheWeeklyRead() {
        WeeklyActivity activity = open(TestServer.ADMIN, 275);
        RecyclerView list = list(activity, "WeeklyOverviewFragment");
        // 先等本周（第16周）的列表到达，它可能晚于第15周的回复
        TestServer.await("week 16", () -> list.getAdapter().getItemCount() == 1);
        // Switching only after week 16 has arrived keeps a late week-16 reply from being mistaken
        // for the week-15 result.
        chooseWeek(activity, "第15周");
        TestServer.await("week 15", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("第15周教学周报", "第15周班级周报"), texts(list, R.id.item_weekly_title));

        // Opening a row replaces the tabs with the detail page, so the tab layout is hidden while
        // the detail shows.
        clickItem(list, 1);
        assertEquals("周记详情", title(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.tablayout).getVisibility());
        View detail = page(activity, "WeeklyDetailFragment");
        assertEquals("本周班级纪律良好，口算比赛取得好成绩。",
                ((TextView) detail.findViewById(R.id.tv_weekly_detail_content)).getText().toString());
        // The detail request is sent once, and afterwards the record's ReadUserIds holds exactly
        // the signed-in admin's id.
        TestServer.await("marked read", () -> server.server().callCount("v1/weekly/getWeeklyDetail") == 1);
        assertEquals(Collections.singletonList("t-admin"),
                Json.strings(server.server().store().byId("weeklies", "weekly-1"), "ReadUserIds"));

        // Back from the detail returns to the overview, bringing back the tabs and the search
        // icon, and leaves the activity running instead of finishing it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tablayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_search).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void statisticsOfTheWeek() {
        WeeklyActivity activity = open(TestServer.ADMIN, 275);
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Tab index 1 holds the statistics page.
        tabs.getTabAt(1).select();
        idle();
        View page = page(activity, "WeeklyStatisticsFragment");
        TextView week = page.findViewById(R.id.tv_week_count);
        // Waits for both the week count text and exactly one statistics call, so the remaining
        // fields are read only after that reply has been shown.
        TestServer.await("statistics", () -> "1".equals(week.getText().toString())
                && server.server().callCount("v1/weekly/getWeeklyStatistics") == 1);
        // Four weeklies in the term, from the seed's three weeks. With four teachers and one
        // submission this week, 4 − 1 = 3 have not submitted.
        assertEquals("4", ((TextView) page.findViewById(R.id.tv_term_count)).getText().toString());
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_not_submit_count)).getText().toString());
        assertEquals("李明", ((TextView) page.findViewById(R.id.tv_submitted_teachers)).getText().toString());
        assertEquals("王芳、赵丽、陈建国", ((TextView) page.findViewById(R.id.tv_not_submitted_teachers)).getText().toString());
        // On the statistics tab the week name is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.weekly_week_name).getVisibility());
    }

    @Test
    public void searchFindsAndOpensAWeekly() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        Bundle extras = new Bundle();
        // No title extra is passed here, unlike open(); only type is needed to start the search.
        extras.putInt("type", 275);
        WeeklySearchActivity activity = launch(WeeklySearchActivity.class, extras);
        View page = activity.getSupportFragmentManager().findFragmentByTag("WeeklySearchFragment").getView();
        // Relies on the search view's child order: child 0 is the text field and child 1 triggers
        // the search.
        ViewGroup search = page.findViewById(R.id.searchView);
        ((EditText) search.getChildAt(0)).setText("古诗");
        search.getChildAt(1).performClick();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        TestServer.await("found", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("第15周教学周报", text(list, 0, R.id.item_weekly_title));
        // Search results hide the delete button even for the admin.
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.item_weekly_delete).getVisibility());

        clickItem(list, 0);
        assertEquals("周记详情", activity.getSupportActionBar().getTitle().toString());
        View detail = activity.getSupportFragmentManager().findFragmentByTag("WeeklyDetailFragment").getView();
        assertEquals("第15周教学周报", ((TextView) detail.findViewById(R.id.tv_weekly_detail_title)).getText().toString());

        // Back from the detail returns to the search page, whose title comes back.
        activity.onBackPressed();
        idle();
        assertEquals("周记查询", activity.getSupportActionBar().getTitle().toString());
    }
}
