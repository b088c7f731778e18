package com.albevik.BSGrowthViewing.bean.response;

/**
 * 课堂报告明细中的课程 (LessonReportDetailBean.CourseInfo).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class CourseInfo {
}
