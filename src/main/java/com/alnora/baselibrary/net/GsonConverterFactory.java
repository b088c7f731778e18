/*
 * Retrofit converter factory that, for any request or response type, looks up a Gson TypeAdapter
 * and wraps it, together with the Gson instance, in this package's request or response converter.
 * Each factory is bound to one Gson instance, either a default one from create() or the caller's.
 */
package com.alnora.baselibrary.net;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 基于 Gson 的请求体/响应体转换器工厂
 */
public class GsonConverterFactory extends Converter.Factory {
    /**
     * 使用默认的 {@link Gson} 实例创建
     */
    public static GsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * 使用指定的 {@code gson} 创建
     */
    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        // A null Gson is rejected at construction, before any conversion can run.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // 将 type 对应的 TypeAdapter 交给 GsonResponseBodyConverter
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Retrofit asks once per method and type, and the returned converter then handles every
        // response body of that type.
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // 将 type 对应的 TypeAdapter 交给 GsonRequestBodyConverter，用于生成请求体
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
