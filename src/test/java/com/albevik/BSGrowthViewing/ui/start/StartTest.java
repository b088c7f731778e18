/*
 * Walks the start-up path under Robolectric against the TestServer rule: the splash screen either
 * jumps to the main screen for a recent saved login or counts down to the login screen. The login
 * screen sends a teacher or a parent to the matching home fragment, and it refuses a wrong
 * password or an empty user name. Two package-level helpers are shared with other tests: logIn
 * fills and submits the form, and nextActivity drains Robolectric's queue of started activities
 * until it finds one with a component. logIn calls nextActivity and then waits for the terms and
 * classes that the login chain stores in LitePal.
 */
package com.albevik.BSGrowthViewing.ui.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.bean.response.FunctionBean;
import com.albevik.BSGrowthViewing.bean.response.FunctionMenu;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.ui.LoginActivity;
import com.albevik.BSGrowthViewing.ui.LoginBeijieActivity;
import com.albevik.BSGrowthViewing.ui.MainActivity;
import com.albevik.BSGrowthViewing.ui.SplashScreenActivity;
import com.albevik.BSGrowthViewing.ui.fragment.HomeFragment;
import com.albevik.BSGrowthViewing.ui.fragment.ParentHomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动的各步：启动页 → 登录页 → 登录 → 主界面，对学校后台替身
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Each test method gets its own TestServer, since JUnit builds a new instance of the class for
     * each one.
     */
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aLoginOfTheLastMinutesOpensMainFromTheSplash() {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        // The saved account and a login time one minute back go into the "Account" preferences
        // before the splash is built, so the splash finds a recent login when it starts.
        com.alnora.baselibrary.utils.SpUtils account = com.alnora.baselibrary.utils.SpUtils.getInstance("Account");
        account.put("username", TestServer.HEAD_TEACHER);
        account.put("password", TestServer.PASSWORD);
        account.put("logintime", System.currentTimeMillis() - 60000L);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash must open MainActivity within 2000 ms and finish itself.
        assertEquals(MainActivity.class.getName(), nextActivity(splash, 2000).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensTheLoginScreenAfterItsCountdown() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The countdown starts at "3s"; the 6000 ms wait leaves room past those three seconds
        // before the login screen is expected.
        assertEquals("3s", ((TextView) splash.findViewById(R.id.tv_time)).getText().toString());
        Intent next = nextActivity(splash, 6000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void teacherLoginOpensMainWithTheHomeGridOfTheServedMenu() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // logIn returns the Intent for the next screen only after the terms and classes have been
        // stored too.
        Intent next = logIn(login, TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login saves the user name in the "Account" preferences.
        assertEquals(TestServer.HEAD_TEACHER, com.alnora.baselibrary.utils.SpUtils.getInstance("Account").getString("username"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.container_main);
        assertTrue(home instanceof HomeFragment);
        // every tile of the grid, in order, is an entry of the function menu the server sent
        List<String> menu = new ArrayList<>();
        // The function menu stored for the user id "t-wang" is read back and its client list gives
        // the expected tile names in order.
        for (FunctionBean f : FunctionMenu.getFunctionMenu("t-wang").getFunctions().getClientList()) {
            menu.add(f.getName());
        }
        RecyclerView grid = home.getView().findViewById(R.id.recyclerView);
        List<String> tiles = new ArrayList<>();
        // Only grid children that have an item_menu_text view count as tiles; other children are
        // skipped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView text = grid.getChildAt(i).findViewById(R.id.item_menu_text);
            if (text != null) {
                tiles.add(text.getText().toString());
            }
        }
        assertEquals(menu, tiles);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, TestServer.HEAD_TEACHER, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The wait needs both exactly one login call on the server and at least one toast.
        TestServer.await("the login reply", () -> server.server().callCount("v1/auth/login") == 1
                && ShadowToast.shownToastCount() > 0);
        assertTrue(ShadowToast.showedToast("用户名或密码错误"));
        Intent next;
        // Every queued start is drained; any Intent with a component fails the test, while ones
        // without a component, such as system screens, are allowed.
        while ((next = shadowOf(login).getNextStartedActivity()) != null) {
            assertNull("opened " + next, next.getComponent());
        }
        assertFalse(login.isFinishing());
        // No UserBean row is saved in LitePal after a refused login.
        assertNull(DataSupport.findLast(UserBean.class));
    }

    @Test
    public void emptyUserNameIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, "", TestServer.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // Idling the main looper lets the toast post before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("账号不能为空!", ShadowToast.getTextOfLatestToast());
        // A call count of zero shows the empty name is refused before any login request is made.
        assertEquals(0, server.server().callCount("v1/auth/login"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void parentLoginShowsTheParentHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = logIn(login, TestServer.PARENT, TestServer.PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A parent's login shows ParentHomeFragment in container_main.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof ParentHomeFragment);
        // parents have no circle tab
        assertEquals(android.view.View.GONE, main.findViewById(R.id.rbtn_friends).getVisibility());
    }

    @Test
    public void otherLoginScreenShowsThePasswordOnRequest() {
        Activity login = Robolectric.buildActivity(LoginBeijieActivity.class).setup().get();
        EditText password = login.findViewById(R.id.et_password);
        // The password starts masked, and checking cb_visible swaps in the transformation that
        // shows the text.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        ((CheckBox) login.findViewById(R.id.cb_visible)).setChecked(true);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }

    /**
     * Sets both login fields; it does not press the login button.
     */
    private static void fill(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }

    /** 在登录页登录，等它打开下一个界面，并等登录链另外保存的学期和班级 */
    static Intent logIn(Activity login, String user, String password) {
        fill(login, user, password);
        login.findViewById(R.id.btn_login).performClick();
        Intent next = nextActivity(login, 15000);
        // DataSupport queries the LitePal tables; the wait holds until a TermBean with type "1"
        // and any Organization row exist.
        TestServer.await("terms and classes", () -> !DataSupport.where("type = ?", "1").find(TermBean.class).isEmpty()
                && !DataSupport.findAll(Organization.class).isEmpty());
        return next;
    }

    /** 等界面打开应用的下一个界面（跳过没有组件名的系统界面，如权限请求） */
    static Intent nextActivity(Activity activity, long millis) {
        // A one-slot array holds the result, since the lambda can only capture effectively final
        // locals.
        Intent[] found = new Intent[1];
        // The deadline is fixed once, before the polling starts.
        long deadline = System.currentTimeMillis() + millis;
        TestServer.await("the next screen", () -> {
            Intent next;
            // Each poll drains the queue, so Intents without a component are used up and skipped
            // for good.
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    found[0] = next;
                    return true;
                }
            }
            // Reaching the deadline also ends the wait, with found[0] still null; for millis 2000
            // and no start, the wait stops after about 2 s and the assertion reports "no next
            // screen".
            return System.currentTimeMillis() > deadline;
        });
        assertNotNull("no next screen", found[0]);
        return found[0];
    }
}
