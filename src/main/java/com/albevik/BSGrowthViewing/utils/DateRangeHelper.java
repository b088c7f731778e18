/*
 * Computes {start, end} day strings for weeks, months and terms, and normalizes server date
 * strings. Every range is derived from the Calendar returned by now(), using the default time zone
 * and locale. A new SimpleDateFormat is created on every call, because one instance must not be
 * shared across threads. getEndDay and parse are static and do not use now().
 */
package com.albevik.BSGrowthViewing.utils;

import android.text.TextUtils;

import com.albevik.BSGrowthViewing.bean.response.TermBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期区间：本周、上周、本月、相对本月的某月、学期。
 * 每个区间是 {开始日期, 结束日期}，格式 yyyy-MM-dd；一周从周一到周日。
 */
public class DateRangeHelper {

    private static final String SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    private static DateRangeHelper instance;

    /**
     * 取"今天"的时钟，测试时可替换
     */
    Calendar now() {
        return Calendar.getInstance();
    }

    public static synchronized DateRangeHelper getInstance() {
        if (instance == null) {
            instance = new DateRangeHelper();
        }
        return instance;
    }

    /**
     * 本周：周一 ~ 周日
     */
    public String[] getThisWeek() {
        return weekRange(0);
    }

    /**
     * 上周：上周一 ~ 上周日
     */
    public String[] getLastWeek() {
        return weekRange(-1);
    }

    /**
     * 本月：1 号 ~ 月末
     */
    public String[] getThisMonth() {
        return getMonthRange(0);
    }

    /**
     * 相对本月 offset 个月的那个月（-1 为上月）：1 号 ~ 月末
     */
    public String[] getMonthRange(int offset) {
        Calendar start = now();
        // Going to day 1 first means the offset only changes the month: from the 15th of March
        // with offset -1, start becomes Feb 1.
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.add(Calendar.MONTH, offset);
        Calendar end = (Calendar) start.clone();
        // getActualMaximum gives the real month length, so February ends on the 28th, or on the
        // 29th in a leap year.
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new String[]{format(start), format(end)};
    }

    /**
     * 学期：开始日 ~ 结束日（取自学期的 BeginDay/EndDay）
     */
    public String[] getTermRange(TermBean term) {
        // term must not be null; a value that cannot be parsed is returned as it came from the
        // server.
        return new String[]{toDay(term.BeginDay), toDay(term.EndDay)};
    }

    /**
     * 周次结束日当天的最后一刻，使按时间查询时包含结束日整天。
     * 例：2019-03-10T00:00:00 → 2019-03-10T23:59:59；解析不了时原样返回。
     */
    public static String getEndDay(String endDay) {
        if (TextUtils.isEmpty(endDay)) {
            return endDay;
        }
        Date date = parse(endDay);
        if (date == null) {
            return endDay;
        }
        // The time part is quoted literal text, so the input's time is discarded; a date-only
        // input also gets T23:59:59.
        return new SimpleDateFormat("yyyy-MM-dd'T'23:59:59").format(date);
    }

    private String[] weekRange(int weekOffset) {
        Calendar monday = now();
        // setFirstDayOfWeek does not change DAY_OF_WEEK values (Sunday is 1, Monday is 2); the
        // back computation below is what aligns the range to Monday.
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        int dayOfWeek = monday.get(Calendar.DAY_OF_WEEK);
        // 周日算作本周最后一天
        int back = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        // On a Wednesday, back is 4-2=2 and the range starts two days earlier; on a Sunday, back
        // is 6. A weekOffset of -1 moves the range a further 7 days back.
        monday.add(Calendar.DAY_OF_MONTH, -back + 7 * weekOffset);
        Calendar sunday = (Calendar) monday.clone();
        sunday.add(Calendar.DAY_OF_MONTH, 6);
        return new String[]{format(monday), format(sunday)};
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat(DAY_PATTERN).format(calendar.getTime());
    }

    private static String toDay(String value) {
        Date date = parse(value);
        return date == null ? value : new SimpleDateFormat(DAY_PATTERN).format(date);
    }

    /**
     * 服务器日期（yyyy-MM-dd'T'HH:mm:ss、yyyy-MM-dd 开头、yyyyMMdd）→ Date，解析不了为 null
     */
    static Date parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // The patterns are tried in order with strict parsing, so a value such as month 13 is
        // rejected. parse(String) ignores trailing text, which lets the date-only pattern accept a
        // longer server string.
        for (String pattern : new String[]{SERVER_PATTERN, DAY_PATTERN, "yyyyMMdd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
