package com.albevik.BSGrowthViewing.bean.request;

/**
 * 课后活动考勤请求
 */
public class AfterSchoolAttendancesRequest extends BaseRequest {
}
