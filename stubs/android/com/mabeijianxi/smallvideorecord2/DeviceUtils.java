// Stand-in for small-video-record2 (com.mabeijianxi.smallvideorecord2, a camera/FFmpeg video recorder; not served by
// any reachable registry): the device check the app makes.
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

import java.util.Locale;

/**
 * 设备信息。
 */
public class DeviceUtils {

    /**
     * 是否中兴（ZTE）设备。
     */
    public static boolean isZte() {
        return Build.MODEL != null && Build.MODEL.toLowerCase(Locale.US).contains("zte");
    }
}
