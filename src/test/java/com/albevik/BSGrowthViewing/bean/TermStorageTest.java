/*
 * Saves a past type 2 term and a current type 1 term with three weeks, all placed relative to
 * today, and checks that TermManager picks the type 1 term and the week holding today. Days are
 * written in the server's date-time form so the bean setters convert them as they would server
 * data, and the TermManager cache is cleared after each test.
 */
package com.albevik.BSGrowthViewing.bean;

import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.utils.TermManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * 登录时存下的学期（type 1 带周次）决定当前学期和当前周
 */
@RunWith(RobolectricTestRunner.class)
public class TermStorageTest {

    private static final SimpleDateFormat SERVER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);

    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Offsets are in days from now, so day(-3) is three days ago and every run places the
        // terms and weeks around the real current date.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return SERVER.format(calendar.getTime());
    }

    private static WeekBean week(String termId, int no, int begin, int end) {
        WeekBean week = new WeekBean();
        week.setTermId(termId);
        week.setWeekNo(no);
        week.setBeginDay(day(begin));
        week.setEndDay(day(end));
        return week;
    }

    @After
    public void clearCache() {
        // TermManager is a singleton, so without this its cached term would carry into later
        // tests.
        TermManager.getInstance().clear();
    }

    @Test
    public void savedTermKeepsItsWeeksAndTodayPicksTermAndWeek() {
        TermBean last = new TermBean("上学期");
        last.setTermId("t1");
        last.setType(2);
        last.setBeginDay(day(-200));
        last.setEndDay(day(-30));
        last.save();

        TermBean current = new TermBean("本学期");
        current.setTermId("t2");
        current.setType(1);
        current.setBeginDay(day(-10));
        current.setEndDay(day(100));
        List<WeekBean> weeks = new ArrayList<>();
        weeks.add(week("t2", 1, -10, -4));
        // Week 2 runs from three days ago to three days ahead, so it alone holds today: week 1
        // ends four days ago and week 3 starts in four days.
        weeks.add(week("t2", 2, -3, 3));
        weeks.add(week("t2", 3, 4, 10));
        current.setWeekSetInfoList(weeks);
        // The count below checks that saving the term also stored its three weeks under TermId t2.
        current.save();

        assertEquals(3, DataSupport.where("TermId = ?", "t2").find(WeekBean.class).size());
        // The current term is t2, not t1, whose range ended 30 days ago.
        assertEquals("t2", TermManager.getInstance().getCurrentTerm().getTermId());
        assertEquals(2, TermManager.getInstance().getCurrentWeek().getWeekNo());
    }
}
