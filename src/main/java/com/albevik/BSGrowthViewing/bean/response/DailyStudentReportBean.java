package com.albevik.BSGrowthViewing.bean.response;

/**
 * 学生日常评价报告 (ReportRepository).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class DailyStudentReportBean {
}
