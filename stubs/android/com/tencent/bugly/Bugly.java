// Stand-in for Bugly crashreport_upgrade 1.3.5 (com.tencent.bugly): the served AAR cannot be loaded on the JVM
// (java.lang.VerifyError: Expecting a stackmap frame at branch target 74 in com.tencent.bugly.a, class file 51
// without stack map frames), so this plain stand-in has only the members the app calls.
// Nothing is reported, no upgrade or patch is fetched.
package com.tencent.bugly;

import android.content.Context;

/**
 * Bugly 初始化（崩溃上报与升级）。
 */
public class Bugly {

    /**
     * 初始化。这里没有上报服务，不做任何事。
     */
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
