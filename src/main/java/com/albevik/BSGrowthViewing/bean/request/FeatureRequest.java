/*
 * Filters the paged home notices by user type, school, class, grade and user, and also carries the
 * push registration id.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 首页通知请求（分页），ChannelId 为推送注册 id
 */
public class FeatureRequest extends BaseRequest {

    /**
     * UserType is an int, so an unset user type reads 0.
     */
    private int UserType;
    private String SchoolId;
    private String ClassId;
    private String GradeId;
    private String UserId;
    /**
     * ChannelId is set independently of UserId; nothing here checks that the two belong to the
     * same user.
     */
    private String ChannelId;

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getChannelId() {
        return ChannelId;
    }

    public void setChannelId(String channelId) {
        ChannelId = channelId;
    }
}
