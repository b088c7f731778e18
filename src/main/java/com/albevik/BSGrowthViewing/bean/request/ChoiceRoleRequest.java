package com.albevik.BSGrowthViewing.bean.request;

/**
 * 角色列表请求
 */
public class ChoiceRoleRequest extends BaseRequest {
}
