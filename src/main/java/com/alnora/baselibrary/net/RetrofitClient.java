package com.alnora.baselibrary.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import b.aa;
import b.ab;
import b.t;
import b.w;
import b.z;

import com.alnora.baselibrary.utils.NetworkUtils;

import d.a.a.h;
import d.n;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

public class RetrofitClient {

    /**
     * baseUrl
     */

    public static String baseUrl = "http://203.0.113.10:9001/";

    public static String backupBaseUrl = "http://192.168.1.210:6003/";
    static w okHttpClient;
    // 自定义拦截器（比如增加请求头）
    static t customInterceptor;
    public static n mainRetrofit;
    public static n backupRetrofit;
    static Context appContext;

    public static void initWithInterceptor(Context context, t interceptor, String... s) {
        RetrofitClient.customInterceptor = interceptor;
        init(context, s);
    }

    public static void init(Context context, String... s) {
        if (s.length > 0) {
            baseUrl = s[0];
        }

        if (s.length > 1) {
            backupBaseUrl = s[1];
        }

        RetrofitClient.appContext = context;
        initClient(s);

    }

    private static final t loggingInterceptor = new t() {

        @Override
        public ab a(t.a_2 chain) throws IOException {

            z request = chain.a();
            c.c_2 requestBuffer = new c.c_2();
            if (request.d() != null) {
                request.d().a(requestBuffer);
            } else {
                Log.d("LogTAG", "request.body() == null");
            }

            Log.w("RetrofitManager", request.a() + ((request.d() != null)  ? "?" + bodyToString(request.d(), requestBuffer) : ""));

            ab response = chain.a(request);


            Log.e("ResponseLog", "返回结果" + response.h());
            return response;
        }
    };

    @NonNull
    private static String bodyToString(aa body, c.c_2 requestBuffer) throws UnsupportedEncodingException {
        if (body.a() == null || body.a().toString().contains("multipart"))
            return "null";
        String decode = URLDecoder.decode(requestBuffer.q(), "UTF-8");
        return decode;
    }

    private static final t cacheInterceptor = new t() {
        @Override
        public ab a(t.a_2 chain) throws IOException {
            z request = chain.a();
            if (!NetworkUtils.isConnected()) {
                request = request.e()
                        .a(b.d_2.b_4)
                        .a();
                Log.w("RetrofitManager", "no network");
            }
            ab response = chain.a(request);
            if (NetworkUtils.isConnected()) {
                //有网的时候读接口上的@Headers里的配置，你可以在这里进行统一的设置
                String cacheControl = request.f().toString();
                return response.i()
                        .a("Cache-Control", cacheControl)
                        .b("Pragma")
                        .a();
            } else {
                return response.i()
                        .a("Cache-Control", "public, only-if-cached," +
                                " max-stale=" + 60 * 60 * 24 * 30)
                        .b("Pragma")
                        .a();
            }
        }
    };

    private static void initClient(String... s) {
        b.c_2 cache = new b.c_2(new File(appContext.getCacheDir(), "HttpCache"), 1024 * 1024 * 100);
        w.a_2 builder = new w.a_2()
                .a(cache).a(true)
                .a(loggingInterceptor)
                .a(cacheInterceptor)
                .b(cacheInterceptor)
                .a(30, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS);
        if (customInterceptor != null) {
            builder.a(customInterceptor);
        }
        okHttpClient = builder.a();
        createMainRetrofit(okHttpClient, s.length > 0 ? s[0] : baseUrl);
        createBackupRetrofit(okHttpClient, s.length > 1 ? s[1] : backupBaseUrl);
    }

    private static void createBackupRetrofit(w client, String baseUrl) {
        backupRetrofit = new n.a_2()
                .a(client)
                .a(GsonConverterFactory.create())
                .a(h.a())
                .a(baseUrl)
                .a();
    }

    private static void createMainRetrofit(w client, String url) {
        mainRetrofit = new n.a_2()
                .a(client)
                .a(GsonConverterFactory.create())
                .a(h.a())
                .a(url)
                .a();
    }


    public static void setBaseUrl(String baseUrl) {
        createMainRetrofit(okHttpClient, baseUrl);
    }

    public static void setBackupBaseUrl(String backupBaseUrl) {
        createBackupRetrofit(okHttpClient, backupBaseUrl);
    }

    public static n getBackupRetrofit() {
        return backupRetrofit;
    }

    public static <T> T createService(Class<T> service) {

        return mainRetrofit.a(service);
    }
}
