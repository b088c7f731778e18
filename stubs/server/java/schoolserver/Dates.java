/*
 * Stands in for: the school's backend server (part of the stand-in in stubs/server, see SchoolServer).
 */
package schoolserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dates as the app reads them: the server writes "yyyy-MM-dd'T'HH:mm:ss" (TermBean/WeekBean parse that
 * form); requests send "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", "yyyyMMdd" or the server form, all read by
 * {@link #parse}.
 * <p>
 * Relative dates in the data file: a string value "@today", "@today-3", "@today+10T08:30:00",
 * "@monday-56" (Monday of the current week minus 56 days) is turned into a server date when the data
 * is loaded, so the seed's terms and records always sit around the day the server starts.
 */
public final class Dates {

    public static final DateTimeFormatter SERVER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter[] READ = {
            SERVER,
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
            DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"),
    };
    private static final DateTimeFormatter[] READ_DAY = {
            DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            DateTimeFormatter.ofPattern("yyyyMMdd"),
            DateTimeFormatter.ofPattern("yyyy/MM/dd"),
            DateTimeFormatter.ofPattern("yyyy-M-d"),
    };
    private static final Pattern RELATIVE = Pattern.compile("@(today|monday)([+-]\\d+)?(T\\d{2}:\\d{2}(:\\d{2})?)?");

    private Dates() {
    }

    public static LocalDate today() {
        return LocalDate.now();
    }

    public static LocalDateTime now() {
        return LocalDateTime.now().withNano(0);
    }

    /** Now in the server form. */
    public static String nowText() {
        return format(now());
    }

    public static String format(LocalDateTime time) {
        return time == null ? null : SERVER.format(time);
    }

    public static String format(LocalDate day) {
        return day == null ? null : SERVER.format(day.atStartOfDay());
    }

    /** Monday of the week holding the day. */
    public static LocalDate monday(LocalDate day) {
        return day.with(DayOfWeek.MONDAY);
    }

    /** Reads any of the forms above; null when empty or not a date. */
    public static LocalDateTime parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String s = text.trim();
        if (s.startsWith("@")) {
            String resolved = resolve(s);
            if (resolved.equals(s)) {
                return null;
            }
            s = resolved;
        }
        int dot = s.indexOf('.');
        if (dot > 10) {
            s = s.substring(0, dot);
        }
        for (DateTimeFormatter f : READ) {
            try {
                return LocalDateTime.parse(s, f);
            } catch (DateTimeParseException ignored) {
            }
        }
        for (DateTimeFormatter f : READ_DAY) {
            try {
                return LocalDate.parse(s, f).atStartOfDay();
            } catch (DateTimeParseException ignored) {
            }
        }
        return null;
    }

    /** The day of a date text, or null. */
    public static LocalDate day(String text) {
        LocalDateTime t = parse(text);
        return t == null ? null : t.toLocalDate();
    }

    /** True when the text's day is today. */
    public static boolean isToday(String text) {
        LocalDate d = day(text);
        return d != null && d.equals(today());
    }

    /**
     * True when the time lies in [from, to]; an empty bound is open. A bound given as a bare day
     * ("2026-12-17", "20261217") covers that whole day.
     */
    public static boolean within(String time, String from, String to) {
        LocalDateTime t = parse(time);
        if (t == null) {
            return from == null && to == null;
        }
        LocalDateTime f = parse(from);
        if (f != null && t.isBefore(f)) {
            return false;
        }
        LocalDateTime e = parse(to);
        if (e != null) {
            if (isBareDay(to)) {
                e = e.toLocalDate().atTime(LocalTime.MAX);
            }
            return !t.isAfter(e);
        }
        return true;
    }

    private static boolean isBareDay(String text) {
        String s = text.trim();
        return s.length() <= 10 && !s.contains(":");
    }

    /** Resolves a relative seed date ("@today-3T08:00:00"); other texts are returned unchanged. */
    public static String resolve(String text) {
        Matcher m = RELATIVE.matcher(text);
        if (!m.matches()) {
            return text;
        }
        LocalDate base = "monday".equals(m.group(1)) ? monday(today()) : today();
        if (m.group(2) != null) {
            base = base.plusDays(Long.parseLong(m.group(2)));
        }
        LocalTime time = LocalTime.MIDNIGHT;
        if (m.group(3) != null) {
            String t = m.group(3).substring(1);
            time = LocalTime.parse(t.length() == 5 ? t + ":00" : t);
        }
        return format(base.atTime(time));
    }

    /** Compares two date texts (unparsable ones sort first). */
    public static int compare(String a, String b) {
        LocalDateTime ta = parse(a);
        LocalDateTime tb = parse(b);
        if (ta == null || tb == null) {
            return ta == null ? (tb == null ? 0 : -1) : 1;
        }
        return ta.compareTo(tb);
    }
}
