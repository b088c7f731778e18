/*
 * Base Application that, on create, stores the application Context in a static, installs a
 * crash-logging handler, runs the subclass's init(), then sets up RetrofitClient with the
 * subclass's interceptor and URLs. The static activity list changes through addActivity,
 * removeActivity and removeAll, and removeAll finishes each tracked Activity. The crash handler
 * passes each exception on to whatever default handler existed before it.
 */
package com.alnora.baselibrary.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alnora.baselibrary.net.RetrofitClient;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Interceptor;

/**
 * Application 基类：保存全局 Context，管理 Activity 栈，初始化网络，把未捕获的异常写入崩溃目录
 */
public abstract class App extends Application {

    /**
     * Null until onCreate runs, so getContext() returns null if called earlier.
     */
    private static Context context;

    /**
     * Keeps registered Activities in add order. A duplicate add is stored twice, and
     * removeActivity removes only one entry.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Installed first, so a failure inside init() or the network setup is also written out.
        initCrashHandler();
        // 子类的初始化（如数据库）先于网络初始化，getFileUrl() 可能要读数据库
        init();
        RetrofitClient.initWithInterceptor(this, getInterceptor(), getBaseUrl(), getFileUrl());
    }

    /**
     * 全局 Context
     */
    public static Context getContext() {
        return context;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有 Activity
     */
    public static void removeAll() {
        // Iterates a copy, so a removeActivity call made during the loop does not disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared right away rather than waiting for each Activity to remove itself.
        activities.clear();
    }

    /**
     * 未捕获的异常写入 getCrashDir() 下的文件，再交给原来的处理器
     */
    private void initCrashHandler() {
        // Saved before being replaced, so the previous handler still runs after the crash is
        // written.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                writeCrash(throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    private void writeCrash(Throwable throwable) {
        File dir = new File(getCrashDir());
        // If the directory cannot be created, the crash is not written, but the previous handler
        // still runs.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The timestamp has one-second resolution, so two crashes in the same second get the same
        // file name and FileWriter overwrites the first.
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
        // try-with-resources closes the writer even if writing fails.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".txt")))) {
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接口地址
     */
    protected abstract String getBaseUrl();

    /**
     * 文件服务地址
     */
    protected abstract String getFileUrl();

    /**
     * 崩溃日志目录
     */
    protected abstract String getCrashDir();

    /**
     * 子类初始化（第三方库等）
     */
    protected abstract void init();

    /**
     * 加入 OkHttp 的自定义拦截器，可为 null
     */
    protected abstract Interceptor getInterceptor();
}
