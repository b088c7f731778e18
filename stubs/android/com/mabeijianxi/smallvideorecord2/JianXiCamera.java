// Stand-in for small-video-record2 (com.mabeijianxi.smallvideorecord2, a camera/FFmpeg video recorder; not served by
// any reachable registry): a plain stand-in of the set-up calls; it creates the cache directory and records nothing.
package com.mabeijianxi.smallvideorecord2;

import java.io.File;

/**
 * 小视频录制的初始化。
 */
public class JianXiCamera {

    /**
     * 视频缓存目录（不存在时创建）。
     */
    public static void setVideoCachePath(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 初始化录制（此处没有录制设备，不做任何事）。
     */
    public static void initialize(boolean isDebug, String logPath) {
    }
}
