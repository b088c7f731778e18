/*
 * Checks DateRangeHelper's ranges against a fixed clock. at() subclasses the helper and overrides
 * now(), so results do not depend on the real date. Each range comes back as a two-element array
 * of start and end days in year-month-day form. The term range and getEndDay need no clock, so
 * they are called on getInstance() and statically.
 */
package com.albevik.BSGrowthViewing.utils;

import com.albevik.BSGrowthViewing.bean.response.TermBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * 本周/上周（周一到周日）、本月、上月、学期的日期区间
 */
@RunWith(RobolectricTestRunner.class)
public class DateRangeHelperTest {

    /**
     * clear() drops every field, including milliseconds, taken from the current time. month - 1 is
     * needed because Calendar months are zero-based, so 3 becomes index 2. The time is fixed at
     * 10:00:00.
     */
    private static DateRangeHelper at(final int year, final int month, final int day) {
        return new DateRangeHelper() {
            @Override
            Calendar now() {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, month - 1, day, 10, 0, 0);
                return calendar;
            }
        };
    }

    @Test
    public void weekRunsMondayToSunday() {
        // 2019-03-13 是周三，2019-03-17 是周日
        assertArrayEquals(new String[]{"2019-03-11", "2019-03-17"}, at(2019, 3, 13).getThisWeek());
        // A Sunday belongs to the week that began on the Monday before it.
        assertArrayEquals(new String[]{"2019-03-11", "2019-03-17"}, at(2019, 3, 17).getThisWeek());
        // On a Monday, the last week is the whole Monday-to-Sunday week before it.
        assertArrayEquals(new String[]{"2019-03-04", "2019-03-10"}, at(2019, 3, 11).getLastWeek());
    }

    @Test
    public void monthRanges() {
        assertArrayEquals(new String[]{"2019-03-01", "2019-03-31"}, at(2019, 3, 31).getThisMonth());
        // Stepping back one month from a 31st gives the whole previous month, ending on its real
        // last day, 28, rather than a rolled-over date.
        assertArrayEquals(new String[]{"2019-02-01", "2019-02-28"}, at(2019, 3, 31).getMonthRange(-1));
        // Stepping back from January crosses into December of the previous year.
        assertArrayEquals(new String[]{"2018-12-01", "2018-12-31"}, at(2019, 1, 15).getMonthRange(-1));
    }

    @Test
    public void termRangeAndEndDay() {
        TermBean term = new TermBean("本学期");
        term.setBeginDay("2019-02-25T00:00:00");
        term.setEndDay("2019-07-05T00:00:00");
        assertArrayEquals(new String[]{"2019-02-25", "2019-07-05"}, DateRangeHelper.getInstance().getTermRange(term));
        // getEndDay keeps the day and sets the time to 23:59:59; text it cannot parse comes back
        // unchanged.
        assertEquals("2019-03-10T23:59:59", DateRangeHelper.getEndDay("2019-03-10T00:00:00"));
        assertEquals("bad", DateRangeHelper.getEndDay("bad"));
    }
}
