package com.albevik.BSGrowthViewing.bean.response;

/**
 * 综合报告表现总览 (ComprehensiveReportApi.loadReportExpressionPandect).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class ComprehensiveReportExpressionPandectBean {
}
