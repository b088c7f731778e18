package com.albevik.BSGrowthViewing.bean.request;

/**
 * 发布通知请求
 */
public class AddNoticeRequest extends BaseRequest {
}
