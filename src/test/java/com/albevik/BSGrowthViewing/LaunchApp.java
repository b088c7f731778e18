/*
 * Robolectric test that starts a local TestServer and opens an app screen chosen by system
 * properties: the launcher activity, a named activity, or whatever the app's own login screen
 * opens after signing in. It follows screens that open a successor and finish themselves, then
 * prints the decor view tree with ids, texts and bounds and writes a PNG rendered with native
 * graphics. Each wait idles the main looper explicitly and sleeps between polls so background work
 * can post its results back.
 */
package com.albevik.BSGrowthViewing;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动应用（决定 12）：在 Robolectric 里像桌面启动器那样打开清单的启动界面（SplashScreenActivity），
 * 后台是 stubs/server 的学校后台替身（TestServer，随机端口，应用经自己的 "url" 设置指向它）。
 * 界面自己打开下一个界面时跟过去（启动页 3 秒后打开登录页），最后打印界面的控件和文字，并保存 PNG
 * 到 target/screenshots/&lt;界面&gt;.png。
 * <pre>
 *   mvn -q test -Dtest=LaunchApp                                        启动页 → 登录页
 *   mvn -q test -Dtest=LaunchApp -Dlaunch.user=wangfang -Dlaunch.password=123456
 *                                                                        先在登录页登录 → 主界面（首页功能表）
 *   -Dlaunch.activity=com.albevik.BSGrowthViewing.ui.SettingActivity    打开另一个界面（可与登录同用）
 *   -Dlaunch.extras="title=校园公告;type=2;isOther=true"                 该界面的 extras（true/false、整数按类型放入；
 *                                                                        {server} 换成后台替身的地址）
 *   mvn -q test-compile exec:exec@launch -Dlaunch.user=... -Dlaunch.password=...   同上，经 main()
 * </pre>
 * 不匹配 surefire 的默认测试类名，mvn test 不运行它。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /** 跟随界面自己打开的下一个界面的最长等待（毫秒） */
    private static final long FOLLOW_MILLIS = 5000;

    /**
     * Runs the same test through JUnitCore for use outside surefire, printing each failure trace
     * and exiting with 1 on any failure.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        TestServer server = new TestServer();
        server.start();
        System.out.println("=== school server stand-in: " + server.baseUrl());
        // The server is stopped in finally so a failed launch still releases it.
        try {
            Activity shown = start(server.baseUrl());
            print(shown);
        } finally {
            server.stop();
        }
    }

    private Activity start(String serverUrl) throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String user = property("launch.user");
        String name = property("launch.activity");
        Intent intent;
        // With a user set, login happens first; a named activity, if given, then replaces the
        // screen login opened.
        if (!user.isEmpty()) {
            Intent main = logIn(pkg, user, property("launch.password"));
            intent = name.isEmpty() ? main : new Intent().setClassName(pkg, name);
        } else if (name.isEmpty()) {
            // No user and no name: the manifest's launcher intent, as a home screen would send it.
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            if (intent == null) {
                throw new AssertionError("no MAIN/LAUNCHER activity in the manifest of " + pkg);
            }
        } else {
            intent = new Intent().setClassName(pkg, name);
        }
        putExtras(intent, property("launch.extras").replace("{server}", serverUrl));
        Activity activity = setUp(intent);
        // 界面自己打开下一个界面（并关闭自己）时跟过去，如启动页倒计时后打开登录页
        for (int hop = 0; hop < 3; hop++) {
            Intent next = waitForNext(activity, FOLLOW_MILLIS);
            if (next == null || !activity.isFinishing()) {
                break;
            }
            System.out.println("=== " + activity.getClass().getSimpleName() + " opened " + next.getComponent().getShortClassName());
            activity = setUp(next);
        }
        settle();
        return activity;
    }

    /**
     * 用应用自己的登录页登录：填账号、密码，点“登录”，等它打开下一个界面（主界面），
     * 并等登录链另外保存的学期、周次和班级都到了。返回登录页打开的界面的 Intent。
     */
    private Intent logIn(String pkg, String user, String password) throws Exception {
        Activity login = setUp(new Intent().setClassName(pkg, "com.albevik.BSGrowthViewing.ui.LoginActivity"));
        // Ids are looked up by name at runtime, so this test needs no generated R class of the
        // app.
        int id = login.getResources().getIdentifier("et_username", "id", pkg);
        ((EditText) login.findViewById(id)).setText(user);
        ((EditText) login.findViewById(login.getResources().getIdentifier("et_password", "id", pkg))).setText(password);
        login.findViewById(login.getResources().getIdentifier("btn_login", "id", pkg)).performClick();
        Intent next = waitForNext(login, 15000);
        if (next == null) {
            // Reports the latest toast text, which is null if none was shown.
            throw new AssertionError("login as " + user + " failed: " + ShadowToast.getTextOfLatestToast());
        }
        // Login only counts as complete once both TermBean and Organization rows are stored
        // through LitePal.
        TestServer.await("terms, weeks and classes of the login", () ->
                !org.litepal.crud.DataSupport.findAll(com.albevik.BSGrowthViewing.bean.response.TermBean.class).isEmpty()
                        && !org.litepal.crud.DataSupport.findAll(com.albevik.BSGrowthViewing.bean.Organization.class).isEmpty());
        System.out.println("=== logged in as " + user + " on LoginActivity");
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Activity setUp(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start, resume and visible; the idle then runs tasks those
        // callbacks posted to the main thread.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** 一边执行主线程任务一边等界面打开应用的下一个界面，返回其 Intent；超时返回 null */
    private static Intent waitForNext(Activity activity, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            // 权限请求等系统界面（没有组件名）不跟
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    return next;
                }
            }
            // Sleeping lets worker threads such as network calls finish and post back before the
            // next idle.
            Thread.sleep(20);
        }
        return null;
    }

    /** 让界面的请求回来并显示（约 1.5 秒） */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 75; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void putExtras(Intent intent, String extras) {
        // Example: "a=true;n=-12;s=x=y;junk" gives boolean a, int n = -12 and string s = "x=y",
        // since only the first '=' splits; junk has no '=' and is skipped, as is an empty input.
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if ("true".equals(value) || "false".equals(value)) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    private static String property(String key) {
        String value = System.getProperty(key);
        // Missing properties become empty strings so callers test isEmpty instead of null.
        return value == null ? "" : value.trim();
    }

    private static void print(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + " px)");
        dump(root, "");
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("=== last toast: " + ShadowToast.getTextOfLatestToast());
        }
        // createBitmap throws if the decor view has zero width or height, that is if it was never
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir property overrides the output directory; the file is named after the
        // activity class.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"),
                activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("=== screenshot: " + out.getPath());
    }

    private static void dump(View v, String indent) {
        // Skips INVISIBLE and GONE views together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Text wins over hint, so a hint is shown only for an empty field.
            if (t.getText().length() > 0) {
                line.append(" \"").append(t.getText()).append('"');
            } else if (t.getHint() != null && t.getHint().length() > 0) {
                line.append(" (hint \"").append(t.getHint()).append("\")");
            }
        }
        // Bounds are left and top within the parent, then width x height.
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop())
                .append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
