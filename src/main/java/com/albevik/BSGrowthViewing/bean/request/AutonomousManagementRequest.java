package com.albevik.BSGrowthViewing.bean.request;

/**
 * 自主管理请求
 */
public class AutonomousManagementRequest extends BaseRequest {
}
