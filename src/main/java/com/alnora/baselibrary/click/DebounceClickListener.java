/*
 * Menu item click listener that consumes a click and shows a toast when it comes within 1000 ms of
 * the last accepted click; otherwise it records the time and lets normal handling proceed.
 */
package com.alnora.baselibrary.click;

import android.view.MenuItem;

import com.alnora.baselibrary.utils.ToastUtils;

/**
 * 菜单项防重复点击：1 秒内的再次点击会被拦截
 */
public class DebounceClickListener implements MenuItem.OnMenuItemClickListener {

    long lastClickTime;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean bol;
        if (Math.abs(lastClickTime - System.currentTimeMillis()) < 1000L) {
            ToastUtils.show("请勿重复点击!");
            bol = true;
        } else {
            lastClickTime = System.currentTimeMillis();
            bol = false;
        }
        return bol;
    }
}
