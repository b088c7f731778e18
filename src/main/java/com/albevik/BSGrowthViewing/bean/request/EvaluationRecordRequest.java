package com.albevik.BSGrowthViewing.bean.request;

/**
 * 评价记录请求
 */
public class EvaluationRecordRequest extends BaseRequest {
}
