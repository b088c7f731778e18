/*
 * Pins the comparison, formatting and sort rules of several beans without any server. Schoolyard
 * evaluations compare equal by day and sort newest first; setters turn server date-times into
 * display text and pass other text through; menus sort by order number ascending, group scores
 * descending, and indexes by parent index and then by source type.
 */
package com.albevik.BSGrowthViewing.bean;

import com.albevik.BSGrowthViewing.bean.response.DailyReportGroupBean;
import com.albevik.BSGrowthViewing.bean.response.FunctionBean;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardEvaluateBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 列表与报表依赖的 bean 规则：时间的比较和显示、排序
 */
@RunWith(RobolectricTestRunner.class)
public class BeanRulesTest {

    private static SchoolyardEvaluateBean evaluation(String id, String createTime) {
        return new SchoolyardEvaluateBean(id, createTime, 1, "m1", "张三", "i1", "守纪律", 1);
    }

    @Test
    public void schoolyardEvaluationsOfOneDayAreEqualAndSortNewestFirst() {
        SchoolyardEvaluateBean morning = evaluation("a", "2024-05-06T08:30:00");
        SchoolyardEvaluateBean evening = evaluation("b", "2024-05-06T18:00:00");
        SchoolyardEvaluateBean nextDay = evaluation("c", "2024-05-07T07:00:00");

        // equals compares only the day, so two times on one day are equal while a time on the next
        // day is not.
        assertTrue(morning.equals(evening));
        assertFalse(morning.equals(nextDay));

        List<SchoolyardEvaluateBean> list = new ArrayList<>(Arrays.asList(morning, nextDay, evening));
        // The next-day item comes first and, within one day, the later time precedes the earlier,
        // giving c, b, a.
        Collections.sort(list);
        assertEquals("c", list.get(0).getId());
        assertEquals("b", list.get(1).getId());
        assertEquals("a", list.get(2).getId());
    }

    @Test
    public void serverTimesBecomeDisplayTexts() {
        WeeklyBean weekly = new WeeklyBean();
        weekly.setCreateTime("2024-05-06T08:30:15");
        // The T separator becomes a space; text that is not a server time, as in the next case, is
        // kept as is.
        assertEquals("2024-05-06 08:30:15", weekly.getCreateTime());
        weekly.setCreateTime("昨天");
        assertEquals("昨天", weekly.getCreateTime());

        TermBean term = new TermBean();
        term.setBeginDay("2024-02-26T00:00:00");
        term.setEndDay("2024-07-12T00:00:00");
        // Term and week days are kept as yyyyMMdd, so a server date-time loses its dashes and time
        // part, while a value already in that form is kept.
        assertEquals("20240226", term.getBeginDay());
        assertEquals("20240712", term.getEndDay());

        WeekBean week = new WeekBean();
        week.setWeekNo(3);
        week.setBeginDay("2024-03-11T00:00:00");
        week.setEndDay("20240317");
        assertEquals("20240311", week.getBeginDay());
        assertEquals("20240317", week.getEndDay());
        // The item text is built from the week number, here 3.
        assertEquals("第3周", week.getItemText());
    }

    @Test
    public void menusIndexesAndGroupScoresSort() {
        FunctionBean third = new FunctionBean();
        third.setOrderNum(3);
        FunctionBean first = new FunctionBean();
        first.setOrderNum(1);
        List<FunctionBean> menu = new ArrayList<>(Arrays.asList(third, first));
        Collections.sort(menu);
        // Menu items sort by ascending order number, so 1 comes before 3.
        assertEquals(1, menu.get(0).getOrderNum());

        DailyReportGroupBean low = new DailyReportGroupBean();
        low.setNumber(2);
        DailyReportGroupBean high = new DailyReportGroupBean();
        high.setNumber(5.5);
        List<DailyReportGroupBean> groups = new ArrayList<>(Arrays.asList(low, high));
        Collections.sort(groups);
        // Group scores sort descending, so 5.5 comes before 2; the delta of 0 demands an exact
        // match.
        assertEquals(5.5, groups.get(0).getNumber(), 0);

        // 指标按一级指标（LSZB）排，同一一级指标下公共指标（1）在自定义指标（2）前
        IndexBean custom = index("x", "p1", 2);
        IndexBean common = index("y", "p1", 1);
        IndexBean other = index("z", "p0", 2);
        List<IndexBean> indexes = new ArrayList<>(Arrays.asList(custom, common, other));
        Collections.sort(indexes);
        // Parent index p0 sorts before p1, then within p1 source type 1 precedes 2, giving z, y,
        // x.
        assertEquals("z", indexes.get(0).getId());
        assertEquals("y", indexes.get(1).getId());
        assertEquals("x", indexes.get(2).getId());
    }

    private static IndexBean index(String id, String parent, int sourceType) {
        IndexBean bean = new IndexBean();
        bean.setId(id);
        bean.setLSZB(parent);
        bean.setIndexScourceType(sourceType);
        return bean;
    }
}
