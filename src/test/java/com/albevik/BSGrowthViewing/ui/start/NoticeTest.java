/*
 * Drives the contacts, school-notice and album screens under Robolectric against the TestServer
 * rule, which each test signs into as one role before any activity is built. A test either builds
 * its screen directly with Robolectric.buildActivity or clicks through from MainActivity with the
 * Screens helpers. It then waits with TestServer.await for the asynchronous replies to fill a
 * RecyclerView before asserting on shown texts, started Intents or records the server stored. The
 * tall qualifier in @Config gives a 2000dp high window, so more rows are laid out as children, and
 * the getChildCount waits count those children.
 */
package com.albevik.BSGrowthViewing.ui.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.adapter.SchoolNoticeListAdapter;
import com.albevik.BSGrowthViewing.bean.VisitorBean;
import com.albevik.BSGrowthViewing.bean.response.ContactsBean;
import com.albevik.BSGrowthViewing.bean.response.DiaryInfo;
import com.albevik.BSGrowthViewing.ui.AddNoticeActivity;
import com.albevik.BSGrowthViewing.ui.AlbumActivity;
import com.albevik.BSGrowthViewing.ui.CampusOfficeActivity;
import com.albevik.BSGrowthViewing.ui.ContactsActivity;
import com.albevik.BSGrowthViewing.ui.MainActivity;
import com.albevik.BSGrowthViewing.ui.OtherSpaceActivity;
import com.albevik.BSGrowthViewing.ui.SchoolNoticeActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.WebActivity;
import com.albevik.BSGrowthViewing.ui.fragment.AlbumFragment;
import com.albevik.BSGrowthViewing.ui.fragment.MineFragment;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import schoolserver.Json;

