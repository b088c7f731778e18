/*
 * Holds one shared OkHttpClient and two Retrofit instances, main and backup, as static state. init
 * or initWithInterceptor must run first: it optionally overrides the two base URLs from its
 * varargs, keeps the context for the cache directory, and builds the client with logging, caching
 * and an optional custom interceptor. Both Retrofit instances use this package's Gson converter
 * and the RxJava2 call adapter. createService builds services from the main instance, and the
 * setters rebuild either one on the existing client.
 */
package com.alnora.baselibrary.net;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.alnora.baselibrary.utils.NetworkUtils;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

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
    static OkHttpClient okHttpClient;
    // 自定义拦截器（比如增加请求头）
    static Interceptor customInterceptor;
    public static Retrofit mainRetrofit;
    public static Retrofit backupRetrofit;
    static Context appContext;

    /**
     * The interceptor must be stored before init, because initClient reads customInterceptor while
     * building the client.
     */
    public static void initWithInterceptor(Context context, Interceptor interceptor, String... s) {
        RetrofitClient.customInterceptor = interceptor;
        init(context, s);
    }

    public static void init(Context context, String... s) {
        // The first vararg replaces the main base URL and the second the backup; missing ones keep
        // the current values.
        if (s.length > 0) {
            baseUrl = s[0];
        }

        if (s.length > 1) {
            backupBaseUrl = s[1];
        }

        RetrofitClient.appContext = context;
        initClient(s);

    }

    /**
     * Copies the request body into a separate buffer only for logging, then logs the URL with the
     * decoded body as a query-like suffix. The response is logged as the ResponseBody object, not
     * its content, so the stream stays unread for the converters.
     */
    private static final Interceptor loggingInterceptor = new Interceptor() {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {

            Request request = chain.request();
            okio.Buffer requestBuffer = new okio.Buffer();
            if (request.body() != null) {
                request.body().writeTo(requestBuffer);
            } else {
                Log.d("LogTAG", "request.body() == null");
            }

            Log.w("RetrofitManager", request.url() + ((request.body() != null)  ? "?" + bodyToString(request.body(), requestBuffer) : ""));

            Response response = chain.proceed(request);


            Log.e("ResponseLog", "返回结果" + response.body());
            return response;
        }
    };

    @NonNull
    private static String bodyToString(RequestBody body, okio.Buffer requestBuffer) throws UnsupportedEncodingException {
        // Multipart or untyped bodies log as the text null; others are read as UTF-8 and
        // URL-decoded, so a=1%2C2 becomes a=1,2, and the raw text is kept when decoding throws on
        // a malformed escape.
        if (body.contentType() == null || body.contentType().toString().contains("multipart"))
            return "null";
        String raw = requestBuffer.readUtf8();
        String decode;
        try {
            decode = URLDecoder.decode(raw, "UTF-8");
        } catch (IllegalArgumentException e) {
            decode = raw;
        }
        return decode;
    }

    private static final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            if (!NetworkUtils.isConnected()) {
                request = request.newBuilder()
                        .cacheControl(okhttp3.CacheControl.FORCE_CACHE)
                        .build();
                Log.w("RetrofitManager", "no network");
            }
            Response response = chain.proceed(request);
            if (NetworkUtils.isConnected()) {
                //有网的时候读接口上的@Headers里的配置，你可以在这里进行统一的设置
                String cacheControl = request.cacheControl().toString();
                return response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                return response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached," +
                                " max-stale=" + 60 * 60 * 24 * 30)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    };

    private static void initClient(String... s) {
        // Disk cache of 1024*1024*100 = 104,857,600 bytes in an HttpCache folder under the app
        // cache directory.
        okhttp3.Cache cache = new okhttp3.Cache(new File(appContext.getCacheDir(), "HttpCache"), 1024 * 1024 * 100);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache).retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        // Added after the logging and cache interceptors, so it sees each request after they have.
        if (customInterceptor != null) {
            builder.addInterceptor(customInterceptor);
        }
        okHttpClient = builder.build();
        // The URLs come from the varargs again and match the fields init has just set.
        createMainRetrofit(okHttpClient, s.length > 0 ? s[0] : baseUrl);
        createBackupRetrofit(okHttpClient, s.length > 1 ? s[1] : backupBaseUrl);
    }

    private static void createBackupRetrofit(OkHttpClient client, String baseUrl) {
        backupRetrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    private static void createMainRetrofit(OkHttpClient client, String url) {
        mainRetrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();
    }


    /**
     * Rebuilds only mainRetrofit on the existing client, so init must have run first; the baseUrl
     * field keeps its old value.
     */
    public static void setBaseUrl(String baseUrl) {
        createMainRetrofit(okHttpClient, baseUrl);
    }

    public static void setBackupBaseUrl(String backupBaseUrl) {
        createBackupRetrofit(okHttpClient, backupBaseUrl);
    }

    public static Retrofit getBackupRetrofit() {
        return backupRetrofit;
    }

    /**
     * Uses mainRetrofit, which is null until init or setBaseUrl has run.
     */
    public static <T> T createService(Class<T> service) {

        return mainRetrofit.create(service);
    }
}
