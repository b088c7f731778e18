/*
 * Uploads a local file in three steps. buildRequest runs on the io scheduler: it tries to compress
 * the file with Luban, then Base64-encodes it into an UploadBean along with the stored user's
 * class id. send then runs on the main thread and calls EventModel.uploadFile. The result goes to
 * UploadCallback. Usage is create, then setCallback, then upload; with no callback set, results
 * are dropped.
 */
package com.albevik.BSGrowthViewing.utils;

import android.content.Context;
import android.util.Base64;

import com.albevik.BSGrowthViewing.api.EventModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.UploadBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import org.litepal.crud.DataSupport;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import top.zibin.luban.Luban;

/**
 * 上传本地文件（图片先压缩），成功后回调服务器返回的文件地址。
 * 上传走 EventModel.uploadFile：文件内容 Base64 编码，扩展名带点，FileStatus 5，班级为当前用户的班级。
 */
public class ImageUploader {

    public interface UploadCallback {
        void onSuccess(String url);

        void onFailure(String message);
    }

    /**
     * Only the application context is kept, so a pending upload does not hold on to an Activity.
     */
    private final Context context;
    /**
     * The callback is read when a result arrives, so one set after upload() still receives that
     * result.
     */
    private UploadCallback callback;

    private ImageUploader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageUploader create(Context context) {
        return new ImageUploader(context);
    }

    public ImageUploader setCallback(UploadCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 异步上传，结果在主线程回调
     */
    public void upload(final String path) {
        // fromCallable runs buildRequest off the main thread; any exception it throws goes to the
        // error consumer.
        Observable.fromCallable(new Callable<UploadBean>() {
            @Override
            public UploadBean call() throws Exception {
                return buildRequest(path);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadBean>() {
                    @Override
                    public void accept(UploadBean request) {
                        send(request);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Every read or encode failure, including a missing file, gets this fixed
                        // message; the underlying exception is not passed on.
                        fail("文件读取失败");
                    }
                });
    }

    private void send(UploadBean request) {
        new EventModel().uploadFile(request, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            protected void _onStarted() {
            }

            @Override
            protected void _onSuccess(BaseBean<String> data) {
                if (callback == null) {
                    return;
                }
                // Success requires a non-empty target URL; otherwise the server's message is used,
                // or "上传失败" if there is none.
                if (data != null && data.getTarget() != null && data.getTarget().length() > 0) {
                    callback.onSuccess(data.getTarget());
                } else {
                    callback.onFailure(data == null || data.getMessage() == null ? "上传失败" : data.getMessage());
                }
            }

            @Override
            protected void _onFailed(Throwable throwable) {
                fail(throwable.getMessage() == null ? "上传失败" : throwable.getMessage());
            }

            @Override
            protected void _onEnd() {
            }
        });
    }

    private void fail(String message) {
        if (callback != null) {
            callback.onFailure(message);
        }
    }

    private UploadBean buildRequest(String path) throws IOException {
        File file = new File(path);
        File source = file;
        try {
            // If Luban throws IOException, which happens for non-images, the original file is
            // sent; other exceptions still end the upload with the read-failure message.
            source = Luban.with(context).load(file).get();
        } catch (IOException notImage) {
            // 不是图片（语音、视频）时原样上传
        }
        UploadBean request = new UploadBean();
        // The last saved user supplies the class id; with no stored user, the class id is left
        // unset.
        UserBean user = DataSupport.findLast(UserBean.class);
        if (user != null) {
            request.setClassId(user.getClassId());
        }
        request.setFileStatus(5);
        // The extension comes from the original path, not from the compressed file, and keeps its
        // dot: "photo.jpg" gives ".jpg", and a name with no dot gives "".
        int dot = path.lastIndexOf('.');
        request.setFileExten(dot >= 0 ? path.substring(dot) : "");
        // The whole file is held in memory, and Base64 makes it about a third larger.
        request.setFileBaseString(Base64.encodeToString(read(source), Base64.DEFAULT));
        return request;
    }

    private static byte[] read(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            // The buffer is sized from file.length() once. The loop is needed because read may
            // return fewer bytes than requested.
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            while (offset < bytes.length) {
                int count = in.read(bytes, offset, bytes.length - offset);
                if (count < 0) {
                    break;
                }
                offset += count;
            }
            return bytes;
        } finally {
            in.close();
        }
    }
}
