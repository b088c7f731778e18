package com.albevik.BSGrowthViewing.bean.request;

/**
 * 自主管理岗位请求
 */
public class OwnRequest extends BaseRequest {
}
