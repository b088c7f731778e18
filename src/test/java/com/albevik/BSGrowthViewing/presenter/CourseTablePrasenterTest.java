/*
 * Checks the static table builder of the course-table presenter, which turns a flat list of
 * courses into a grid and fills the row and column label lists passed in. The tests expect a
 * course's count to pick its row (count 4 lands at index 3) and its weekDay to pick its column
 * (weekDay 3 at index 2). Empty cells hold a CourseTableBean with a null id. A weekDay 6 course
 * adds a sixth column, and a course-id filter leaves the other courses' cells empty.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.albevik.BSGrowthViewing.bean.response.CourseTableBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 课表排成表格：行是节次，列是星期，空格子是空的 CourseTableBean
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTablePrasenterTest {

    /**
     * The name is derived from the id; only the id, weekday and count decide where the course
     * lands.
     */
    private static CourseTableBean course(String id, int weekDay, int count) {
        CourseTableBean bean = new CourseTableBean();
        bean.setCourseId(id);
        bean.setCourseName("课" + id);
        bean.setWeekDay(weekDay);
        bean.setCount(count);
        return bean;
    }

    @Test
    public void coursesLandInTheirCell() {
        List<String> rows = new ArrayList<>();
        List<String> columns = new ArrayList<>();
        List<List<CourseTableBean>> table = CourseTablePrasenter.buildTable(
                Arrays.asList(course("math", 1, 1), course("art", 3, 4)), null, rows, columns);

        // Expected are four period rows for counts up to 4, and five weekday columns when no
        // course falls after weekday 5.
        assertEquals(Arrays.asList("第1节", "第2节", "第3节", "第4节"), rows);
        assertEquals(Arrays.asList("周一", "周二", "周三", "周四", "周五"), columns);
        assertEquals("math", table.get(0).get(0).getCourseId());
        assertEquals("art", table.get(3).get(2).getCourseId());
        assertNull(table.get(1).get(1).getCourseId());
    }

    @Test
    public void weekendWidensTableAndCourseFilterEmptiesOtherCells() {
        List<String> rows = new ArrayList<>();
        List<String> columns = new ArrayList<>();
        List<List<CourseTableBean>> table = CourseTablePrasenter.buildTable(
                Arrays.asList(course("math", 6, 2), course("art", 1, 1)), "math", rows, columns);

        assertEquals(6, columns.size());
        assertEquals("周六", columns.get(5));
        assertEquals("math", table.get(1).get(5).getCourseId());
        // art is at weekday 1, count 1, but the "math" filter leaves that cell empty.
        assertNull(table.get(0).get(0).getCourseId());
    }
}
