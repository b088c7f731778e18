package com.albevik.BSGrowthViewing.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记实体中作为选项 id 的字段（学期、周、年级、班级、课程等），运行时可通过反射读取。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CourseIdMark {
}
