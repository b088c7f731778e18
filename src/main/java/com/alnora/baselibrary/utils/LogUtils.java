/*
 * Thin wrappers over android.util.Log. They log under one shared tag unless a tag is passed, and
 * turn any object into text with String.valueOf, so null prints as "null".
 */
package com.alnora.baselibrary.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志输出
 */
public class LogUtils {

    public static final String TAG = "result";

    /**
     * debug 级日志
     */
    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * 指定 tag 的 debug 级日志
     */
    public static void debugWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * info 级日志
     */
    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * error 级日志
     */
    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 格式化输出 JSON，不是 JSON 时原样输出
     */
    public static void json(String json) {
        String text = json;
        if (json != null) {
            try {
                String trimmed = json.trim();
                // Only text that starts with { or [ after trimming is parsed; anything else, or
                // text that fails to parse, is logged as given. Indenting by 4 prints one key per
                // line.
                if (trimmed.startsWith("{")) {
                    text = new JSONObject(trimmed).toString(4);
                } else if (trimmed.startsWith("[")) {
                    text = new JSONArray(trimmed).toString(4);
                }
            } catch (JSONException e) {
                text = json;
            }
        }
        Log.d(TAG, String.valueOf(text));
    }
}
