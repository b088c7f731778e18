package com.albevik.BSGrowthViewing.bean.request;

/**
 * 首页排行请求
 */
public class HomeRankRequest extends BaseRequest {
}
