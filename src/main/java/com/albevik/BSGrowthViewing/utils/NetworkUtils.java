/*
 * Reports the opposite of the base library's connectivity check, so callers can test for "no
 * network" directly.
 */
package com.albevik.BSGrowthViewing.utils;

import android.content.Context;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 没有可用网络
     */
    public static boolean isNetworkUnavailable(Context context) {
        return !com.alnora.baselibrary.utils.NetworkUtils.isConnected(context);
    }
}
