/*
 * Carries the school, user, user type, request type and Code field for a notice list query. All
 * five are stored and returned unchanged by their accessors.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 通知列表请求（分页），Code 为班级 id
 */
public class NoticeRequest extends BaseRequest {

    private String SchoolId;
    private String Code;
    private String UserId;
    /**
     * UserType is an int and reads 0 until set, while RequestType is a String and stays null until
     * set.
     */
    private int UserType;
    private String RequestType;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getRequestType() {
        return RequestType;
    }

    public void setRequestType(String requestType) {
        RequestType = requestType;
    }
}
