// Stand-in for Bugly crashreport_upgrade 1.3.5 (com.tencent.bugly): the served AAR cannot be loaded on the JVM
// (java.lang.VerifyError: Expecting a stackmap frame at branch target 74 in com.tencent.bugly.a, class file 51
// without stack map frames), so this plain stand-in has only the members the app calls.
package com.tencent.bugly.beta.interfaces;

/**
 * 补丁下载与应用的回调。
 */
public interface BetaPatchListener {

    void onPatchReceived(String patchFile);

    void onDownloadReceived(long savedLength, long totalLength);

    void onDownloadSuccess(String msg);

    void onDownloadFailure(String msg);

    void onApplySuccess(String msg);

    void onApplyFailure(String msg);

    void onPatchRollback();
}
