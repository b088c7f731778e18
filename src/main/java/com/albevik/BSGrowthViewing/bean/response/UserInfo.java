/*
 * Holds a user's basic details parsed by Gson. Several fields are bound to short JSON keys through
 * @SerializedName, and the rest use keys spelled like the field, such as "GradeId" or
 * "TeacherType". Each getter returns its field and each setter replaces it, with no other logic.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    /**
     * Filled from "Id", while userName comes from "XM". Gson uses these names both when reading
     * and when writing, so the Java field names never appear in the JSON.
     */
    @SerializedName("Id")
    private String userId;
    @SerializedName("XM")
    private String userName;
    /**
     * Bound to "XBM". Because it is an int, a missing key leaves 0, and a value Gson cannot read
     * as a number makes parsing fail.
     */
    @SerializedName("XBM")
    private int gender;
    /**
     * Read from "number", "XH" or "GH", whichever the text carries, and always written as
     * "number". If more than one is present, the one later in the text is kept.
     */
    @SerializedName(value = "number", alternate = {"XH", "GH"})
    private String number;
    private String SchoolOrganizationId;
    /**
     * Filled only from "ZP"; a "photoUrl" key in the JSON is not bound here.
     */
    @SerializedName("ZP")
    private String photoUrl;
    private String SchoolOrganizationName;
    private int RegisterType;
    private String GradeId;
    private String GradeName;
    private String GroupId;
    private String GroupName;
    private String AreaSchoolId;
    private String AreaSchoolName;
    private String Subject;
    private String TeacherType;
    private String TeachingSubjects;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    /**
     * Setters whose parameter differs from the field only by case assign without this. That still
     * targets the field because Java names are case-sensitive.
     */
    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String schoolOrganizationName) {
        SchoolOrganizationName = schoolOrganizationName;
    }

    public int getRegisterType() {
        return RegisterType;
    }

    public void setRegisterType(int registerType) {
        RegisterType = registerType;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getAreaSchoolId() {
        return AreaSchoolId;
    }

    public void setAreaSchoolId(String areaSchoolId) {
        AreaSchoolId = areaSchoolId;
    }

    public String getAreaSchoolName() {
        return AreaSchoolName;
    }

    public void setAreaSchoolName(String areaSchoolName) {
        AreaSchoolName = areaSchoolName;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getTeacherType() {
        return TeacherType;
    }

    public void setTeacherType(String teacherType) {
        TeacherType = teacherType;
    }

    public String getTeachingSubjects() {
        return TeachingSubjects;
    }

    public void setTeachingSubjects(String teachingSubjects) {
        TeachingSubjects = teachingSubjects;
    }
}
