/*
 * Holds one star-rating record parsed from JSON by Gson: who created it and when; which term,
 * school, student and school organization it belongs to; its comment type; a star count; and an
 * index. CreateUserImage is declared apart from the other fields, above the getters, but Gson maps
 * it by name just like them. Each field is reached through a plain getter and setter.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class StudiesDataBean {

    String CreateUserImage;

    public String getCreateUserImage() {
        return CreateUserImage;
    }

    public void setCreateUserImage(String createUserImage) {
        CreateUserImage = createUserImage;
    }

    private String Id;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String TermId;
    private String SchoolId;
    private String StudentId;
    private String SchoolOrganizationId;
    /**
     * CommentType, Stars and Index are ints and read as 0 when their keys are absent, so a 0
     * cannot be told apart from a missing value.
     */
    private int CommentType;
    private int Stars;
    private int Index;

    /**
     * Parses a whole record in one call. Malformed JSON makes Gson throw JsonSyntaxException, and
     * keys with no matching field are ignored.
     */
    public static StudiesDataBean objectFromData(String str) {

        return new Gson().fromJson(str, StudiesDataBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int CommentType) {
        this.CommentType = CommentType;
    }

    public int getStars() {
        return Stars;
    }

    public void setStars(int Stars) {
        this.Stars = Stars;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int Index) {
        this.Index = Index;
    }
}
