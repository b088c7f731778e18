/*
 * Serializes each outgoing request object to a UTF-8 JSON body with Gson, after stamping the
 * stored token onto it when it is a BaseRequest.
 */
package com.alnora.baselibrary.net;

import android.util.Log;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.alnora.baselibrary.base.BaseRequest;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.utils.SpUtils;

import java.nio.charset.Charset;

/**
 * 将请求对象转换为 JSON 请求体，并自动带上 token
 */
public class GsonRequestBodyConverter<T> implements retrofit2.Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");  // 客户端请求的类型
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    // 由 GsonConverterFactory 传入
    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) {

        // The token is set on the object itself before serialization, so it appears in both the
        // logged JSON and the sent body; other types are sent as they are.
        if (value instanceof BaseRequest) {
            BaseRequest.class.cast(value).setToken(SpUtils.getInstance("token").getString("token"));
            Log.e("result", "convert: ---------------" + value.toString());
        }
        LogUtils.json(gson.toJson(value));
        return RequestBody.create(MEDIA_TYPE, gson.toJson(value));
    }
}
