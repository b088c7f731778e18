// Stand-in for Bugly crashreport_upgrade 1.3.5 (com.tencent.bugly): the served AAR cannot be loaded on the JVM
// (java.lang.VerifyError: Expecting a stackmap frame at branch target 74 in com.tencent.bugly.a, class file 51
// without stack map frames), so this plain stand-in has only the members the app calls.
package com.tencent.bugly.beta.upgrade;

/**
 * 升级状态的回调。
 */
public interface UpgradeStateListener {

    void onUpgradeFailed(boolean isManual);

    void onUpgradeSuccess(boolean isManual);

    void onUpgradeNoVersion(boolean isManual);

    void onUpgrading(boolean isManual);

    void onDownloadCompleted(boolean isManual);
}
