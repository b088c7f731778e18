/*
 * Describes a member query on top of BaseRequest, narrowed by activity type and id, school, class
 * and term, with an optional search name. Each of the six fields has a getter and setter pair.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class MemberRequest extends BaseRequest{
    /**
     * The fields mix package-private and private access. Package-private ones can also be set
     * directly from this package, while ClassId and SearchName can be changed only through their
     * setters.
     */
    int ActivityType;
    String ActivityId;
    String SchoolId;
    private String ClassId;

    private String SearchName;
    String TermId;

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }
    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }



}
