/*
 * Carries school, term and class ids plus the PeriodType and ActivityType codes for a personal
 * report. The fields are package-private, so other classes in the package can reach them without
 * the accessors.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 个人报表请求
 */
public class PersonReportRequest extends BaseRequest {
    String SchoolId;
    String TermId;
    String ClassId;
    /**
     * 时间段：本周2，上周3，本月4，本期5
     */
    int PeriodType;
    /**
     * Both ints read 0 until set, so PeriodType has to be set explicitly to one of the listed
     * codes, which start at 2.
     */
    int ActivityType;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public int getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(int periodType) {
        PeriodType = periodType;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }
}