import static com.albevik.BSGrowthViewing.ui.Screens.tile;
import static com.albevik.BSGrowthViewing.ui.start.HomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 通讯录、校园公告（阅读、发布）和相册
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class NoticeTest {

    /**
     * JUnit makes a new test-class instance for each test method, so every test gets its own
     * TestServer rule and its own server store.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void contactsListTheClassAndOpenAPupilsParentSpace() {
        // Signing in comes first so that the activity built on the next line starts under the
        // head-teacher account.
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Activity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        RecyclerView list = contacts.findViewById(R.id.rv);
        // getChildCount counts the rows laid out as views, not the adapter's items, so the wait
        // ends once seven rows are attached to the list.
        TestServer.await("the contacts", () -> list.getChildCount() == 7);
        // The subtitle shows the class of the signed-in head teacher.
        assertEquals("二年级1班", ((TextView) contacts.findViewById(R.id.tv_Subtitle)).getText().toString());
        // the class's teachers and pupils by the initial of their names
        assertEquals("[陈小东, 李明, 李小红, 刘小丽, 王芳]", texts(list, R.id.tv_name).subList(0, 5).toString());

        ((EditText) contacts.findViewById(R.id.filter_edit)).setText("张");
        // Idling the main looper lets any work posted by the filter's text change run before the
        // rows are read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[张小明]", texts(list, R.id.tv_name).toString());
        // After filtering, only one row is left, so child 0 is that pupil's row; nextActivity then
        // waits up to 2000 ms for an Intent with a component.
        list.getChildAt(0).performClick();
        Intent space = StartTest.nextActivity(contacts, 2000);
        assertEquals(OtherSpaceActivity.class.getName(), space.getComponent().getClassName());
        // The chosen contact reaches OtherSpaceActivity as a serialized DiaryInfo under the "data"
        // extra; the test checks its user, student and phone fields.
        DiaryInfo parent = (DiaryInfo) space.getSerializableExtra("data");
        assertEquals("p-1", parent.getUserId());
        assertEquals("stu-1", parent.getStudentId());
        assertEquals("13800000002", parent.getContactTel());
    }

    @Test
    public void headTeacherOpensANoticeFromTheHomeTileInTheBundledPage() throws Exception {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment lives in container_main, and its recyclerView is the tile grid that
        // tile() searches by label.
        RecyclerView grid = main.getSupportFragmentManager().findFragmentById(R.id.container_main).getView().findViewById(R.id.recyclerView);
        tile(grid, "校园办公").performClick();
        // Screens.follow moves from the clicking activity to the CampusOfficeActivity it started,
        // so the next lookups run on the new screen.
        CampusOfficeActivity campus = Screens.follow(main, CampusOfficeActivity.class);
        RecyclerView functions = campus.findViewById(R.id.recyclerView);
        assertEquals("[办公事务, 学校通知, 值周考勤, 学生考勤, 失物招领, 成绩管理]", texts(functions, R.id.item_menu_text).toString());
        tile(functions, "学校通知").performClick();
        SchoolNoticeActivity notices = Screens.follow(campus, SchoolNoticeActivity.class);
        assertEquals("学校通知", Screens.title(notices));
        // awaitItems waits until the notice list holds at least one item before the adapter is
        // read.
        RecyclerView list = Screens.awaitItems("the notices", (RecyclerView) notices.findViewById(R.id.recyclerView), 1);
        SchoolNoticeListAdapter adapter = (SchoolNoticeListAdapter) list.getAdapter();
        // The scan starts at position 0 and stops at the first item whose information type is not
        // 5; for types [5, 5, 1], first ends as 2.
        int first = 0;
        while (adapter.getItem(first).getInformationType() == 5) {
            first++;
        }
        // The id is read before the click so the expected page URL can be built from it.
        String id = adapter.getItem(first).getId();
        Screens.clickItem(list, first);
        WebActivity web = Screens.follow(notices, WebActivity.class);
        // The detail opens as the bundled asset page, with the notice id and the user id passed as
        // query parameters.
        assertEquals("file:///android_asset/html/views/InformationDetail.html?id=" + id + "&userId=t-wang",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // the page ships among the app's assets
        try (InputStream page = web.getAssets().open("html/views/InformationDetail.html")) {
            // The asset is read as UTF-8 and must name the v1/home/getNotices path, tying the
            // bundled page to the server's notice endpoint.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("v1/home/getNotices"));
        }
    }

    @Test
    public void adminsContactsHeadEachLetterOnce() {
        TestServer.signIn(TestServer.ADMIN, TestServer.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Mine tab's fragment holds the contacts entry, which clickText finds by its label.
        Screens.click(main.findViewById(R.id.rbtn_mine));
        Screens.clickText(Screens.fragment(main, MineFragment.class).getView(), "通讯录");
        ContactsActivity contacts = Screens.follow(main, ContactsActivity.class);
        // Waits for at least one contact before the adapter items are walked.
        RecyclerView list = Screens.awaitItems("the contacts", contacts.findViewById(R.id.rv), 1);
        List<String> heads = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Screens.count is read on every pass, so the walk covers the adapter's items rather than
        // only the laid-out rows.
        for (int i = 0; i < Screens.count(list); i++) {
            ContactsBean contact = (ContactsBean) ((BaseRecyclerViewAdapter) list.getAdapter()).getItem(i);
            // A tag is added only when it differs from the last one added, so runs of the same
            // letter collapse; tags L, S, W, Z, Z give [L, S, W, Z], while a letter that came back
            // after another would show up twice and fail the check.
            if (heads.isEmpty() || !contact.getIndexTag().equals(heads.get(heads.size() - 1))) {
                heads.add(contact.getIndexTag());
            }
            names.add(contact.getName());
        }
        // the first class, 一年级1班: 赵丽 and 李明 teach it, 孙小梅, 周小龙 and 吴小雪 learn in it
        assertEquals("[L, S, W, Z]", heads.toString());
        // Names are collected in adapter order, which follows the index letters.
        assertEquals("[李明, 孙小梅, 吴小雪, 赵丽, 周小龙]", names.toString());
    }

    @Test
    public void headTeachersNoticeReachesTheClassParents() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // The notice list is started with a "title" extra, and the add action is fired by calling
        // onOptionsItemSelected with a RoboMenuItem carrying menu_added.
        Activity notices = Robolectric.buildActivity(SchoolNoticeActivity.class,
                new Intent().putExtra("title", "学校通知")).setup().get();
        notices.onOptionsItemSelected(new RoboMenuItem(R.id.menu_added));
        Intent add = StartTest.nextActivity(notices, 2000);
        assertEquals(AddNoticeActivity.class.getName(), add.getComponent().getClassName());

        // The Intent the list screen started is passed on as it is, so AddNoticeActivity gets the
        // same extras.
        Activity screen = Robolectric.buildActivity(AddNoticeActivity.class, add).setup().get();
        ((EditText) screen.findViewById(R.id.et_title)).setText("运动会通知");
        ((EditText) screen.findViewById(R.id.et_content)).setText("周五下午举行班级运动会");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_commit));
        // A commit with title and content but no grade chosen is refused with this toast.
        assertEquals("请选择接收年级!", ShadowToast.getTextOfLatestToast());
        // the head teacher's own grade and class only
        RecyclerView grades = screen.findViewById(R.id.recyclerview);
        // The grade list offers only the head teacher's own grade.
        assertEquals("[二年级]", texts(grades, R.id.item_home_btn_text).toString());
        tile(grades, "二年级").performClick();
        // With the grade tile selected, the second commit is sent to the server.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.menu_commit));
        // The screen finishing marks that the notice was accepted.
        TestServer.await("the notice", screen::isFinishing);
        // The stored notice is looked up by its title; it must target only the head teacher's
        // class and the two user types 2 and 3.
        JsonObject stored = server.server().store().query("notices").eq("Title", "运动会通知").first();
        assertEquals("[class-2-1]", Json.strings(stored, "ClassIds").toString());
        assertEquals("[2, 3]", Json.strings(stored, "UserTypes").toString());

        // The parent signs in against the same server store, so the notice just posted is among
        // the ones served.
        TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        Activity parents = Robolectric.buildActivity(SchoolNoticeActivity.class).setup().get();
        RecyclerView list = parents.findViewById(R.id.recyclerView);
        // Four rows are expected, and the new notice comes first.
        TestServer.await("the parent's notices", () -> list.getChildCount() == 4);
        assertEquals("运动会通知", texts(list, R.id.tv_title).get(0));
    }

    @Test
    public void albumListsTheClassesThenTheClassPhotos() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // The VisitorBean passed as the "visitor" extra gives the album the user id and class id
        // to load.
        VisitorBean visitor = new VisitorBean();
        visitor.setUserId("t-wang");
        visitor.setClassId("class-2-1");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                new Intent().putExtra("visitor", visitor)).setup().get();
        AlbumFragment fragment = (AlbumFragment) album.getSupportFragmentManager().findFragmentById(R.id.container_album);
        View page = fragment.getView();
        // The wait ends once any class name view exists in the fragment's page.
        TestServer.await("the classes", () -> page.findViewById(R.id.item_album_class_name) != null);
        RecyclerView classes = page.findViewById(R.id.container_album_class).findViewById(R.id.recyclerView);
        assertEquals("[二年级1班]", texts(classes, R.id.item_album_class_name).toString());
        // Clicking the class row opens its photos; the wait expects three photo rows.
        classes.getChildAt(0).performClick();
        RecyclerView photos = page.findViewById(R.id.ll_photos).findViewById(R.id.recyclerView);
        TestServer.await("the photos", () -> photos.getChildCount() == 3);
        assertEquals("二年级1班", ((TextView) page.findViewById(R.id.tv_class)).getText().toString());
        // back goes from the photos to the classes first, then leaves
        assertTrue(fragment.handleBackPressed());
        assertEquals(View.GONE, page.findViewById(R.id.ll_photos).getVisibility());
        assertFalse(fragment.handleBackPressed());
    }
}
