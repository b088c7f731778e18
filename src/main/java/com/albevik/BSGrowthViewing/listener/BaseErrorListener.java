/*
 * Base observer that turns a stream error into a toast and a string message. onError(Throwable)
 * logs the error and shows a text chosen by exception type. It then hands e.toString() to the
 * subclass's onError(String) and finally calls onComplete().
 */
package com.albevik.BSGrowthViewing.listener;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.alnora.baselibrary.exception.ServerException;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.ToastUtils;

import java.net.SocketTimeoutException;

import org.json.JSONException;

public abstract class BaseErrorListener<T> extends io.reactivex.observers.DisposableObserver<T> {
    public abstract void onError(String message);

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    @Override
    public void onError(Throwable e) {
        LogUtils.log(e.toString());
        // Branches are tested in order and only the first match shows a toast; any other exception
        // type shows nothing but still reaches onError(String) below.
        if (e instanceof retrofit2.HttpException) {
            ((retrofit2.HttpException) e).code();
            ToastUtils.show("网络错误!");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ToastUtils.show("数据解析错误!");
        } else if (e instanceof ServerException) {
            ToastUtils.show(((ServerException) e).getMessage());
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.show("链接超时!");
        }
        onError(e.toString());
        // onComplete() is called right after onError(String), so cleanup a subclass puts in
        // onComplete also runs when the stream fails.
        onComplete();
    }
}
