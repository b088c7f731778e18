/*
 * Holds the evaluation header that SchoolyardRequest nests as EvaluationResultInfo. It carries the
 * activity, creator, term, school, member type, collect and data source types and a remark. It
 * extends nothing and its fields are public, so assigning them directly or through the accessors
 * has the same effect.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class SchoolyardRequestInfo {
    public String ActivityId;
    public String CreateUserId;
    public String CreateUserName;
    public String TermId;
    public String SchoolId;
    /**
     * MemberType, CollectType and DataSourcesType are ints and read as 0 until set, while the
     * String fields, Remark included, read as null.
     */
    public int MemberType;
    public int  CollectType;
    public int  DataSourcesType;
    public String  Remark;

    /**
     * Accessors do no checks and simply mirror the public field.
     */
    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }

    public int getCollectType() {
        return CollectType;
    }

    public void setCollectType(int collectType) {
        CollectType = collectType;
    }

    public int getDataSourcesType() {
        return DataSourcesType;
    }

    public void setDataSourcesType(int dataSourcesType) {
        DataSourcesType = dataSourcesType;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
