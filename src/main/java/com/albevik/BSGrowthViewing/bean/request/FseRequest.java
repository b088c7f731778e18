package com.albevik.BSGrowthViewing.bean.request;

/**
 * 家校共育请求
 */
public class FseRequest extends BaseRequest {
}
