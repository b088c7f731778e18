/*
 * Builds picker options by reflection: toWheel reads the fields annotated as id and name, and
 * buildWheelOptions applies it to classes and their courses. It fills two parallel lists, so index
 * i of gradeOptions and index i of courseOptions describe the same class. Reflection errors are
 * passed up to the caller as IllegalAccessException.
 */
package com.albevik.BSGrowthViewing.utils;

import com.albevik.BSGrowthViewing.annotation.CourseIdMark;
import com.albevik.BSGrowthViewing.annotation.CourseNameMark;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;
import com.albevik.BSGrowthViewing.bean.response.ClassCoure;
import com.albevik.BSGrowthViewing.bean.response.CourseClassReportBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 把实体转成选择器选项：选项 id 取标了 {@link CourseIdMark} 的字段，名称取标了 {@link CourseNameMark} 的字段。
 */
public class CourseListUtils {

    /**
     * 由班级课程列表生成两级选项：gradeOptions 加入每个班级，courseOptions 的同一下标加入该班级的课程
     */
    public static void buildWheelOptions(List<CourseClassReportBean> classes, List<WheelBean> gradeOptions,
                                         List<List<WheelBean>> courseOptions) throws IllegalAccessException {
        // The method only appends, so both output lists should start equally long (normally
        // empty), or the indexes will not line up.
        for (CourseClassReportBean bean : classes) {
            gradeOptions.add(toWheel(bean));
            List<WheelBean> courses = new ArrayList<>();
            // A class without a course list still gets an empty list, which keeps courseOptions
            // aligned with gradeOptions.
            if (bean.getCourseList() != null) {
                for (ClassCoure course : bean.getCourseList()) {
                    courses.add(toWheel(course));
                }
            }
            courseOptions.add(courses);
        }
    }

    /**
     * 读取实体（含父类）上标记的 id 和名称字段；没有标记的为 null
     */
    static WheelBean toWheel(Object bean) throws IllegalAccessException {
        WheelBean wheel = new WheelBean();
        // The loop walks from the concrete class upward, so with the rule below, a matching field
        // in the subclass wins over one in its parent.
        for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                boolean id = field.isAnnotationPresent(CourseIdMark.class);
                boolean name = field.isAnnotationPresent(CourseNameMark.class);
                if (!id && !name) {
                    continue;
                }
                // setAccessible is needed to read private fields.
                field.setAccessible(true);
                Object value = field.get(bean);
                // Non-string values are turned into text, so an int 12 becomes "12"; a null value
                // stays null, which leaves the slot open for a later marked field.
                String text = value == null ? null : String.valueOf(value);
                // Only the first marked field with a non-null value is kept; the order of
                // getDeclaredFields within one class is not specified by Java.
                if (id && wheel.getId() == null) {
                    wheel.setId(text);
                }
                if (name && wheel.getName() == null) {
                    wheel.setName(text);
                }
            }
        }
        return wheel;
    }
}
