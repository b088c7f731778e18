/*
 * Adds term, school and class ids and a week number to BaseRequest for a rank query.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class StudentCompoiseRankRequest extends BaseRequest{

    String TermId;
    String SchoolId;
    String ClassId;
    /**
     * WeekNo is an int that reads 0 when never set, and no range is checked.
     */
    int WeekNo;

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

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }
}
