package com.albevik.BSGrowthViewing.bean.response;

/**
 * 作业请假记录 (HomeworkApi).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class HomeworkLeaveBean {
}
