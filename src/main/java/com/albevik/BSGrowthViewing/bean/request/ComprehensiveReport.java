/*
 * Groups school, term and grade ids with an int activity type for a report request on top of
 * BaseRequest; each accessor reads or writes a single field.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class ComprehensiveReport extends BaseRequest {
    String SchoolId,TermId,GradeId;

   /**
    * Reads 0 until set; no allowed values are checked here.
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

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }
}
