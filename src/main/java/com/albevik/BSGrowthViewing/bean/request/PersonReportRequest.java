package com.albevik.BSGrowthViewing.bean.request;

/**
 * 个人报表请求
 */
public class PersonReportRequest extends BaseRequest {
}
