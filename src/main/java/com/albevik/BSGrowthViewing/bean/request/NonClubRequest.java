package com.albevik.BSGrowthViewing.bean.request;

/**
 * 非社团活动提交请求
 */
public class NonClubRequest extends BaseRequest {
}
