/*
 * A research group record that Gson parses from keys equal to its field names. It also acts as an
 * ItemTextProvider item: getItemText returns the group's Name and getItemId its Id. Code that
 * lists these groups therefore shows the name and keeps the id alongside it.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;
import com.albevik.BSGrowthViewing.listener.ItemTextProvider;

public class ResearchGroupBean implements ItemTextProvider {

    private String Id;
    private String Name;
    private String CourseId;
    private String CourseName;
    /**
     * This and the other int fields read as 0 when their keys are absent.
     */
    private int OrderNum;
    private int MultiSchoolType;
    private String AreaProvinceSchoolId;
    private String AreaProvinceSchoolName;
    private int GradeHierarchy;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private int Type;

    /**
     * New Gson each call; null input gives null, and malformed JSON throws JsonSyntaxException.
     */
    public static ResearchGroupBean objectFromData(String str) {

        return new Gson().fromJson(str, ResearchGroupBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int MultiSchoolType) {
        this.MultiSchoolType = MultiSchoolType;
    }

    public String getAreaProvinceSchoolId() {
        return AreaProvinceSchoolId;
    }

    public void setAreaProvinceSchoolId(String AreaProvinceSchoolId) {
        this.AreaProvinceSchoolId = AreaProvinceSchoolId;
    }

    public String getAreaProvinceSchoolName() {
        return AreaProvinceSchoolName;
    }

    public void setAreaProvinceSchoolName(String AreaProvinceSchoolName) {
        this.AreaProvinceSchoolName = AreaProvinceSchoolName;
    }

    public int getGradeHierarchy() {
        return GradeHierarchy;
    }

    public void setGradeHierarchy(int GradeHierarchy) {
        this.GradeHierarchy = GradeHierarchy;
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

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getItemId() {
        return Id;
    }

    /**
     * The display text comes straight from Name, so a null Name yields null text.
     */
    @Override
    public String getItemText() {
        return Name;
    }
}
