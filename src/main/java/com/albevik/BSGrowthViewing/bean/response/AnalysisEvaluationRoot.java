package com.albevik.BSGrowthViewing.bean.response;

/**
 * 评价分析报告 (AnalysisReportApi).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class AnalysisEvaluationRoot {
}
