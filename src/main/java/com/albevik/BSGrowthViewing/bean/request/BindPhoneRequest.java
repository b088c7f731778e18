package com.albevik.BSGrowthViewing.bean.request;

/**
 * 绑定手机号请求
 */
public class BindPhoneRequest extends BaseRequest {
}
