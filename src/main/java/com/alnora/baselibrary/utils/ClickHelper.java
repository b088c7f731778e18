/*
 * Blocks rapid repeat clicks by consuming ACTION_UP events that arrive within a second of the last
 * accepted one. One instance's timestamp is shared by every view attached through it.
 */
package com.alnora.baselibrary.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 防抖：上次点击后 1 秒内抬起手指不触发点击
 */
public class ClickHelper {

    private static final long INTERVAL = 1000L;

    private long lastClickTime;

    /**
     * 给 view 加上防抖（不改变其 OnClickListener）
     */
    public void attach(View view) {
        // This replaces any touch listener already set on the view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long now = System.currentTimeMillis();
                    if (now - lastClickTime < INTERVAL) {
                        v.setPressed(false);
                        // Consuming the up event stops View from performing the click, so the
                        // pressed state has to be cleared here.
                        return true;
                    }
                    // Also updated on an accepted up where the finger left the view and no click
                    // follows.
                    lastClickTime = now;
                }
                return false;
            }
        });
    }
}
