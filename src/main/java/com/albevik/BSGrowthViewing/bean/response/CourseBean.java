package com.albevik.BSGrowthViewing.bean.response;

/**
 * 教师任教的课程 (HomeworkApi.loadCourse).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class CourseBean {
}
