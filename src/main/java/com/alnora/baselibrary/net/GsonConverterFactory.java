package com.alnora.baselibrary.net;

import b.aa;
import b.ac;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import d.n;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 基于 Gson 的请求体/响应体转换器工厂
 */
public class GsonConverterFactory extends d.e.a_2 {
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
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public d.e<ac, ?> a(Type type, Annotation[] annotations, n retrofit) {
        // 将 type 对应的 TypeAdapter 交给 GsonResponseBodyConverter
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public d.e<?, aa> a(Type type,
                      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, n retrofit) {
        // 将 type 对应的 TypeAdapter 交给 GsonRequestBodyConverter，用于生成请求体
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
