/*
 * Robolectric tests of DateUtils on server timestamps: reformatting them, returning unparsable
 * text unchanged, and three-way comparison between two times or against the current time.
 */
package com.alnora.baselibrary.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

/**
 * 服务器时间的格式转换与比较
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /**
     * SimpleDateFormat is not thread-safe; each test instance gets its own.
     */
    private final SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    @Test
    public void convertsServerTime() {
        assertEquals("20190301", DateUtils.convertFormat("2019-03-01T08:05:09", server, new SimpleDateFormat("yyyyMMdd")));
        assertEquals("2019-03-01", DateUtils.formatDate("2019-03-01T08:05:09"));
        // The trailing ".123" must not stop the conversion; minutes are kept, seconds dropped.
        assertEquals("2019-03-01 08:05", DateUtils.formatDateTime("2019-03-01T08:05:09.123"));
    }

    @Test
    public void unparsableTextIsReturnedAsIs() {
        assertEquals("暂无", DateUtils.convertFormat("暂无", server, new SimpleDateFormat("yyyy-MM-dd")));
    }

    @Test
    public void compareGivesMinusOneZeroOne() {
        // The result is the sign of first minus second: -1 when the first time is earlier.
        assertEquals(-1, DateUtils.compareDate("2019-03-01T08:00:00", "2019-03-02T08:00:00", server));
        assertEquals(0, DateUtils.compareDate("2019-03-01T08:00:00", "2019-03-01T08:00:00", server));
        assertEquals(1, DateUtils.compareDate("2019-03-02T08:00:00", "2019-03-01T08:00:00", server));
    }

    @Test
    public void compareWithNowIsNonNegativeOnceStarted() {
        // One day is 86,400,000 ms, a margin wide enough that the seconds precision of the format
        // cannot flip the result.
        long day = 24L * 3600 * 1000;
        String past = server.format(new Date(System.currentTimeMillis() - day));
        String future = server.format(new Date(System.currentTimeMillis() + day));
        // A past time gives 1 (now is later), and a future time gives -1.
        assertEquals(1, DateUtils.compareWithNow(past, server));
        assertEquals(-1, DateUtils.compareWithNow(future, server));
    }
}
