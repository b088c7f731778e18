package com.albevik.BSGrowthViewing.bean.request;

/**
 * 学生考勤请求
 */
public class AttendanceRequest extends BaseRequest {
}
