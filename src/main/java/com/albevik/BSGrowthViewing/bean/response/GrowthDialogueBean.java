/*
 * Carries one record of string, int and untyped fields, among them CommentContent, period dates,
 * creator, term and school ids and an Evaluated value, created from a JSON object by
 * objectFromData. Every value is exposed through plain accessors, and nothing is computed or
 * checked after parsing.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class GrowthDialogueBean {

    /**
     * Id is a string, so Gson also accepts a numeric JSON id and keeps it as text.
     */
    private String Id;
    private String CommentContent;
    /**
     * BeginDate, EndDate and CreateTime stay as the raw strings from JSON; no date parsing happens
     * here.
     */
    private String BeginDate;
    private String EndDate;
    /**
     * Summary and DetailList are typed Object, so Gson fills them with its generic types: a JSON
     * object becomes a map, an array a list, and a number a Double, e.g. 2 arrives as 2.0.
     */
    private Object Summary;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String TermId;
    private String SchoolId;
    private String SchoolOrganizationId;
    private String Evaluated;
    /**
     * EvaluatedType, CommentPeriodType and CommentType read 0 when the key is absent; a fractional
     * JSON value such as 1.5 makes the parse fail rather than truncate.
     */
    private int EvaluatedType;
    private int CommentPeriodType;
    private String TermYear;
    private Object DetailList;
    private int CommentType;

    public static GrowthDialogueBean objectFromData(String str) {

        // Uses a new Gson with default naming, so each JSON key must equal the field name, e.g.
        // CommentContent; malformed text makes fromJson throw and null input returns null.
        return new Gson().fromJson(str, GrowthDialogueBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String CommentContent) {
        this.CommentContent = CommentContent;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public Object getSummary() {
        return Summary;
    }

    public void setSummary(Object Summary) {
        this.Summary = Summary;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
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

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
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

    public int getEvaluatedType() {
        return EvaluatedType;
    }

    public void setEvaluatedType(int EvaluatedType) {
        this.EvaluatedType = EvaluatedType;
    }

    public int getCommentPeriodType() {
        return CommentPeriodType;
    }

    public void setCommentPeriodType(int CommentPeriodType) {
        this.CommentPeriodType = CommentPeriodType;
    }

    public String getTermYear() {
        return TermYear;
    }

    public void setTermYear(String TermYear) {
        this.TermYear = TermYear;
    }

    public Object getDetailList() {
        return DetailList;
    }

    public void setDetailList(Object DetailList) {
        this.DetailList = DetailList;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int CommentType) {
        this.CommentType = CommentType;
    }
}
