package com.albevik.BSGrowthViewing.ui.reports;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * 报表界面测试的小工具：启动界面、列表项与文字、菜单、当前 Fragment、标题、下一个被打开的界面
 */
final class Ui {

    private Ui() {
    }

    static <A extends Activity> A launch(Class<A> clazz, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return launch(clazz, intent);
    }

    static <A extends Activity> A launch(Class<A> clazz, Intent intent) {
        A activity = Robolectric.buildActivity(clazz, intent).setup().get();
        idle();
        return activity;
    }

    /** 按另一界面发出的 Intent 启动它 */
    static <A extends Activity> A follow(Activity from, Class<A> clazz) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !clazz.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + clazz.getSimpleName() + " to be started, got " + next);
        }
        return launch(clazz, next);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    static View item(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = layout(list).findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no item " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    static void click(RecyclerView list, int position) {
        item(list, position).performClick();
        idle();
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** 等列表有 n 项 */
    static RecyclerView awaitItems(String what, RecyclerView list, int n) {
        TestServer.await(what, () -> count(list) >= n);
        return list;
    }

    /** 当前显示的最上层 Fragment */
    static Fragment top(AppCompatActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                shown = f;
            }
        }
        return shown;
    }

    static <F extends Fragment> F awaitTop(AppCompatActivity activity, Class<F> clazz) {
        TestServer.await(clazz.getSimpleName() + " shown", () -> clazz.isInstance(top(activity)));
        return clazz.cast(top(activity));
    }

    static <V extends View> V view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    static void menu(Activity activity, int id) {
        ((com.alnora.baselibrary.base.AbsBaseActivity) activity).toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static String title(AppCompatActivity activity) {
        CharSequence t = activity.getSupportActionBar().getTitle();
        return t == null ? "" : t.toString();
    }

    static String subtitle(AppCompatActivity activity) {
        CharSequence t = activity.getSupportActionBar().getSubtitle();
        return t == null ? null : t.toString();
    }

    /** 点最近弹出的列表（ListPopupWindow，内容是一个 RecyclerView）的第 position 项 */
    static void pick(int position) {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            throw new AssertionError("no popup shown");
        }
        click(findList(popup.getContentView()), position);
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findList(g.getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** 在最近弹出的选择框（PickerView 的对话框）第一列选第 position 项，再点"确定" */
    static void choose(int position) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no picker shown");
        }
        View root = dialog.getWindow().getDecorView();
        android.widget.ListView list = find(root, android.widget.ListView.class, null);
        list.performItemClick(list, position, position);
        find(root, TextView.class, "确定").performClick();
        idle();
    }

    private static <V extends View> V find(View v, Class<V> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = find(g.getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
