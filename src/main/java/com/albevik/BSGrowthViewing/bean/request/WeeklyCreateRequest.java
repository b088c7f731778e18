package com.albevik.BSGrowthViewing.bean.request;

/**
 * 新建周报请求
 */
public class WeeklyCreateRequest extends BaseRequest {
}
