/*
 * Holds the data for creating a group (school, term, class, name, creator, logo and student ids)
 * on top of BaseRequest, and can be built from JSON through objectFromData; every other method
 * reads or writes one field.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

public  class CreateGroupRequest extends  BaseRequest{
    private String SchoolId;
    private String TermId;
    private String GroupName;
    private String ClassId;
    private String CreateUserId;
    private String CreateUserName;
    /**
     * Lower-case unlike its neighbours, so under a default Gson its JSON key is "logo".
     */
    private String logo;
    /**
     * StudentIds is one String; nothing here splits or validates it.
     */
    private String StudentIds;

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

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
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

    /**
     * Uses a default Gson, so keys must match field names exactly, e.g.
     * {"GroupName":"A","logo":"x"}; absent keys leave fields null, and a null input returns null.
     */
    public static CreateGroupRequest objectFromData(String str) {

        return new Gson().fromJson(str, CreateGroupRequest.class);
    }
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStudentIds() {
        return StudentIds;
    }

    public void setStudentIds(String studentIds) {
        StudentIds = studentIds;
    }
}
