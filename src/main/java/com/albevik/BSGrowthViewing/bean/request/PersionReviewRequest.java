package com.albevik.BSGrowthViewing.bean.request;

/**
 * 个人评价请求
 */
public class PersionReviewRequest extends BaseRequest {
}
