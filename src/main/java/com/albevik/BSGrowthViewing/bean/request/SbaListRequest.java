/*
 * Holds the query values for an Sba list lookup on top of BaseRequest: school, term, user, student
 * id and code, a search name, an Id and an int SchoolActivity.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class SbaListRequest extends BaseRequest {
    /**
     * Id : 1
     * SearchName :
     * SchoolId : 1
     * TermId : 1
     * UserId : 1
     */

    private String SchoolId;
    private String TermId;
    private String UserId;
    private String StudentId;
    private String StudentCode;
    /**
     * Id is package-private while the other fields are private, so only Id can also be assigned
     * directly by code in this package.
     */
    String    Id;
    /**
     * SchoolActivity defaults to 0 when never set.
     */
    private int SchoolActivity;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * SearchName is declared between methods; field order has no effect on behavior, and the field
     * stays null until set.
     */
    private String SearchName;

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

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getStudentCode() {
        return StudentCode;
    }

    public void setStudentCode(String studentCode) {
        StudentCode = studentCode;
    }

    public int getSchoolActivity() {
        return SchoolActivity;
    }

    public void setSchoolActivity(int schoolActivity) {
        SchoolActivity = schoolActivity;
    }
}
