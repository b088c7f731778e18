// Stand-in for Bugly crashreport_upgrade 1.3.5 (com.tencent.bugly): the served AAR cannot be loaded on the JVM
// (java.lang.VerifyError: Expecting a stackmap frame at branch target 74 in com.tencent.bugly.a, class file 51
// without stack map frames), so this plain stand-in has only the members the app calls.
// Without an upgrade/patch service, no patch is ever downloaded, so the listeners are never called.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

/**
 * 升级与热修复的设置。
 */
public class Beta {

    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canNotifyUserRestart;
    public static boolean canAutoPatch;
    public static UpgradeStateListener upgradeStateListener;
    public static BetaPatchListener betaPatchListener;

    /**
     * 应用已下载的补丁（没有已下载的补丁，不做任何事）。
     */
    public static void applyDownloadedPatch() {
    }

    /**
     * 安装热修复框架（没有补丁可装，不做任何事）。
     */
    public static void installTinker() {
    }
}
