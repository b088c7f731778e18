/*
 * Holds one comment on a student: its content, creator, the Evaluated value, term, school
 * organisation, school id and two int types. It can be built straight from JSON through
 * objectFromData. Gson fills it by matching JSON keys to the field names exactly, so the
 * capitalised spellings are part of the format.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

public class StudentCommentInfo {

    /**
     * CommentContent :
     * CreateUserId : 1
     * CreateUserName : 1
     * SchoolOrganizationId : 1
     * TermId : 1
     * Evaluated : 1
     */

    private String CommentContent;
    private String CreateUserId;
    private String CreateUserName;
    private String SchoolOrganizationId;
    private String TermId;
    private String Evaluated;
    private String  SchoolId;
    private int CommentType;

    int CommentPeriodType;

    public int getCommentPeriodType() {
        return CommentPeriodType;
    }

    public void setCommentPeriodType(int commentPeriodType) {
        CommentPeriodType = commentPeriodType;
    }

    /**
     * Parses str with a new Gson instance on each call. Keys absent from the JSON leave fields at
     * null or 0, unknown keys are ignored, and malformed JSON throws JsonSyntaxException. For
     * example, {"CommentContent":"ok","CommentType":2} yields CommentContent "ok", CommentType 2,
     * and null or 0 everywhere else.
     */
    public static StudentCommentInfo objectFromData(String str) {

        return new Gson().fromJson(str, StudentCommentInfo.class);
    }

    public String getCommentContent() {
        return CommentContent;
    }

    /**
     * These setters use this. because their parameters share the fields' names; without it the
     * field would never change.
     */
    public void setCommentContent(String CommentContent) {
        this.CommentContent = CommentContent;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getEvaluated() {
        return Evaluated;
    }

    public void setEvaluated(String Evaluated) {
        this.Evaluated = Evaluated;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        CommentType = commentType;
    }
}
