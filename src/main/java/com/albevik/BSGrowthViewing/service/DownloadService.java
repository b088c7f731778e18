/*
 * Downloads an installer package on the IntentService worker thread and then opens the system
 * installer for it. onHandleIntent writes the response body to a fixed file in the app's download
 * folder. If anything fails it deletes the file and shows a toast; otherwise it hands the file to
 * install. Toasts are posted through a main-looper Handler because onHandleIntent runs off the
 * main thread.
 */
package com.albevik.BSGrowthViewing.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版安装包（extra "downUrl"），下完后打开系统安装界面
 */
public class DownloadService extends IntentService {

    public static final String EXTRA_URL = "downUrl";
    /**
     * 与 AndroidManifest 中 FileProvider 的 authorities 一致
     */
    private static final String AUTHORITY = "com.albevik.BSGrowthViewing.download.provider";
    private static final String APK_NAME = "update.apk";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An intent with no URL, or with an empty one, makes the service return without
        // downloading or showing any toast.
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        toast("开始下载新版本");
        // The file name is fixed, so each download overwrites the previous package instead of
        // piling up copies.
        File apk = new File(downloadDir(), APK_NAME);
        try {
            download(url, apk);
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.error(e);
            apk.delete();
            toast("下载失败，请稍后重试");
            return;
        }
        install(apk);
    }

    File downloadDir() {
        // Prefers the app-specific external downloads folder and falls back to internal storage
        // when getExternalFilesDir returns null.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir;
    }

    private static void download(String url, File target) throws IOException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            // A non-2xx status or a missing body becomes an IOException carrying the code, for
            // example "HTTP 404", which the caller handles like a network failure.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, AUTHORITY, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void toast(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(message);
            }
        });
    }
}
