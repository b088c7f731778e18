/*
 * Checks TermManager, which works out the current term, the current week and the term list from
 * TermBean, WeekBean and UserBean rows saved through LitePal, and caches the result. All days are
 * set as offsets from today, so the outcomes hold on whatever date the tests run. Terms of type 2
 * form the term list, while the type-1 term carries the weeks. The cache survives in the shared
 * instance until clear() is called, which is why the @After hook clears it and why a test that
 * changes the store must clear it before reading again.
 */
package com.albevik.BSGrowthViewing.utils;

import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;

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
import static org.junit.Assert.assertNull;

/**
 * 当前学期、当前周取自登录时保存的学期（type 1 带周次，type 2 列表）
 */
@RunWith(RobolectricTestRunner.class)
public class TermManagerTest {

    /**
     * Matches the server's timestamp form, with no time zone.
     */
    private static final SimpleDateFormat SERVER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);

    /**
     * offset is counted in days from now, so -10 is ten days ago, at the current time of day.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return SERVER.format(calendar.getTime());
    }

    /**
     * Every term is saved under the same user id that saveUser stores.
     */
    private static TermBean term(String id, String name, int type, int begin, int end) {
        TermBean term = new TermBean(name);
        term.setTermId(id);
        term.setType(type);
        term.setUserId("u1");
        term.setBeginDay(day(begin));
        term.setEndDay(day(end));
        return term;
    }

    private static WeekBean week(String termId, int no, int begin, int end) {
        WeekBean week = new WeekBean();
        week.setTermId(termId);
        week.setWeekNo(no);
        week.setBeginDay(day(begin));
        week.setEndDay(day(end));
        return week;
    }

    private static void saveUser() {
        UserBean user = new UserBean();
        user.setUserId("u1");
        user.save();
    }

    /**
     * 本学期（type 1）有 3 周，今天在第 2 周
     */
    private static void saveTerms(int weekShift) {
        // The current term is saved twice under id t2: once as type 2 for the term list and once
        // as type 1 carrying the weeks. weekShift moves all three weeks together. With 0, week 2
        // spans days -3 to 3 and so holds today. With 20, week 1 starts on day 10, so every week
        // is in the future. With -40, week 3 ends on day -30, so every week is past.
        saveUser();
        term("t1", "上学期", 2, -200, -30).save();
        term("t2", "本学期", 2, -10, 100).save();
        TermBean withWeeks = term("t2", "本学期", 1, -10, 100);
        List<WeekBean> weeks = new ArrayList<>();
        weeks.add(week("t2", 1, -10 + weekShift, -4 + weekShift));
        weeks.add(week("t2", 2, -3 + weekShift, 3 + weekShift));
        weeks.add(week("t2", 3, 4 + weekShift, 10 + weekShift));
        withWeeks.setWeekSetInfoList(weeks);
        withWeeks.save();
    }

    @After
    public void clearCache() {
        // getInstance() hands back the same manager in every test, so without this the next test
        // would read the previous test's cached terms.
        TermManager.getInstance().clear();
    }

    @Test
    public void currentTermAndWeekHoldToday() {
        saveTerms(0);
        TermManager manager = TermManager.getInstance();
        assertEquals("t2", manager.getCurrentTerm().getTermId());
        assertEquals(2, manager.getCurrentWeek().getWeekNo());
        // 学期列表是 type 2 的两项，按 id 可找到
        assertEquals(2, manager.getTermList().size());
        assertEquals("上学期", manager.getTermById("t1").getTermName());
        assertNull(manager.getTermById("none"));
    }

    @Test
    public void weekListIsLatestFirstAndACopy() {
        saveTerms(0);
        List<WeekBean> weeks = TermManager.getInstance().getWeekList();
        // Weeks come newest first: week 3 at index 0 and week 1 at index 2.
        assertEquals(3, weeks.get(0).getWeekNo());
        assertEquals(1, weeks.get(2).getWeekNo());
        weeks.remove(0);
        // Removing an item from the returned list leaves the next call's list at three, so each
        // call returns a separate list.
        assertEquals(3, TermManager.getInstance().getWeekList().size());
    }

    @Test
    public void beforeFirstWeekGivesFirstAfterLastGivesLast() {
        saveTerms(20);
        // Before week 1 has started, the first week counts as current.
        assertEquals(1, TermManager.getInstance().getCurrentWeek().getWeekNo());
        // The cache and the saved weeks and terms must both be dropped, or the second saveTerms
        // would be read together with, or hidden behind, the first.
        TermManager.getInstance().clear();
        DataSupport.deleteAll(WeekBean.class);
        DataSupport.deleteAll(TermBean.class);
        saveTerms(-40);
        // After the last week has ended, the last week counts as current.
        assertEquals(3, TermManager.getInstance().getCurrentWeek().getWeekNo());
    }

    @Test
    public void withoutTermHoldingTodayTheMarkedCurrentTermIsUsed() {
        saveUser();
        // No term holds today: t1 ended 100 days ago and t3 starts in 30 days. So the term marked
        // with isCurrentTerm 1 is chosen.
        term("t1", "上学期", 2, -200, -100).save();
        TermBean marked = term("t3", "下学期", 2, 30, 200);
        marked.setIsCurrentTerm(1);
        marked.save();
        assertEquals("t3", TermManager.getInstance().getCurrentTerm().getTermId());
    }

    @Test
    public void clearReloadsFromTheStore() {
        saveUser();
        term("t1", "上学期", 2, -5, 5).save();
        assertEquals("t1", TermManager.getInstance().getCurrentTerm().getTermId());
        DataSupport.deleteAll(TermBean.class);
        term("t9", "新学期", 2, -5, 5).save();
        // The store now holds only t9, yet the cached t1 is still returned until clear() is
        // called.
        assertEquals("t1", TermManager.getInstance().getCurrentTerm().getTermId());
        TermManager.getInstance().clear();
        assertEquals("t9", TermManager.getInstance().getCurrentTerm().getTermId());
    }
}
