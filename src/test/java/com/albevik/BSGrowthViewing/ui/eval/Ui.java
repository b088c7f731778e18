package com.albevik.BSGrowthViewing.ui.eval;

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
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * 评价界面测试的小工具：启动界面、列表点击与文字、菜单、当前 Fragment、标题
 */
final class Ui {

    private Ui() {
    }

    static <A extends Activity> A launch(Class<A> clazz, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        A activity = Robolectric.buildActivity(clazz, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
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

    /** 等列表有 n 项 */
    static RecyclerView awaitItems(String what, RecyclerView list, int n) {
        TestServer.await(what, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        return list;
    }

    /** 当前显示在容器里的最上层 Fragment（最后加入且可见的那个） */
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

    private static long lastMenuClick;

    /** 点菜单项；菜单项 1 秒内的再次点击会被拦下（AbsBaseActivity 的 DebounceClickListener），所以先等够 1 秒 */
    static void menu(Activity activity, int id) {
        long wait = lastMenuClick + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastMenuClick = System.currentTimeMillis();
        ((com.alnora.baselibrary.base.AbsBaseActivity) activity).toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** 点标题栏的返回键 */
    static void navigateUp(Activity activity) {
        android.support.v7.widget.Toolbar toolbar = ((com.alnora.baselibrary.base.AbsBaseActivity) activity).toolbar;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    static String title(AppCompatActivity activity) {
        CharSequence t = activity.getSupportActionBar().getTitle();
        return t == null ? "" : t.toString();
    }

    static String subtitle(AppCompatActivity activity) {
        CharSequence t = activity.getSupportActionBar().getSubtitle();
        return t == null ? null : t.toString();
    }

    /** 视图树里第一个文字为 text 的 TextView */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
