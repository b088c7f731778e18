/*
 * Shows short or long toasts through the Context that App.getContext returns, so callers need no
 * Context of their own.
 */
package com.alnora.baselibrary.utils;

import android.widget.Toast;

import com.alnora.baselibrary.application.App;

/**
 * 吐司提示（使用全局 Context）
 */
public class ToastUtils {

    /**
     * 短时提示
     */
    public static void show(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时提示
     */
    public static void showLong(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
