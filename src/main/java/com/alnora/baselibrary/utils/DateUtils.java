/*
 * Converts server time strings between formats and compares times. When text is empty or cannot be
 * parsed, it returns the input or 0 instead of throwing. formatDate and formatDateTime build new
 * formatters on each call, while the compare and current-time helpers use the format the caller
 * passes.
 */
package com.alnora.baselibrary.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具。服务器时间格式为 yyyy-MM-dd'T'HH:mm:ss（{@link #DEFAULT_FORMAT}）
 */
public class DateUtils {

    /**
     * 服务器时间格式
     */
    public static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * Same pattern as DEFAULT_FORMAT, kept as text so each call can build its own formatter.
     */
    private static final String SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * 把 time 由 inFormat 转成 outFormat；为空时原样返回，解析失败时返回原文
     */
    public static String convertFormat(String time, SimpleDateFormat inFormat, SimpleDateFormat outFormat) {
        if (TextUtils.isEmpty(time)) {
            // null is returned as null too, because TextUtils.isEmpty treats it as empty.
            return time;
        }
        try {
            // parse(String) may stop before the end of the text, so trailing extra characters
            // after the seconds are ignored rather than failing.
            return outFormat.format(inFormat.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 服务器时间 → yyyy-MM-dd
     */
    public static String formatDate(String time) {
        return convertFormat(time, new SimpleDateFormat(SERVER_PATTERN), new SimpleDateFormat("yyyy-MM-dd"));
    }

    /**
     * 服务器时间 → yyyy-MM-dd HH:mm
     */
    public static String formatDateTime(String time) {
        return convertFormat(time, new SimpleDateFormat(SERVER_PATTERN), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
    }

    /**
     * 按 format 比较两个时间：first 早于 second 返回 -1，相同返回 0，晚于返回 1；为空或解析失败返回 0
     */
    public static int compareDate(String first, String second, SimpleDateFormat format) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return 0;
        }
        try {
            Date date1 = format.parse(first);
            Date date2 = format.parse(second);
            // signum keeps the result between -1 and 1. An unparsable value also gives 0, the same
            // as equal times.
            return Integer.signum(date1.compareTo(date2));
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 当前时间与 time 比较：已到 time 时返回 0 或 1，未到返回 -1
     */
    public static int compareWithNow(String time, SimpleDateFormat format) {
        // The current time is first formatted through format, which drops any fields the pattern
        // lacks. With a day-only pattern, any time on the current day compares equal and gives 0.
        return compareDate(format.format(new Date()), time, format);
    }

    /**
     * 按 format 输出当前日期
     */
    public static String getCurrentDate(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static String date2String(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /**
     * 当前时间毫秒数
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTimeText() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
