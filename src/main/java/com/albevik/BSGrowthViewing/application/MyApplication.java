/*
 * Supplies the base App's configuration hooks and starts the third-party SDKs. The base URL comes
 * from the "url" preferences with a built-in default, the file URL comes from the last stored
 * UserBean, and requests go through a RetryInterceptor. init sets up Bugly upgrades and hotfixes,
 * the album picker, LitePal, JPush and the video recorder's cache path. attachBaseContext, which
 * Android calls before onCreate, installs MultiDex and Tinker.
 */
package com.albevik.BSGrowthViewing.application;

import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.Interceptor;

import cn.jpush.android.api.JPushInterface;

import com.alnora.baselibrary.application.App;
import com.alnora.baselibrary.utils.FileUtils;
import com.alnora.baselibrary.utils.SpUtils;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.interceptor.RetryInterceptor;
import com.albevik.BSGrowthViewing.utils.AlbumImageLoader;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.io.File;
import java.util.Locale;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

public class MyApplication extends App {

    @Override
    protected String getBaseUrl() {
        // An empty or missing stored value falls back to the default server, so clearing the
        // preference restores that default.
        String url = SpUtils.getInstance("url").getString("baseUrl");
        return TextUtils.isEmpty(url)?"http://server.example:9002/":url;
    }

    @Override
    protected String getFileUrl() {
        // Reads the most recently saved user row. With no saved user the default file server is
        // used; otherwise the stored web file path is returned as is, even if it is empty.
        UserBean userInfo = DataSupport.findLast(UserBean.class);
        return userInfo==null?"http://server.example:9003/":userInfo.getWebFilePath();
    }

    @Override
    protected String getCrashDir() {
        // No separator is added between the SD card path and the package name, so that path must
        // already end with one.
        return FileUtils.getSdCardPath() + getPackageName() + File.separator + "crach";
    }

    @Override
    protected void init() {
        initBugly();
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new AlbumImageLoader())
                .setLocale(Locale.CHINA)
                .build()
        );
        // LitePal is started here; getFileUrl queries its tables through DataSupport.
        LitePal.initialize(this);
        //极光推送
        JPushInterface.setDebugMode(true);
        //初始化极光推送SDK
        JPushInterface.init(this);

        initSmallVideo();
    }

    @Override
    protected Interceptor getInterceptor() {
        return new RetryInterceptor();
    }

    /**
     * Static, so it can run without an instance; it takes the package name from the base App's
     * getContext.
     */
    public static void initSmallVideo() {
        // 设置拍摄视频缓存路径
        File dir = Environment.getExternalStoragePublicDirectory("Android/data/");
        // On devices that DeviceUtils reports as ZTE with no public Android/data folder, the path
        // has /sdcard/ swapped for /sdcard-ext/ and drops the Media subfolder; every other case
        // caches under Android/data/<package>/Media/.
        if (DeviceUtils.isZte()) {
            // 中兴设备
            if (dir.exists()) {
                JianXiCamera.setVideoCachePath(dir + "/" + getContext().getPackageName() + "/Media/");
            } else {
                JianXiCamera.setVideoCachePath(dir.getPath().replace("/sdcard/", "/sdcard-ext/") + "/" + getContext().getPackageName() + "/");
            }
        } else {
            JianXiCamera.setVideoCachePath(dir + "/" + getContext().getPackageName() + "/Media/");
        }
        // 初始化拍摄
        JianXiCamera.initialize(false, null);
    }

    private void initBugly() {
        // These Beta flags and listeners are set before Bugly.init at the end of this method, so
        // they are in place when it starts.
        Beta.enableHotfix = true;
        // 设置开启自动下载补丁
        Beta.canAutoDownloadPatch = true;
        // 设置自动提示补丁重启
        Beta.canNotifyUserRestart = true;
        // 设置开启自动合成补丁
        Beta.canAutoPatch = true;
        /**
         * 升级状态回调接口
         */
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean b) {

            }

            @Override
            public void onUpgradeFailed(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {

            }

            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }
        };
        // Only a finished patch download is acted on, by applying the patch right away; every
        // other patch event is ignored.
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String s) {
            }

            @Override
            public void onDownloadReceived(long l, long l1) {
            }

            @Override
            public void onDownloadSuccess(String s) {
                Beta.applyDownloadedPatch();
            }

            @Override
            public void onDownloadFailure(String s) {
            }

            @Override
            public void onApplySuccess(String s) {
            }

            @Override
            public void onApplyFailure(String s) {
            }

            @Override
            public void onPatchRollback() {
            }
        };
        //Bugly升级框架初始化
        long l = System.currentTimeMillis();
        // The third argument turns on Bugly's debug mode.
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true);
        // Logs how long Bugly.init took, in milliseconds, at error level.
        Log.e("init time--->",System.currentTimeMillis()-l + "ms");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, so classes in secondary
        // dex files can load, and before Beta.installTinker runs.
        MultiDex.install(base);
        //Bugly 热修复
        Beta.installTinker();
    }
}
