package com.albevik.BSGrowthViewing.bean.response;

/**
 * 综合报告统计 (ComprehensiveReportApi.loadReportCounts).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class ComprehensiveReportCountBean {
}
