/*
 * Robolectric tests for the circle tab, the collection page, the teacher's own diaries, another
 * user's space and the messages tab, all run against a TestServer rule. Most tests sign in as the
 * head teacher through mainOf, switch tabs by clicking radio buttons, and use page to reach the
 * fragment that is then showing. TestServer.await holds a test until a condition on the UI holds.
 * Results are checked in the views, in the "tip" SpUtils store and in the server's store. Row
 * texts are read with HomeTest.texts.
 */
package com.albevik.BSGrowthViewing.ui.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.utils.SpUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.VisitorBean;
import com.albevik.BSGrowthViewing.bean.response.DiaryInfo;
import com.albevik.BSGrowthViewing.ui.AlbumActivity;
import com.albevik.BSGrowthViewing.ui.DynamicDetailActivity;
import com.albevik.BSGrowthViewing.ui.MainActivity;
import com.albevik.BSGrowthViewing.ui.MyNoticeActivity;
import com.albevik.BSGrowthViewing.ui.OtherSpaceActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.fragment.CircleFragment;
import com.albevik.BSGrowthViewing.ui.fragment.InformationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import static com.albevik.BSGrowthViewing.ui.start.HomeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 圈子、收藏、我的日志、他人空间、日志详情和消息页
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CircleTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own
     * TestServer.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * Signs in before the activity is built, so the sign-in is in place when setup() runs onCreate
     * and onResume.
     */
    private MainActivity mainOf(String user) {
        TestServer.signIn(user, TestServer.PASSWORD);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The tab click only queues its fragment transaction, so the main looper is idled first;
     * otherwise the fragment might not be in the manager yet.
     */
    private static View page(MainActivity main, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the view of the first fragment that is an instance of the type, including
            // subclasses.
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // A missing fragment fails the test here rather than with a null view later.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Native graphics mode draws the thumbnails, so awaitPictures has real pixels to compare with
     * the expected colour.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circleShowsTheClassDiariesAndTogglesAThumbUp() throws java.io.IOException {
        MainActivity main = mainOf(TestServer.HEAD_TEACHER);
        main.findViewById(R.id.rbtn_friends).performClick();
        View circle = page(main, CircleFragment.class);
        RecyclerView feed = circle.findViewById(R.id.recyclerView);
        // Each diary is one row, so three attached children means the whole class feed has been
        // bound.
        TestServer.await("the class circle", () -> feed.getChildCount() == 3);
        // the three diaries of the teacher's class, newest first (not the other class's)
        assertEquals("[王芳, 张小明家长, 李明]", texts(feed, R.id.item_dynamic_name).toString());
        // The feed stores the id of its newest diary under "cliqueId"; dyn-1 is the first row,
        // which is 王芳's diary.
        assertEquals("dyn-1", SpUtils.getInstance("tip").getString("cliqueId"));
        // 李明的日志带一张图：缩略图按用户的文件地址（WebFilePath）取回
        Screens.awaitPictures(feed.getChildAt(2).findViewById(R.id.item_dynamic_images),
                Screens.colourOf(server.baseUrl() + "files/dynamic/dyn-3-1.png"));

        // Row 0 is dyn-1, which starts with one thumb-up from another user.
        TextView thumb = feed.getChildAt(0).findViewById(R.id.item_dynamic_thumb);
        assertEquals("1", thumb.getText().toString());
        thumb.performClick();
        TestServer.await("the thumb-up", () -> "2".equals(thumb.getText().toString()));
        // The first click should leave exactly one thumb-up action (ActionType 1) by t-wang on
        // dyn-1 in the store.
        assertEquals(1, server.server().store().query("dynamicActions").eq("ObjectId", "dyn-1")
                .eq("UserId", "t-wang").eq("ActionType", 1).count());
        thumb.performClick();
        TestServer.await("the withdrawal", () -> "1".equals(thumb.getText().toString()));
        // The second click removes it, and no action of any type by t-wang on dyn-1 is left.
        assertEquals(0, server.server().store().query("dynamicActions").eq("ObjectId", "dyn-1")
                .eq("UserId", "t-wang").count());
    }

    @Test
    public void collectionShowsTheCollectedDiaries() {
        MainActivity main = mainOf(TestServer.HEAD_TEACHER);
        main.findViewById(R.id.rbtn_friends).performClick();
        View circle = page(main, CircleFragment.class);
        // Switches the circle's inner page to the collection list inside container_circle.
        circle.findViewById(R.id.rbtn_collection).performClick();
        // collectedList can return null while no list is shown yet, so it is checked before its
        // child count.
        TestServer.await("the collected diaries", () -> collectedList(circle) != null && collectedList(circle).getChildCount() == 1);
        assertEquals("[周末亲子阅读打卡]", texts(collectedList(circle), R.id.item_dynamic_content).toString());
    }

    /** 收藏页（container_circle 里第二个页面）的列表 */
    private static RecyclerView collectedList(View circle) {
        // Every list with the shared recyclerView id under the container is gathered, because the
        // circle and collection pages both use that id.
        List<RecyclerView> lists = new ArrayList<>();
        find(circle.findViewById(R.id.container_circle), lists);
        for (RecyclerView list : lists) {
            // Only the page on display passes isShown(), so the first shown list is the collection
            // list after the switch. The result is null if none is shown.
            if (list.isShown()) {
                return list;
            }
        }
        return null;
    }

    /**
     * Walks the tree depth-first. A matching RecyclerView is not searched further, so lists nested
     * inside its rows are never collected.
     */
    private static void find(View view, List<RecyclerView> lists) {
        if (view instanceof RecyclerView && view.getId() == R.id.recyclerView) {
            lists.add((RecyclerView) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                find(((android.view.ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    @Test
    public void myDiariesListOnlyMineAndOpenTheDetail() {
        // MyNoticeActivity is built directly, with no MainActivity, after the sign-in.
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        Activity mine = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // One row is expected: the teacher's own diary out of the class's three.
        TestServer.await("my diaries", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.item_dynamic_content).performClick();
        // StartTest.nextActivity waits for the next started intent, with 2000 as its limit.
        Intent detail = StartTest.nextActivity(mine, 2000);
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail screen is built from the captured intent, so it gets exactly the extras that
        // the list passed.
        Activity shown = Robolectric.buildActivity(DynamicDetailActivity.class, detail).setup().get();
        assertEquals("今天的升旗仪式同学们表现很棒！", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        // The counts line reads one thumb-up and zero collections for this diary.
        assertEquals("点赞 1    收藏 0", ((TextView) shown.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void otherSpaceShowsTheAuthorsDiariesAndAlbum() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // The author is passed in as the "data" extra together with isOther; the visitor carries
        // the user and class ids used by the space.
        DiaryInfo author = new DiaryInfo();
        author.setUserId("t-li");
        author.setUserType(1);
        author.setUserName("李明");
        author.setContactTel("13900001111");
        VisitorBean visitor = new VisitorBean();
        visitor.setUserId("t-li");
        visitor.setClassId("class-2-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherSpaceActivity.class)
                .putExtra("data", author).putExtra("isOther", true).putExtra("visitor", visitor);
        Activity space = Robolectric.buildActivity(OtherSpaceActivity.class, intent).setup().get();
        RecyclerView list = space.findViewById(R.id.recyclerView);
        TestServer.await("the author's diaries", () -> list.getChildCount() == 1);
        assertEquals("[语文课上的诗词朗诵]", texts(list, R.id.item_dynamic_content).toString());
        // The call button shows for this author, who has a contact number.
        assertEquals(View.VISIBLE, space.findViewById(R.id.tv_callPhone).getVisibility());
        // 打开时要的拨号权限得到许可也不拨号，按了“打电话”才拨
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Intents started earlier are cleared, so the null check below sees only what the
        // permission result starts.
        shadowOf(space).clearNextStartedActivities();
        ((FragmentActivity) space).getSupportFragmentManager().findFragmentById(R.id.container_space)
                .onRequestPermissionsResult(934, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(null, shadowOf(space).getNextStartedActivity());
        space.findViewById(R.id.tv_callPhone).performClick();
        Intent call = shadowOf(space).getNextStartedActivity();
        // The click starts ACTION_CALL on a tel: URI built from the author's ContactTel.
        assertEquals(Intent.ACTION_CALL + " tel:13900001111", call.getAction() + " " + call.getDataString());

        // The menu_commit item opens the author's album and passes the same visitor on.
        space.onOptionsItemSelected(new RoboMenuItem(R.id.menu_commit));
        Intent album = StartTest.nextActivity(space, 2000);
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("t-li", ((VisitorBean) album.getSerializableExtra("visitor")).getUserId());
    }

    @Test
    public void messagesAreListedAndTheNewestIsRemembered() {
        MainActivity main = mainOf(TestServer.HEAD_TEACHER);
        main.findViewById(R.id.rbtn_message).performClick();
        View messages = page(main, InformationFragment.class);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // Waits for at least one message row; the exact count is not fixed.
        TestServer.await("the messages", () -> list.getChildCount() > 0);
        List<String> titles = texts(list, R.id.item_home_bit_title);
        assertTrue(titles.toString(), titles.contains("获奖待审核"));
        // The messages page remembers the newest message id under "msgId" in the "tip" store.
        assertTrue(SpUtils.getInstance("tip").getString("msgId").startsWith("msg-"));
    }
}
