package com.albevik.BSGrowthViewing.bean.request;

/**
 * 选修课评价提交请求
 */
public class ElectiveEvaluateRequest extends BaseRequest {
}
