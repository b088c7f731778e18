package com.albevik.BSGrowthViewing.ui.clubs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import schoolserver.Json;
import schoolserver.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * 社团、主题、选课、校园活动界面测试的小工具：登录后启动界面、点列表项、读列表文字、点菜单、按对话框按钮、取下一个界面
 */
final class Screens {

    private Screens() {
    }

    /** 以 userName 登录，再带 extras 启动界面并等到请求都回来 */
    static <A extends Activity> A open(String userName, Class<A> clazz, Bundle extras) {
        TestServer.signIn(userName, TestServer.PASSWORD);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        A activity = Robolectric.buildActivity(clazz, intent).setup().get();
        idle();
        return activity;
    }

    static Bundle extras(Object... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object v = keyValues[i + 1];
            if (v instanceof Integer) {
                b.putInt(key, (Integer) v);
            } else if (v instanceof Boolean) {
                b.putBoolean(key, (Boolean) v);
            } else if (v instanceof java.io.Serializable && !(v instanceof String)) {
                b.putSerializable(key, (java.io.Serializable) v);
            } else {
                b.putString(key, (String) v);
            }
        }
        return b;
    }

    /** 执行主线程任务，并等一会儿后台线程的回复 */
    static void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 等到列表有 count 项 */
    static RecyclerView awaitCount(RecyclerView list, int count) {
        TestServer.await("list of " + count, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no item " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    static void clickItem(RecyclerView list, int position) {
        item(list, position).performClick();
        idle();
    }

    static void clickChild(RecyclerView list, int position, int id) {
        item(list, position).findViewById(id).performClick();
        idle();
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(list, i, id));
        }
        return texts;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static long lastMenuClick;

    /** 点菜单项（菜单项 1 秒内的再次点击会被基类拦下，所以两次点击之间至少隔 1 秒） */
    static void menu(BaseActivity activity, int id) {
        long wait = lastMenuClick + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        activity.toolbar.getMenu().performIdentifierAction(id, 0);
        lastMenuClick = System.currentTimeMillis();
        idle();
    }

    /** 按下最近一个对话框的按钮（DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE） */
    static void dialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String title(BaseActivity activity) {
        CharSequence title = activity.getSupportActionBar().getTitle();
        return title == null ? "" : title.toString();
    }

    /** 界面启动的下一个界面（没有时为 null） */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** 把 intent 当作 requestCode 打开的界面，以 resultCode 和 data 返回给 activity */
    static void result(Activity activity, Intent request, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(request, resultCode, data);
        idle();
    }

    /** 后台表 table 中 key 为 value 的行 */
    static List<JsonObject> rows(TestServer server, String table, String key, String value) {
        SchoolServer s = server.server();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : s.store().table(table)) {
            if (value.equals(Json.str(row, key))) {
                out.add(row);
            }
        }
        return out;
    }

    static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
}
