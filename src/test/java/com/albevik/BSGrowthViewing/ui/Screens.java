/*
 * Static helpers for Robolectric screen tests built on a shared TestServer. They sign in, start
 * activities and follow the intents one screen starts, and drive lists, dialogs, pickers, popups
 * and the toolbar. They also read back the server's stored rows and uploaded files. Helpers that
 * act on the UI finish by idling the main looper repeatedly with short sleeps, so replies from
 * background threads get posted and run. Lists are re-measured at a fixed phone-like width before
 * items are looked up, so each item within the measured height has a view holder.
 */
package com.albevik.BSGrowthViewing.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.widget.UpLoadMediaRecyclerView;
import com.albevik.BSGrowthViewing.widget.UpLoadRecyclerView;
import com.albevik.BSGrowthViewing.widget.popup.LoadingPopup;
import com.alnora.baselibrary.base.AbsBaseActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.AlbumFile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import schoolserver.Json;
import schoolserver.SchoolServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 界面测试共用的小工具：登录后启动界面、执行主线程任务、列表项与文字、点击、菜单、对话框与选择器、
 * 当前 Fragment、标题、下一个启动的界面、后台表里的数据。
 * <p>
 * 点击类的方法（clickItem、click、menu、dialogButton、pick……）点完都调用 {@link #idleAndWaitForReplies()}，
 * 给后台线程一点时间把回复送回主线程；{@link #launch} 与 {@link #idle()} 只执行主线程上已排的任务。
 * 要等某个确定的结果时仍用 {@link TestServer#await} 或 awaitCount / awaitItems / awaitTop。
 */
public final class Screens {

    /**
     * Shorthand for the positive dialog button, to pass to dialogButton.
     */
    public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;

    private Screens() {
    }

    // ---- 启动界面 ----

    /** 带 extras 启动并走完 create/start/resume，再执行主线程上已排的任务 */
    public static <A extends Activity> A launch(Class<A> clazz, Bundle extras) {
        // An explicit intent aimed at clazz within the test application.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return launch(clazz, intent);
    }

    private static <A extends Activity> A launch(Class<A> clazz, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible;
        // idle() then runs whatever those steps posted.
        A activity = Robolectric.buildActivity(clazz, intent).setup().get();
        idle();
        return activity;
    }

    /** 以 userName 登录，再带 extras 启动界面，并等一会儿它发出的请求 */
    public static <A extends Activity> A open(String userName, Class<A> clazz, Bundle extras) {
        // Sign-in comes first so the screen starts as that user.
        TestServer.signIn(userName, TestServer.PASSWORD);
        A activity = launch(clazz, extras);
        // Waits longer than launch so the first replies are probably on screen; exact results
        // still need an await.
        idleAndWaitForReplies();
        return activity;
    }

    /** 按另一界面发出的 Intent 启动它 */
    public static <A extends Activity> A follow(Activity from, Class<A> clazz) {
        Intent next = started(from);
        // Fails when nothing was started or a different class was. getNextStartedActivity removes
        // the intent it returns, so a later follow sees the intent after this one.
        if (next == null || !clazz.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + clazz.getSimpleName() + " to be started, got " + next);
        }
        return launch(clazz, next);
    }

    /** 以 userName 登录，打开主界面，点首页功能表里文字为 tile 的一项，启动它打开的 clazz 界面 */
    public static <A extends Activity> A fromHome(String userName, String tile, Class<A> clazz) {
        TestServer.signIn(userName, TestServer.PASSWORD);
        // The home tiles live in the fragment placed in container_main, so the search root is that
        // fragment's view rather than the whole window.
        MainActivity main = launch(MainActivity.class, (Bundle) null);
        return tile(main, main.getSupportFragmentManager().findFragmentById(R.id.container_main).getView(), tile, clazz);
    }

    /** 点界面（如 CampusOfficeActivity）功能表里文字为 tile 的一项，启动它打开的 clazz 界面 */
    public static <A extends Activity> A tile(Activity from, String tile, Class<A> clazz) {
        return tile(from, from.getWindow().getDecorView(), tile, clazz);
    }

    private static <A extends Activity> A tile(Activity from, View root, String tile, Class<A> clazz) {
        // Clicks the tile and then requires that the click started clazz.
        click(tile(list(root, R.id.recyclerView), tile));
        return follow(from, clazz);
    }

    /** 列表里显示 text 的那一项（功能格、消息……） */
    public static View tile(RecyclerView list, String text) {
        // Only children that already have views are searched, so pass a list from list(), which
        // lays it out first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** 键值成对的 Bundle（int、double、boolean、其它可序列化对象、String） */
    public static Bundle extras(Object... keyValues) {
        Bundle b = new Bundle();
        // The i + 1 bound drops an unpaired trailing key: ("a", 1, "b") yields only a = 1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object v = keyValues[i + 1];
            if (v instanceof Integer) {
                b.putInt(key, (Integer) v);
            } else if (v instanceof Double) {
                b.putDouble(key, (Double) v);
            } else if (v instanceof Boolean) {
                b.putBoolean(key, (Boolean) v);
            } else if (v instanceof Serializable && !(v instanceof String)) {
                b.putSerializable(key, (Serializable) v);
            } else {
                b.putString(key, (String) v);
            }
        }
        return b;
    }

    /** 界面启动的下一个界面（没有时为 null） */
    public static Intent started(Activity activity) {
        // Each call takes the returned intent off the shadow's queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** 把 request 当作 startActivityForResult 打开的界面，以 resultCode 和 data 返回给 activity */
    public static void result(Activity activity, Intent request, int resultCode, Intent data) {
        // Delivers the answer to onActivityResult as if request had been answered, then waits for
        // any requests that sends.
        shadowOf(activity).receiveResult(request, resultCode, data);
        idleAndWaitForReplies();
    }

    // ---- 主线程 ----

    /** 执行主线程上已排的任务 */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 执行主线程任务，并等一会儿后台线程的回复（约 150 毫秒） */
    public static void idleAndWaitForReplies() {
        // Thirty rounds of idle plus a 5 ms sleep come to roughly 150 ms. The final idle runs
        // anything posted during the last sleep.
        for (int i = 0; i < 30; i++) {
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it.
                Thread.currentThread().interrupt();
            }
        }
        idle();
    }

    // ---- 列表 ----

    /** 按手机屏幕大小重新测量、布局列表，使各项都有视图 */
    private static RecyclerView layout(RecyclerView list) {
        // Width is exactly 1080 and height at most 20000, so items up to that total height all get
        // holders instead of only one screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** root 里 id 的列表，已布局好 */
    public static RecyclerView list(View root, int id) {
        // findViewById's generic return is inferred as RecyclerView, so a view of another type
        // with that id fails with ClassCastException.
        return layout(root.findViewById(id));
    }

    /** 列表的项数（还没有 adapter 时为 0） */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** 等到列表恰好有 count 项 */
    public static RecyclerView awaitCount(RecyclerView list, int count) {
        // The adapter check matters for count 0: without it, a list with no adapter yet would
        // already count 0 and pass at once.
        TestServer.await("list of " + count, () -> list.getAdapter() != null && count(list) == count);
        return list;
    }

    /** 等 screen（页面或 Fragment）的加载框收起：回复是空列表、界面看不出变化时，用它等回复到达 */
    public static void awaitLoaded(String what, Object screen) {
        // Reads the field named loadingDialog by reflection, so screen must have a LoadingPopup
        // field of that name.
        TestServer.await(what, () -> !ReflectionHelpers.<LoadingPopup>getField(screen, "loadingDialog").isShowing());
    }

    /** 等到列表至少有 n 项 */
    public static RecyclerView awaitItems(String what, RecyclerView list, int n) {
        // At least n rather than exactly n, so extra items added later by paging still satisfy it.
        TestServer.await(what, () -> count(list) >= n);
        return list;
    }

    /** 列表第 position 项的视图 */
    public static View item(RecyclerView list, int position) {
        // The list is laid out again first, so a holder exists for any position that fits within
        // the measured height.
        RecyclerView.ViewHolder holder = layout(list).findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no item " + position + " of " + count(list));
        }
        return holder.itemView;
    }

    /** 列表第 position 项里 id 控件的文字 */
    public static String text(RecyclerView list, int position, int id) {
        return text(item(list, position), id);
    }

    /** 每一项里 id 控件的文字 */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Visits every adapter position, so each one needs a laid-out holder or item() fails.
        for (int i = 0; i < count(list); i++) {
            texts.add(text(list, i, id));
        }
        return texts;
    }

    public static void clickItem(RecyclerView list, int position) {
        click(item(list, position));
    }

    /** 点列表第 position 项里的 id 控件 */
    public static void clickChild(RecyclerView list, int position, int id) {
        click(item(list, position).findViewById(id));
    }

    /** 把刷新控件里的内容滚到底，手指往上拖再松手：上拉加载下一页 */
    public static void pullUp(View refresh) {
        // 刷新控件的内容是最后一个子控件（前面是它自己加的头尾指示）
        ViewGroup group = (ViewGroup) refresh;
        // 1 << 20, that is 1048576 pixels, overshoots the content and leaves it scrolled to its
        // end.
        group.getChildAt(group.getChildCount() - 1).scrollBy(0, 1 << 20);
        idle();
        // All events share the down time t, so they form one gesture.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves of 150 px each drag the finger up 600 px in total; the release at t + 50 is
        // at the same point, 600 px above the start.
        for (int i = 1; i <= 4; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - 150 * i, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y - 600, 0));
        idleAndWaitForReplies();
    }

    // ---- 控件 ----

    public static String text(View root, int id) {
        // Throws ClassCastException when id is not a TextView, and NullPointerException when the
        // id is missing.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static <V extends View> V view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    public static void click(View view) {
        // performClick runs the listener directly; the wait afterwards lets any request it sends
        // be answered.
        view.performClick();
        idleAndWaitForReplies();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** 视图树里第一个文字为 text 的 TextView，没有时为 null */
    public static TextView withText(View root, String text) {
        // Pre-order search: a view is checked before its children, and children are checked in
        // index order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 点文字为 text 的控件，或它外层第一个能点的控件 */
    public static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no view showing " + text);
        }
        // Climbs from the matched text to the nearest ancestor that has a click listener. If none
        // has one, it stops at the top view and clicks that.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** 视图树里第一个 clazz 类的控件，没有时为 null */
    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View view, Class<V> clazz) {
        // Same pre-order search as withText, matching by class instead of text.
        if (clazz.isInstance(view)) {
            return (V) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), clazz);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- 对话框、选择器、弹出列表 ----

    /** 在正在显示的选择器（PickerView 的对话框）里逐列选中 positions，再点“确定” */
    public static void pick(int... positions) {
        // The latest dialog recorded by the shadow must still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no picker showing");
        }
        View root = dialog.getWindow().getDecorView();
        List<ListView> lists = new ArrayList<>();
        // Collects every ListView in tree order; positions[i] selects in the i-th one. More
        // positions than lists fails with IndexOutOfBoundsException.
        collect(root, lists);
        for (int i = 0; i < positions.length; i++) {
            // The view argument is null, and the position doubles as the item id.
            lists.get(i).performItemClick(null, positions[i], positions[i]);
        }
        clickText(root, "确定");
    }

    private static void collect(View view, List<ListView> lists) {
        if (view instanceof ListView) {
            lists.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    /** 在正在显示的日期选择器里选 year-month(1..12)-day，再点“确定” */
    public static void pickDate(int year, int month, int day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        DatePicker picker = find(root, DatePicker.class);
        // DatePicker months are 0-based, so month 1 is passed as 0.
        picker.updateDate(year, month - 1, day);
        clickText(root, "确定");
    }

    /** 点最近弹出的列表（ListPopupWindow，内容是一个 RecyclerView）的第 position 项 */
    public static void pickFromPopup(int position) {
        // The latest popup window recorded by the shadow application, which must still be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            throw new AssertionError("no popup shown");
        }
        clickItem(find(popup.getContentView(), RecyclerView.class), position);
    }

    /** 按下最近一个对话框的按钮（POSITIVE 等） */
    public static void dialogButton(int which) {
        // The cast requires the latest dialog to be a support-library AlertDialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- 标题栏与菜单 ----

    private static long lastMenuClick;

    /** 点菜单项；菜单项 1 秒内的再次点击会被拦下（AbsBaseActivity 的 DebounceClickListener），所以先等够 1 秒 */
    public static void menu(Activity activity, int id) {
        // 1100 ms leaves 100 ms of margin over the one-second debounce. lastMenuClick starts at 0,
        // so the first call never waits.
        long wait = lastMenuClick + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ((AbsBaseActivity) activity).toolbar.getMenu().performIdentifierAction(id, 0);
        // The time is taken after the click so the next call measures from it. Being static, it
        // carries over between activities and tests.
        lastMenuClick = System.currentTimeMillis();
        idleAndWaitForReplies();
    }

    /** 点标题栏的返回键 */
    public static void navigateUp(Activity activity) {
        Toolbar toolbar = ((AbsBaseActivity) activity).toolbar;
        // The first ImageButton child of the toolbar is taken as the navigation button.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    public static String title(AppCompatActivity activity) {
        CharSequence t = activity.getSupportActionBar().getTitle();
        // A null title reads as an empty string, while subtitle below keeps null, so a test can
        // check that no subtitle is set.
        return t == null ? "" : t.toString();
    }

    public static String subtitle(AppCompatActivity activity) {
        CharSequence t = activity.getSupportActionBar().getSubtitle();
        return t == null ? null : t.toString();
    }

    // ---- Fragment ----

    /** 界面里某类 Fragment（最后加入的那个） */
    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> clazz) {
        F found = null;
        // The loop keeps overwriting found, so the last match in the manager's list wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (clazz.isInstance(f)) {
                found = clazz.cast(f);
            }
        }
        if (found == null) {
            throw new AssertionError("no " + clazz.getSimpleName());
        }
        return found;
    }

    /** 当前显示在容器里的最上层 Fragment（最后加入且可见的那个） */
    private static Fragment top(AppCompatActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Null entries are skipped, and the last visible fragment counts as the top one.
            if (f != null && f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }

    public static <F extends Fragment> F awaitTop(AppCompatActivity activity, Class<F> clazz) {
        // top is computed again on return, because it is only known to match at the moment the
        // wait ends.
        TestServer.await(clazz.getSimpleName() + " shown", () -> clazz.isInstance(top(activity)));
        return clazz.cast(top(activity));
    }

    // ---- 后台数据 ----

    /** 后台表 table 中 key 为 value 的行 */
    public static List<JsonObject> rows(TestServer server, String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        // Calls value.equals, so value must not be null; rows whose key reads otherwise are left
        // out.
        for (JsonObject row : server.server().store().table(table)) {
            if (value.equals(Json.str(row, key))) {
                out.add(row);
            }
        }
        return out;
    }

    /** 往后台的表里加一行（键值成对） */
    public static JsonObject insert(SchoolServer server, String table, Object... keyValues) {
        // keyValues are pairs turned into one JSON object by Json.obj.
        return server.store().insert(table, Json.obj(keyValues));
    }

    // ---- 相册与图片（真实图片要在 @GraphicsMode(NATIVE) 下）----

    /** 相册里的一张真实 JPEG 图片，整张为 colour 色 */
    public static File picture(int colour) throws IOException {
        // A 64 by 48 bitmap filled with colour and saved as a JPEG at quality 95 in the app's
        // files directory. The temp-file name keeps pictures apart.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = File.createTempFile("IMG_", ".jpg", RuntimeEnvironment.getApplication().getFilesDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** activity 刚打开了相册（Album 的 AlbumActivity）：在相册里选中 pictures 并确定 */
    public static void pickFromAlbum(Activity activity, File... pictures) {
        // Takes the next started intent, which must target the Album library's AlbumActivity.
        Intent album = started(activity);
        assertEquals("album opened", com.yanzhenjie.album.app.album.AlbumActivity.class.getName(),
                album == null ? null : album.getComponent().getClassName());
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (File picture : pictures) {
            AlbumFile file = new AlbumFile();
            file.setPath(picture.getAbsolutePath());
            file.setMediaType(AlbumFile.TYPE_IMAGE);
            picked.add(file);
        }
        // Feeds the chosen files straight to AlbumActivity's static sResult callback, so the album
        // screen itself never runs.
        com.yanzhenjie.album.app.album.AlbumActivity.sResult.onAction(picked);
        idleAndWaitForReplies();
    }

    /** 附件网格 grid：点末尾的添加格，在相册里选中 pictures，等它们都上传完 */
    public static void addPictures(Activity activity, RecyclerView grid, File... pictures) {
        // The last cell, at count - 1, is clicked as the add cell.
        clickItem(grid, count(grid) - 1);
        pickFromAlbum(activity, pictures);
        // A grid that is neither upload list type fails the cast to UpLoadMediaRecyclerView.
        TestServer.await("uploads", () -> grid instanceof UpLoadRecyclerView ? !((UpLoadRecyclerView) grid).isUploading()
                : !((UpLoadMediaRecyclerView) grid).isUploading());
    }

    /** 记录的附件（{Path...} 的列表）逐个 assertUploaded，返回附件数 */
    public static int assertUploaded(TestServer server, JsonArray attachments) throws IOException {
        // Each attachment object is read for its Path string.
        for (JsonElement attachment : attachments) {
            assertUploaded(server, Json.str(attachment.getAsJsonObject(), "Path"));
        }
        return attachments.size();
    }

    /**
     * 后台存下的上传文件 path（相对路径或完整地址）与应用压缩后发出的一张图片（Luban 写进缓存目录的）逐字节相同，
     * 按完整地址取回的也是它；返回完整地址
     */
    public static String assertUploaded(TestServer server, String path) throws IOException {
        // A path that begins with baseUrl keeps only what follows it, so both forms map to the
        // same store key.
        String relative = path.startsWith(server.baseUrl()) ? path.substring(server.baseUrl().length()) : path;
        // Fetches the stored bytes inside server().locked and does the comparisons outside it.
        byte[] stored = server.server().locked(() -> server.server().store().file(relative));
        assertNotNull("stored " + path, stored);
        boolean sent = false;
        // listFiles returns null when the cache folder is missing; that is treated as no files,
        // which then fails the sent check.
        File[] compressed = new File(RuntimeEnvironment.getApplication().getCacheDir(), "luban_disk_cache").listFiles();
        for (File file : compressed == null ? new File[0] : compressed) {
            // Becomes true if any compressed file matches byte for byte.
            sent |= Arrays.equals(stored, Files.readAllBytes(file.toPath()));
        }
        assertTrue(path + " is a compressed picture the app sent", sent);
        // The file is also fetched over HTTP at baseUrl plus the relative path, and the reply must
        // carry the same bytes.
        assertArrayEquals(stored, download(server.baseUrl() + relative));
        return server.baseUrl() + relative;
    }

    /** 取回 url 的内容（应答须为 200） */
    public static byte[] download(String url) throws IOException {
        // try-with-resources closes the response; each call builds its own client.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, response.code());
            return response.body().bytes();
        }
    }

    /** url 处图片中心的颜色 */
    public static int colourOf(String url) throws IOException {
        byte[] data = download(url);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Samples the centre pixel; for a 64 by 48 picture that is (32, 24).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** 等到图片网格 photos 的各项依次显示 colours 色的图片 */
    public static void awaitPictures(RecyclerView photos, int... colours) {
        for (int i = 0; i < colours.length; i++) {
            // Items are checked in order, each by the first ImageView in item i.
            awaitPicture(find(item(photos, i), ImageView.class), colours[i]);
        }
    }

    /** 等到 view 显示出中心为 colour 的图片（JPEG 有损：各色道差 12 以内） */
    public static void awaitPicture(ImageView view, int colour) {
        TestServer.await("picture #" + Integer.toHexString(colour), () -> {
            // 像画一帧那样让等待视图大小的加载（Glide）继续
            view.getViewTreeObserver().dispatchOnPreDraw();
            int shown = centre(view.getDrawable());
            // Each colour channel must be within 12 of the target and alpha must be 255. A missing
            // drawable gives TRANSPARENT, with alpha 0, so the wait goes on.
            return Math.abs(Color.red(shown) - Color.red(colour)) <= 12 && Math.abs(Color.green(shown) - Color.green(colour)) <= 12
                    && Math.abs(Color.blue(shown) - Color.blue(colour)) <= 12 && Color.alpha(shown) == 255;
        });
    }

    private static int centre(Drawable drawable) {
        if (drawable == null) {
            return Color.TRANSPARENT;
        }
        // Drawables without an intrinsic size report -1, hence the floor of 8 px each way.
        int width = Math.max(drawable.getIntrinsicWidth(), 8);
        int height = Math.max(drawable.getIntrinsicHeight(), 8);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The view's bounds are saved and restored around drawing at the sampling size, so the
        // view's own drawing is unaffected.
        android.graphics.Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return bitmap.getPixel(width / 2, height / 2);
    }
}
