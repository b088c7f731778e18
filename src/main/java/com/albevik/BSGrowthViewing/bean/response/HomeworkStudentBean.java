package com.albevik.BSGrowthViewing.bean.response;

/**
 * 一项作业下的学生完成情况 (HomeworkApi.getHomeworkStudents).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class HomeworkStudentBean {
}
