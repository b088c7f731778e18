package com.albevik.BSGrowthViewing.bean.request;

/**
 * 评价结果请求
 */
public class EvaluationResultRequest extends BaseRequest {
}
