/*
 * Shows a bottom-anchored, scrollable menu of section headings and tappable actions. The
 * constructor builds a ScrollView holding one vertical LinearLayout and pins the window to the
 * bottom at full width. setItems rebuilds that layout from a list of Item, and getManagerItems
 * supplies the fixed member-management list. A tap on an action calls the listener with the item's
 * index in the list passed to setItems, so headings count toward the index. The listener may be
 * set before or after setItems, because each click reads the field only when it happens.
 */
package com.albevik.BSGrowthViewing.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DimenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部管理菜单：分组标题和操作项，点操作项回调它在列表中的下标
 */
public class BottomManagerDialog extends Dialog {

    /**
     * 菜单项；title 为 true 的是分组标题，不可点
     */
    public static class Item {
        final String text;
        final boolean title;

        Item(String text, boolean title) {
            this.text = text;
            this.title = title;
        }
    }

    /**
     * Holds one TextView per item; setItems clears it first, so repeated calls replace the menu
     * rather than append to it.
     */
    private final LinearLayout container;
    private BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener;

    public BottomManagerDialog(Activity activity) {
        super(activity);
        // Must run before setContentView, because a window rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scrollView = new ScrollView(activity);
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        scrollView.addView(container);
        setContentView(scrollView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Replaces the default dialog background, so only the white container is visible at
            // the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }

    /**
     * 成员管理菜单：下标 0 学生、3 小组、7 指标、10 其他为分组标题
     */
    public static List<Item> getManagerItems() {
        // Builds a new mutable list on each call, so a caller can edit its copy without affecting
        // others. Click indices refer to positions here: 添加小组 is index 4 and 重置家长密码 is index 11.
        return new ArrayList<>(Arrays.asList(
                new Item("学生", true),
                new Item("添加学生", false),
                new Item("管理学生", false),
                new Item("小组", true),
                new Item("添加小组", false),
                new Item("管理小组", false),
                new Item("小组成员", false),
                new Item("指标", true),
                new Item("一级指标", false),
                new Item("自定义指标", false),
                new Item("其他", true),
                new Item("重置家长密码", false)));
    }

    public void setItems(List<Item> items) {
        container.removeAllViews();
        // Actions get 14dp padding on every side; headings keep 14dp left and right but use half
        // of it, 7dp, above and below.
        int padding = DimenUtils.dp2px(14);
        for (int i = 0; i < items.size(); i++) {
            // Final copy captured by the click listener; it is the position in items with headings
            // included, not a count of actions.
            final int position = i;
            Item item = items.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(item.text);
            textView.setPadding(padding, item.title ? padding / 2 : padding, padding, item.title ? padding / 2 : padding);
            // Headings get no click listener, so tapping one does nothing and never reaches
            // onItemClickListener.
            if (item.title) {
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setBackgroundColor(Color.parseColor("#F2F2F2"));
                textView.setTextSize(12);
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(16);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });
            }
            container.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemClickListener(BaseRecyclerViewAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
