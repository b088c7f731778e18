package com.albevik.BSGrowthViewing.bean.response;

/**
 * 作业报告明细 (HomeworkApi, HomeworkReportDetailFragment).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class HomeworkReportDetailBean {
}
