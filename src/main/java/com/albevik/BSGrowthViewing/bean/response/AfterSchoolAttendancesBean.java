package com.albevik.BSGrowthViewing.bean.response;

/**
 * 课后活动考勤 (AttendanceApi).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class AfterSchoolAttendancesBean {
}
