/*
 * Keeps a count of uploads in flight and stops itself only when that count drops to zero. Each
 * start command records the file keyed by its path, starts an ImageUploader and returns at once.
 * The upload callback then updates the record and decrements the count.
 */
package com.albevik.BSGrowthViewing.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.bean.BrokeFileBean;
import com.albevik.BSGrowthViewing.utils.ImageUploader;

/**
 * 后台上传文件（语音、视频、图片）。每个文件先记为未完成的 BrokeFileBean，上传成功后标记完成（isComplete = 1）；
 * 失败的留在记录里，MainActivity 下次启动时重新上传。全部结束后服务自行停止。
 */
public class UploadService extends Service {

    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_MEDIA_TYPE = "mediaType";
    private static final String EXTRA_DURATION = "duration";

    /**
     * Number of uploads started but not yet reported back through the upload callback.
     */
    private int running;
    /**
     * Newest startId seen. stopSelf(startId) stops the service only when this is the latest start,
     * so a start that arrives after the check keeps the service alive.
     */
    private int lastStartId;

    /**
     * @param path      本地文件路径
     * @param position  文件在调用方列表中的位置，-1 表示不属于列表（重传）；不使用
     * @param mediaType 媒体类型
     * @param duration  时长
     */
    public static void startUpload(Context context, String path, int position, int mediaType, int duration) {
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_MEDIA_TYPE, mediaType);
        intent.putExtra(EXTRA_DURATION, duration);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        lastStartId = startId;
        final String path = intent == null ? null : intent.getStringExtra(EXTRA_PATH);
        if (TextUtils.isEmpty(path)) {
            // An intent without a path, such as a null intent, starts no upload but still lets an
            // idle service stop.
            stopIfIdle();
            return START_NOT_STICKY;
        }
        final BrokeFileBean record = new BrokeFileBean();
        record.setPath(path);
        record.setMediaType(intent.getIntExtra(EXTRA_MEDIA_TYPE, 0));
        record.setDuration(intent.getIntExtra(EXTRA_DURATION, 0));
        record.setIsComplete(0);
        // Keying saveOrUpdate on the path means uploading the same file again updates its single
        // record, resetting it to incomplete, instead of adding a duplicate.
        record.saveOrUpdate("path = ?", path);
        running++;
        ImageUploader.create(this).setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                record.setIsComplete(1);
                record.saveOrUpdate("path = ?", path);
                LogUtils.info("上传完成 " + path + " -> " + url);
                finish();
            }

            @Override
            public void onFailure(String message) {
                LogUtils.error("上传失败 " + path + "：" + message);
                finish();
            }
        }).upload(path);
        // START_NOT_STICKY means that if the process is killed, pending uploads are not
        // redelivered here, and their records stay incomplete.
        return START_NOT_STICKY;
    }

    private void finish() {
        running--;
        stopIfIdle();
    }

    private void stopIfIdle() {
        if (running <= 0) {
            stopSelf(lastStartId);
        }
    }
}
