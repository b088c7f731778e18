/*
 * Caches terms and weeks read from LitePal behind one synchronized singleton. Term reads load the
 * type 2 list and the type 1 term together. Week reads first resolve the current term and then
 * load its weeks, so terms are always loaded before weeks. The current term and current week are
 * each computed once and kept until clear(). Lists handed to callers are copies, so callers cannot
 * alter the cache.
 */
package com.albevik.BSGrowthViewing.utils;

import android.text.TextUtils;

import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;

import org.litepal.crud.DataSupport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 学期、周次缓存。
 * <p>
 * 登录时 LoginModel 把学期存进 LitePal：type 1 是带周次的学期（周次另存为 WeekBean），type 2 是学期列表。
 * 当前学期是日期区间包含今天的那个学期；没有时取标记为当前的学期，再没有时取 type 1 的学期，最后取列表第一个。
 * 当前周同样取区间包含今天的周；今天在所有周之前取第一周，之后取最后一周。
 * 周次列表按周序号从大到小排列（最近的周在前）。注销时调用 {@link #clear()}。
 */
public class TermManager {

    private static TermManager instance;

    /**
     * Type 2 rows; never null once loadTerms has run.
     */
    private List<TermBean> terms;
    /**
     * The type 1 term, whose weeks are stored as WeekBean rows.
     */
    private TermBean weekTerm;
    private TermBean currentTerm;
    private List<WeekBean> weeks;
    private WeekBean currentWeek;

    private TermManager() {
    }

    public static synchronized TermManager getInstance() {
        if (instance == null) {
            instance = new TermManager();
        }
        return instance;
    }

    /**
     * 当前学期，没有保存任何学期时为 null
     */
    public synchronized TermBean getCurrentTerm() {
        if (currentTerm == null) {
            loadTerms();
            // A null result is not kept, so while no terms are saved every call queries the
            // database again.
            currentTerm = findCurrentTerm();
        }
        return currentTerm;
    }

    /**
     * 按 id 找学期，找不到为 null；没有 id（null）时为当前学期（调用方如 HonourReportFragment 依赖这一点）
     */
    public synchronized TermBean getTermById(String termId) {
        if (termId == null) {
            return getCurrentTerm();
        }
        loadTerms();
        // weekTerm comes first, so if the same id is also in the list, weekTerm is returned.
        for (TermBean term : allTerms()) {
            if (term.getTermId() != null && term.getTermId().equals(termId)) {
                return term;
            }
        }
        return null;
    }

    /**
     * 学期列表（副本）；没有 type 2 的列表时只含带周次的学期
     */
    public synchronized List<TermBean> getTermList() {
        loadTerms();
        List<TermBean> list = new ArrayList<>(terms);
        if (list.isEmpty() && weekTerm != null) {
            list.add(weekTerm);
        }
        return list;
    }

    /**
     * 当前周，没有周次时为 null
     */
    public synchronized WeekBean getCurrentWeek() {
        if (currentWeek == null) {
            loadWeeks();
            currentWeek = findCurrentWeek();
        }
        return currentWeek;
    }

    /**
     * 当前学期的周次（副本），周序号从大到小
     */
    public synchronized List<WeekBean> getWeekList() {
        loadWeeks();
        return new ArrayList<>(weeks);
    }

    /**
     * 清空缓存（注销时）；下次读取时重新从数据库取
     */
    public synchronized void clear() {
        terms = null;
        weekTerm = null;
        currentTerm = null;
        weeks = null;
        currentWeek = null;
    }

    private void loadTerms() {
        // Reloads whenever the last read found nothing, so terms saved after an empty read are
        // picked up; once something is loaded, it stays until clear().
        if (terms != null && (!terms.isEmpty() || weekTerm != null)) {
            return;
        }
        UserBean user = DataSupport.findLast(UserBean.class);
        List<TermBean> listTerms;
        List<TermBean> weekTerms;
        // Without a user id, rows of every user are read.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            listTerms = DataSupport.where("type = ? and userId = ?", "2", user.getUserId()).find(TermBean.class);
            weekTerms = DataSupport.where("type = ? and userId = ?", "1", user.getUserId()).find(TermBean.class);
        } else {
            listTerms = DataSupport.where("type = ?", "2").find(TermBean.class);
            weekTerms = DataSupport.where("type = ?", "1").find(TermBean.class);
        }
        terms = listTerms == null ? new ArrayList<TermBean>() : listTerms;
        // With several type 1 rows, the last one returned is used.
        weekTerm = weekTerms == null || weekTerms.isEmpty() ? null : weekTerms.get(weekTerms.size() - 1);
    }

    private List<TermBean> allTerms() {
        List<TermBean> all = new ArrayList<>();
        if (weekTerm != null) {
            all.add(weekTerm);
        }
        all.addAll(terms);
        return all;
    }

    private TermBean findCurrentTerm() {
        List<TermBean> all = allTerms();
        if (all.isEmpty()) {
            return null;
        }
        String today = today();
        for (TermBean term : all) {
            // Rules in order: a term whose dates include today, then the one flagged current, then
            // the first of allTerms, which is weekTerm when present.
            if (contains(term.BeginDay, term.EndDay, today)) {
                return term;
            }
        }
        for (TermBean term : all) {
            if (term.getIsCurrentTerm() == 1) {
                return term;
            }
        }
        return all.get(0);
    }

    private void loadWeeks() {
        // Same reload-on-empty rule as loadTerms.
        if (weeks != null && !weeks.isEmpty()) {
            return;
        }
        // Goes through getCurrentTerm, which also loads terms if needed.
        TermBean term = getCurrentTerm();
        List<WeekBean> list = null;
        if (term != null && term.getTermId() != null) {
            list = DataSupport.where("TermId = ?", term.getTermId()).find(WeekBean.class);
        }
        if (list == null || list.isEmpty()) {
            // When the current term has no weeks, all saved weeks are used, whatever their term.
            list = DataSupport.findAll(WeekBean.class);
        }
        weeks = list == null ? new ArrayList<WeekBean>() : new ArrayList<>(list);
        Collections.sort(weeks, new Comparator<WeekBean>() {
            @Override
            public int compare(WeekBean o1, WeekBean o2) {
                // Descending by week number: week 20 sorts before week 1.
                return o2.getWeekNo() - o1.getWeekNo();
            }
        });
    }

    private WeekBean findCurrentWeek() {
        if (weeks.isEmpty()) {
            return null;
        }
        String today = today();
        for (WeekBean week : weeks) {
            if (contains(week.BeginDay, week.EndDay, today)) {
                return week;
            }
        }
        // weeks 从大到小：第一个是最后一周，最后一个是第一周
        WeekBean last = weeks.get(0);
        WeekBean first = weeks.get(weeks.size() - 1);
        String firstBegin = toDay(first.BeginDay);
        // If the first week's begin date cannot be parsed, the last week is returned.
        if (firstBegin != null && today.compareTo(firstBegin) < 0) {
            return first;
        }
        return last;
    }

    private static boolean contains(String begin, String end, String today) {
        String b = toDay(begin);
        String e = toDay(end);
        // Both sides are fixed-width yyyyMMdd strings, so string order equals date order; an
        // unparseable bound never matches.
        return b != null && e != null && b.compareTo(today) <= 0 && today.compareTo(e) <= 0;
    }

    private static String today() {
        // Uses the device's default time zone; because results are cached, a change of date takes
        // effect only after clear().
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * 服务器日期（yyyy-MM-dd'T'HH:mm:ss 等）→ yyyyMMdd，解析不了为 null
     */
    private static String toDay(String value) {
        Date date = DateRangeHelper.parse(value);
        return date == null ? null : new SimpleDateFormat("yyyyMMdd").format(date);
    }
}
