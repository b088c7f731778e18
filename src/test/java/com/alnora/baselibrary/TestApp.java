/*
 * Minimal App that the Robolectric tests name as their application: both URLs point at localhost,
 * crash files go to the cache directory, init does nothing and no interceptor is supplied.
 */
package com.alnora.baselibrary;

import com.alnora.baselibrary.application.App;

import okhttp3.Interceptor;

/**
 * 基础库测试用的 Application：地址只用于初始化，测试不发请求
 */
public class TestApp extends App {

    @Override
    protected String getBaseUrl() {
        return "http://localhost/";
    }

    @Override
    protected String getFileUrl() {
        return "http://localhost/";
    }

    @Override
    protected String getCrashDir() {
        return getCacheDir().getPath();
    }

    @Override
    protected void init() {
    }

    @Override
    protected Interceptor getInterceptor() {
        return null;
    }
}
