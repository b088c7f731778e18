/*
 * RequestCallback template that shows toasts for common request failures and forwards each public
 * event to an abstract underscore hook. onFailed logs the error and picks a toast by exception
 * type, then calls _onFailed and _onEnd. onSuccess calls _onSuccess then _onEnd, while onStarted
 * and onEnd forward directly.
 */
package com.albevik.BSGrowthViewing.listener;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.alnora.baselibrary.exception.ServerException;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.ToastUtils;

import java.net.SocketTimeoutException;

import org.json.JSONException;

public abstract class BaseRequestCallback<T> implements RequestCallback<T> {
    protected abstract void _onStarted();

    protected abstract void _onSuccess(T data);

    protected abstract void _onFailed(Throwable throwable);

    protected abstract void _onEnd();

    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    @Override
    public void onStarted() {
        _onStarted();
    }

    @Override
    public void onFailed(Throwable e) {
        LogUtils.log(e.toString());
        // Uses the same order as BaseErrorListener: HTTP error, then parse errors, then the
        // ServerException message, then socket timeout; unmatched types get no toast.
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
        // _onEnd follows _onFailed here, so a subclass sees its end hook after a failure without
        // the caller calling onEnd.
        _onFailed(e);
        _onEnd();
    }

    @Override
    public void onSuccess(T data) {
        // _onEnd also runs right after _onSuccess here, so a caller that additionally calls onEnd
        // makes _onEnd run a second time.
        _onSuccess(data);
        _onEnd();
    }

    @Override
    public void onEnd() {
        _onEnd();
    }
}
