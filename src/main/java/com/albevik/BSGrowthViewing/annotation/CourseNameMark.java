package com.albevik.BSGrowthViewing.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记实体中作为选项名称的字段（学期、周、年级、班级、课程、组织等），运行时可通过反射读取。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CourseNameMark {
}
