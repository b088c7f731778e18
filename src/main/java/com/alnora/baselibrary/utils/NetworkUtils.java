/*
 * Reports whether the active network is connected. Variants use the App context, or show a toast
 * when offline.
 */
package com.alnora.baselibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alnora.baselibrary.application.App;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 是否有可用网络（使用全局 Context）
     */
    public static boolean isConnected() {
        return isConnected(App.getContext());
    }

    /**
     * 检查网络，没有网络时提示
     *
     * @return 是否有网络
     */
    public static boolean checkNetwork(Context context) {
        boolean connected = isConnected(context);
        if (!connected) {
            ToastUtils.show("网络不可用，请检查网络设置!");
        }
        return connected;
    }

    /**
     * 是否有可用网络
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline instead of throwing.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which also counts as
        // offline.
        return info != null && info.isConnected();
    }
}
