package com.albevik.BSGrowthViewing.bean.response;

/**
 * 学业报告中各课程的成绩 (StudyReportRoot.CourseGradeList).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class CourseGradeBean {
}
