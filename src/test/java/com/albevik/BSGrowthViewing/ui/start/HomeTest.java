/*
 * Robolectric tests for the home screen of each role, the "mine" tab, the class assistant and its
 * aide roles, adding and removing aides, QR-scan flows, the web page and the banner detail. Each
 * test signs in as one TestServer account (or none), builds the screen, taps tiles and checks the
 * intent that was started, the shown texts or rows written to the server store. Where the expected
 * values depend on seed data, they are computed from server.server().model() or store() before the
 * UI is checked. The static texts helper is also used by CircleTest.
 */
package com.albevik.BSGrowthViewing.ui.start;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.response.BannerBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.ui.BannerDetailActivity;
import com.albevik.BSGrowthViewing.ui.CampusOfficeActivity;
import com.albevik.BSGrowthViewing.ui.ClassAssistantActivity;
import com.albevik.BSGrowthViewing.ui.CourseTableActivity;
import com.albevik.BSGrowthViewing.ui.DailyManagerActivity;
import com.albevik.BSGrowthViewing.ui.HomeworkActivity;
import com.albevik.BSGrowthViewing.ui.MainActivity;
import com.albevik.BSGrowthViewing.ui.MyAidesActivity;
import com.albevik.BSGrowthViewing.ui.MyNoticeActivity;
import com.albevik.BSGrowthViewing.ui.RqCodeCaptureActivity;
import com.albevik.BSGrowthViewing.ui.ScanCodeResultActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.WebActivity;
import com.albevik.BSGrowthViewing.ui.fragment.CourseTableFragment;
import com.albevik.BSGrowthViewing.ui.fragment.DailyMenmberFragment;
import com.albevik.BSGrowthViewing.ui.fragment.HomeworkListFragment;
import com.albevik.BSGrowthViewing.ui.fragment.MineFragment;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.google.gson.JsonObject;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import schoolserver.Dates;
import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.tile;
import static com.albevik.BSGrowthViewing.ui.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页、“我的”与办公：功能表的点击、我的页、班级小助手与助手管理、扫码、网页与轮播详情
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * A fresh TestServer for each test method.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * The scan-result screen is built straight from the extras a scan would pass, with no camera.
     */
    @Test
    public void scannedPupilCanBeEvaluatedPersonally() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Intent result = new Intent(RuntimeEnvironment.getApplication(), ScanCodeResultActivity.class)
                .putExtra("studentId", "stu-1").putExtra("studentName", "张小明").putExtra("studentClass", "class-2-1");
        Activity choices = Robolectric.buildActivity(ScanCodeResultActivity.class, result).setup().get();
        RecyclerView grid = choices.findViewById(R.id.recyclerView);
        // Every tile except "课堂表现" is clicked. The head teacher's grid has two tiles (see
        // scannedPupilOffersTheTeachersEvaluations), so this clicks the other one.
        // texts(...).get(i) lines up with child i only while each tile holds one item_menu_text.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (!texts(grid, R.id.item_menu_text).get(i).equals("课堂表现")) {
                grid.getChildAt(i).performClick();
            }
        }
        Intent daily = StartTest.nextActivity(choices, 2000);
        assertEquals("com.albevik.BSGrowthViewing.ui.DailyManagerActivity", daily.getComponent().getClassName());
        // evaluationType 4, plus isScan, marks a personal evaluation of the scanned pupil.
        assertEquals(4, daily.getIntExtra("evaluationType", 0));
        assertEquals("stu-1", daily.getStringExtra("studentId"));
        assertTrue(daily.getBooleanExtra("isScan", false));
    }

    @Test
    public void homeCountersShowTheSchoolAndOpenTheClassRanking() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page is the fragment in container_main.
        View home = main.getSupportFragmentManager().findFragmentById(R.id.container_main).getView();
        // The expected pupil count comes from the server model for sch-1 with the "人" suffix, so
        // the test follows the seed data.
        String pupils = server.server().model().studentsOf("sch-1").size() + "人";
        TestServer.await("the counters", () -> pupils.equals(((TextView) home.findViewById(R.id.tv_person_count)).getText().toString()));
        assertEquals(server.server().model().classesOf("sch-1").size() + "班",
                ((TextView) home.findViewById(R.id.tv_class_count)).getText().toString());
        // Evaluations of the school in the current term, counted straight from the store.
        long evaluations = server.server().store().query("evaluations").eq("SchoolId", "sch-1")
                .eq("TermId", TestServer.currentTerm().getTermId()).count();
        assertEquals("本学期累计评价 " + evaluations + " 次", ((TextView) home.findViewById(R.id.tv_evluate_total)).getText().toString());
        home.findViewById(R.id.ll_class).performClick();
        Intent rank = StartTest.nextActivity(main, 2000);
        assertEquals("com.albevik.BSGrowthViewing.ui.HomeRankActivity", rank.getComponent().getClassName());
        // The class counter opens the ranking with memberType 3.
        assertEquals(3, rank.getIntExtra("memberType", 0));
    }

    @Test
    public void mainOffersANewerVersionAndKeepsTheTipState() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // Raising the server's Version setting to 2 makes the app find a newer version at
        // start-up.
        server.server().store().settings().getAsJsonObject("Version").addProperty("Version", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await("the update question", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前版本\n是否下载更新?", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        // At start-up the main activity also stores tipTime 60 in the "tip" preferences.
        TestServer.await("the tip state", () -> com.alnora.baselibrary.utils.SpUtils.getInstance("tip").getInt("tipTime") == 60);
    }

    @Test
    public void parentHomeListsTheClassMessagesAndATapOpensTheirModule() {
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.container_main).getView();
        // The list view may not exist yet, so it is checked for null before its rows are counted.
        TestServer.await("the messages", () -> home.findViewById(R.id.listview) != null
                && ((RecyclerView) home.findViewById(R.id.listview)).getChildCount() > 0);
        List<String> titles = texts(home.findViewById(R.id.listview), R.id.item_home_bit_title);
        // msg-1 is the class's homework message, msg-4 another class's
        assertTrue(titles.toString(), titles.contains("新的作业"));
        // The homework title appears once: the class's msg-1 is shown and another class's msg-4 is
        // not.
        assertEquals(1, java.util.Collections.frequency(titles, "新的作业"));

        // msg-7 names the self-management module: the tap opens its functions
        tile(home.findViewById(R.id.listview), "自主管理").performClick();
        Intent module = StartTest.nextActivity(main, 2000);
        // A message naming a module opens CampusOfficeActivity with the module name as its title.
        assertEquals(CampusOfficeActivity.class.getName(), module.getComponent().getClassName());
        assertEquals("自主管理", module.getStringExtra("title"));
        Activity office = Robolectric.buildActivity(CampusOfficeActivity.class, module).setup().get();
        // The module screen lists its five functions in a fixed order.
        assertEquals("[个人管理, 服务班级, 服务学校, 服务他人, 查看报告]",
                texts(office.findViewById(R.id.recyclerView), R.id.item_menu_text).toString());
    }

    @Test
    public void mineShowsTheTeachersWorkAndOpensTheDiaries() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rbtn_mine).performClick();
        // Today's evaluations by t-wang, filtered with Dates.isToday on EvaluationTime, give the
        // number the page should show.
        long today = server.server().store().query("evaluations").eq("TeacherId", "t-wang")
                .filter(e -> Dates.isToday(Json.str(e, "EvaluationTime"))).count();
        // Waits until the view exists and the summary endpoint has been called exactly once before
        // checking the text.
        TestServer.await("the work counts", () -> main.findViewById(R.id.tv_nowSun) != null
                && server.server().callCount("v1/growth/getMineSummary") == 1);
        TestServer.await("the shown count", () -> String.valueOf(today).equals(
                ((TextView) main.findViewById(R.id.tv_nowSun)).getText().toString()));
        assertEquals("王芳 教师", ((TextView) main.findViewById(R.id.tv_teacherName)).getText().toString());
        // The MineFragment view is looked up only after the tab click. If several are present, the
        // last one is used.
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = f.getView();
            }
        }
        // The "班级日志" tile on the mine page opens MyNoticeActivity.
        tile(mine.findViewById(R.id.recyclerView), "班级日志").performClick();
        assertEquals(MyNoticeActivity.class.getName(), StartTest.nextActivity(main, 2000).getComponent().getClassName());
    }

    @Test
    public void teacherAssistantOpensTheAidesOfItsKind() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Activity assistant = Robolectric.buildActivity(ClassAssistantActivity.class).setup().get();
        RecyclerView grid = assistant.findViewById(R.id.recyclerView);
        // The teacher's five assistant tiles are asserted right after setup, with no wait.
        assertEquals("[日常评价助手, 青雅课堂助手, 作业管理助手, 成绩录入助手, 自主管理]", texts(grid, R.id.item_menu_text).toString());
        tile(grid, "作业管理助手").performClick();
        Intent next = StartTest.nextActivity(assistant, 2000);
        assertEquals(MyAidesActivity.class.getName(), next.getComponent().getClassName());
        // The homework aide tile opens MyAidesActivity with PermissionType 1, the same type that
        // aidesAreAddedAndRemoved uses.
        assertEquals(1, next.getIntExtra("PermissionType", 0));
    }

    @Test
    public void studentAssistantListsTheAideRolesOfThePupil() {
        TestServer.signIn(TestServer.STUDENT, TestServer.PASSWORD);
        Activity assistant = Robolectric.buildActivity(ClassAssistantActivity.class).setup().get();
        RecyclerView grid = assistant.findViewById(R.id.recyclerView);
        // A pupil sees only the aide roles she holds, here a single one.
        TestServer.await("the aide roles", () -> grid.getChildCount() == 1);
        assertEquals("[作业管理助手]", texts(grid, R.id.item_menu_text).toString());
        // The subtitle names the granting teacher and subject.
        assertEquals("[王芳(数学)]", texts(grid, R.id.tv_subtitle).toString());
    }

    @Test
    public void everyTileOfTheParentsAndTheAdminsHomeOpensAScreen() throws Exception {
        // Each account signs in again and builds its own MainActivity inside the same test.
        for (String account : new String[]{TestServer.PARENT, TestServer.ADMIN}) {
            TestServer.signIn(account, TestServer.PASSWORD);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView grid = main.getSupportFragmentManager().findFragmentById(R.id.container_main).getView()
                    .findViewById(R.id.recyclerView);
            List<String> tiles = texts(grid, R.id.item_menu_text);
            // Checking that tiles is not empty keeps the inner loop from passing with nothing to
            // click.
            assertTrue(account, !tiles.isEmpty());
            for (String name : tiles) {
                tile(grid, name).performClick();
                Intent next = StartTest.nextActivity(main, 2000);
                // The target activity is built by reflection from the intent's class name;
                // asSubclass fails if that class is not an Activity.
                Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                // A screen that calls finish() during setup, for example on missing extras, fails
                // here, with the account and tile named in the message.
                assertTrue(account + " " + name, !screen.isFinishing());
            }
        }
    }

    @Test
    public void parentsAssistantOpensEachAideRoleOfTheChild() {
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tile(main.getSupportFragmentManager().findFragmentById(R.id.container_main).getView()
                .findViewById(R.id.recyclerView), "班级助手").performClick();
        // Screens.follow opens the activity that the click started and returns it.
        ClassAssistantActivity assistant = Screens.follow(main, ClassAssistantActivity.class);
        RecyclerView grid = assistant.findViewById(R.id.recyclerView);
        TestServer.await("the child's aide roles", () -> grid.getChildCount() == 3);
        assertEquals("[作业管理助手, 青雅课堂助手, 日常评价助手]", texts(grid, R.id.item_menu_text).toString());
        // The third role, 日常评价助手, has an empty subtitle.
        assertEquals("[李明(语文), 李明(语文), ]", texts(grid, R.id.tv_subtitle).toString());

        // 李明's homework: the week of hw-2
        tile(grid, "作业管理助手").performClick();
        HomeworkActivity homework = Screens.follow(assistant, HomeworkActivity.class);
        View list = Screens.fragment(homework, HomeworkListFragment.class).getView();
        // 打开时本周作业的回复（本周没有时为空列表）可能晚于所选周的回复：先等它的加载框关闭
        Screens.awaitLoaded("this week's homework", Screens.fragment(homework, HomeworkListFragment.class));
        // The date part of hw-2's CreateTime is the first ten characters.
        String given = Json.str(server.server().store().byId("homework", "hw-2"), "CreateTime").substring(0, 10);
        List<WeekBean> weeks = TermManager.getInstance().getWeekList();
        // Finds the term week whose begin and end date prefixes enclose that day, comparing them
        // as strings, which orders them correctly only for a fixed-width, year-first format. The
        // last enclosing week wins, and week stays -1 if none does.
        int week = -1;
        for (int i = 0; i < weeks.size(); i++) {
            if (weeks.get(i).BeginDay.substring(0, 10).compareTo(given) <= 0 && weeks.get(i).EndDay.substring(0, 10).compareTo(given) >= 0) {
                week = i;
            }
        }
        // Opens the week picker and chooses the week found above.
        Screens.click(list.findViewById(R.id.ll_week));
        Screens.pick(week);
        RecyclerView rows = Screens.list(list, R.id.recyclerView);
        // hw-2 is given to two classes: one row each
        TestServer.await("李明's homework", () -> Screens.count(rows) == 2);
        assertEquals("熟读并背诵，家长签字", Screens.text(rows, 0, R.id.tv_content));

        // 李明's timetable
        tile(grid, "青雅课堂助手").performClick();
        CourseTableActivity table = Screens.follow(assistant, CourseTableActivity.class);
        // The timetable counts as loaded once a view with the class name 一年级2班 appears.
        TestServer.await("李明's lessons", () -> withText(Screens.fragment(table, CourseTableFragment.class).getView(), "一年级2班") != null);

        // 王芳's daily evaluation of the class
        tile(grid, "日常评价助手").performClick();
        DailyManagerActivity daily = Screens.follow(assistant, DailyManagerActivity.class);
        // awaitTop waits until DailyMenmberFragment is the top fragment of the daily screen before
        // its list is read.
        RecyclerView members = Screens.awaitTop(daily, DailyMenmberFragment.class).getView().findViewById(R.id.recyclerView);
        Screens.awaitItems("the class", members, 6);
        // Six list items are waited for, while the first tab reads five members.
        assertEquals("成员(5)", ((TabLayout) daily.findViewById(R.id.tablayout)).getTabAt(0).getText().toString());
    }

    @Test
    public void aPupilsScanStoresHerEvaluation() {
        TestServer.signIn(TestServer.STUDENT, TestServer.PASSWORD);
        // The camera permission is granted before the home screen is built, so the scanner can
        // open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.clickText(Screens.list(main.getSupportFragmentManager().findFragmentById(R.id.container_main).getView(),
                R.id.recyclerView), "扫一扫");
        RqCodeCaptureActivity scanner = Screens.follow(main, RqCodeCaptureActivity.class);
        CaptureFragment camera = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // handleDecode is fed a QR payload (Id, XM, ClassId) directly, without the camera.
        camera.handleDecode("{\"Id\":\"stu-2\",\"XM\":\"李小红\",\"ClassId\":\"class-2-1\"}", null);
        // The store is read through server.server().locked(...) in both the wait and the read
        // below.
        TestServer.await("the stored evaluation", () -> server.server().locked(() ->
                server.server().store().query("evaluations").eq("ObjectId", "stu-2").eq("CollectType", 2).count()) == 1);
        JsonObject stored = server.server().locked(() -> server.server().store().query("evaluations").eq("CollectType", 2).first());
        // The stored evaluation is created by the pupil's user s-2, in the scanned class and the
        // current term.
        assertEquals("s-2", Json.str(stored, "CreateUserId"));
        assertEquals("class-2-1", Json.str(stored, "ClassId"));
        assertEquals(TestServer.currentTerm().getTermId(), Json.str(stored, "TermId"));
    }

    @Test
    public void aidesAreAddedAndRemoved() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAidesActivity.class)
                .putExtra("title", "作业管理助手").putExtra("PermissionType", 1);
        Activity aides = Robolectric.buildActivity(MyAidesActivity.class, intent).setup().get();
        RecyclerView grid = aides.findViewById(R.id.recyclerView);
        // One existing aide is expected for this teacher and permission type.
        TestServer.await("the aides", () -> grid.getChildCount() == 1);
        assertEquals("[李小红]", texts(grid, R.id.item_menu_text).toString());

        // menu_added opens a dialog listing the class's pupils.
        aides.onOptionsItemSelected(new RoboMenuItem(R.id.menu_added));
        TestServer.await("the pupils", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView pupils = choose.getListView();
        // 李小红 is an aide already, so the dialog starts with 张小明
        assertEquals("张小明", ((TextView) pupils.getChildAt(0)).getText().toString());
        // Picks the first pupil and confirms, which should add stu-1 as an aide.
        pupils.performItemClick(pupils.getChildAt(0), 0, 0);
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await("the new aide", () -> grid.getChildCount() == 2);
        assertEquals(1, server.server().store().query("aides").eq("TeacherId", "t-wang").eq("StudentId", "stu-1").eq("PermissionType", 1).count());

        // After menu_save and idling the looper, a tap on row 0 (李小红, stu-2) asks for removal,
        // which the positive button confirms.
        aides.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await("the removal", () -> grid.getChildCount() == 1);
        // The removal is checked against stu-2 with PermissionType 1.
        assertEquals(0, server.server().store().query("aides").eq("StudentId", "stu-2").eq("PermissionType", 1).count());
    }

    @Test
    public void scannedPupilOffersTheTeachersEvaluations() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // Without extras, the scanner runs in the plain teacher mode.
        Activity scanner = Robolectric.buildActivity(RqCodeCaptureActivity.class).setup().get();
        CaptureFragment camera = (CaptureFragment) ((android.support.v4.app.FragmentActivity) scanner)
                .getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        camera.handleDecode("{\"Id\":\"stu-1\",\"XM\":\"张小明\",\"ClassId\":\"class-2-1\"}", null);
        Intent result = StartTest.nextActivity(scanner, 2000);
        assertEquals(ScanCodeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("stu-1", result.getStringExtra("studentId"));

        Activity choices = Robolectric.buildActivity(ScanCodeResultActivity.class, result).setup().get();
        RecyclerView grid = choices.findViewById(R.id.recyclerView);
        // The head teacher gets exactly two evaluation tiles for a scanned pupil.
        assertEquals(2, grid.getChildCount());
        tile(grid, "课堂表现").performClick();
        Intent course = StartTest.nextActivity(choices, 2000);
        // 课堂表现 opens the timetable with the pupil's name and isScan, so a lesson can be chosen for
        // the evaluation.
        assertEquals(CourseTableActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("张小明", course.getStringExtra("studentName"));
        assertTrue(course.getBooleanExtra("isScan", false));
    }

    @Test
    public void boothScanOpensThePracticeEvaluationOnlyForMembers() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // In booth mode (isBooth, activityId club-1, activityType 2), a scan is checked against
        // the activity's members.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RqCodeCaptureActivity.class)
                .putExtra("isBooth", true).putExtra("activityId", "club-1").putExtra("activityType", 2);
        Activity scanner = Robolectric.buildActivity(RqCodeCaptureActivity.class, intent).setup().get();
        CaptureFragment camera = (CaptureFragment) ((android.support.v4.app.FragmentActivity) scanner)
                .getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        camera.handleDecode("{\"Id\":\"stu-1\",\"XM\":\"张小明\",\"ClassId\":\"class-2-1\"}", null);
        // A member's scan opens PracticeEvaluateActivity, with a title made of "评价" plus the
        // pupil's name. The wait limit here is 3000.
        Intent practice = StartTest.nextActivity(scanner, 3000);
        assertEquals("com.albevik.BSGrowthViewing.ui.PracticeEvaluateActivity", practice.getComponent().getClassName());
        assertEquals("评价张小明", practice.getStringExtra("evaluateTitle"));

        // stu-2 is not a member of club-1
        camera.handleDecode("{\"Id\":\"stu-2\",\"XM\":\"李小红\",\"ClassId\":\"class-2-1\"}", null);
        // A second scan of a non-member starts no screen and shows a refusal toast instead.
        TestServer.await("the refusal", () -> org.robolectric.shadows.ShadowToast.showedToast("该学生没参与此活动!"));
    }

    @Test
    public void webPageLoadsTheUrlWithItsParameters() {
        // A bare Activity serves as the host; no sign-in is needed for this test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.startWithoutParam(host, new String[]{"id", "userId"}, new String[]{"notice-1", "t-wang"},
                "file:///android_asset/html/views/InformationDetail.html");
        // startWithoutParam only starts WebActivity, so its intent is taken from the host and
        // built separately.
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        String loaded = shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The names and values are appended after "?" to the base URL. The order of the pairs is
        // not asserted.
        assertTrue(loaded, loaded.startsWith("file:///android_asset/html/views/InformationDetail.html?"));
        assertTrue(loaded, loaded.contains("id=notice-1") && loaded.contains("userId=t-wang"));
    }

    @Test
    public void bannerDetailShowsTheBanner() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        JsonObject stored = server.server().store().byId("banners", "banner-1");
        // The stored JSON is mapped onto BannerBean with Gson, giving the same object the app
        // passes in the "banner" extra.
        BannerBean banner = new com.google.gson.Gson().fromJson(stored, BannerBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerDetailActivity.class).putExtra("banner", banner);
        Activity detail = Robolectric.buildActivity(BannerDetailActivity.class, intent).setup().get();
        assertEquals("青雅读书节", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("第五届青雅读书节开幕", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    /** 各项里 id 为 textId 的文字（0 = 全部文字） */
    static List<String> texts(RecyclerView list, int textId) {
        // Only the attached child views are read, so rows that are not laid out are missed.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Texts come in row order, and depth-first within each row.
            collect(list.getChildAt(i), textId, texts);
        }
        return texts;
    }

    private static void collect(View view, int textId, List<String> texts) {
        // Any TextView subclass counts, Button among them. With textId 0, every TextView is taken.
        if (view instanceof TextView && (textId == 0 || view.getId() == textId)) {
            texts.add(((TextView) view).getText().toString());
        }
        // Unlike CircleTest.find, the walk goes on into the children of a matching view.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), textId, texts);
            }
        }
    }
}
