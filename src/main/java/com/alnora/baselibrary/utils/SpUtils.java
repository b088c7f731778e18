/*
 * Reads and writes one named private SharedPreferences file, through typed getters with fixed
 * defaults and one put per type. Each put opens its own editor and applies it. The value is
 * visible in memory at once and written to disk in the background.
 */
package com.alnora.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnora.baselibrary.application.App;

/**
 * SharedPreferences 工具，每个文件名一个实例
 */
public class SpUtils {

    private final SharedPreferences preferences;

    private SpUtils(String file) {
        preferences = App.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * 文件名为 file 的存储
     */
    public static SpUtils getInstance(String file) {
        // Creates a new wrapper on each call, but the framework returns the same SharedPreferences
        // object for the same name, so the wrappers share data.
        return new SpUtils(file);
    }

    /**
     * 没有时返回空串
     */
    public String getString(String key) {
        // A stored empty string and a missing key look the same here.
        return preferences.getString(key, "");
    }

    /**
     * 没有时返回 0
     */
    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    /**
     * 没有时返回 0
     */
    public int getInt(String key) {
        // Reading a key stored with another type throws ClassCastException from SharedPreferences.
        return preferences.getInt(key, 0);
    }

    /**
     * 没有时返回 false
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 清空本文件
     */
    public void clear() {
        preferences.edit().clear().apply();
    }
}
