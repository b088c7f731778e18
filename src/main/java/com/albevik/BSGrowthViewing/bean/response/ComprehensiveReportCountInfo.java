package com.albevik.BSGrowthViewing.bean.response;

/**
 * 综合报告统计中的一项 (ReportContract).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class ComprehensiveReportCountInfo {
}
