/*
 * Holds one submitted problem record: its state code, creator, creation time, user type and
 * province, plus a title and a description. objectFromData fills it from JSON with a default Gson.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class ProblemBean {

    private String Id;
    /**
     * Title and Description are typed Object, so Gson stores whatever JSON kind arrives: a string
     * becomes a String, a number a Double, a JSON object a Map and an array a List. Callers must
     * check the runtime type before casting, for example before treating the title as text.
     */
    private Object Title;
    private Object Description;
    /**
     * State and UserType are integer codes with no meaning defined here. Each is 0 when its key is
     * missing.
     */
    private int State;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private int UserType;
    private String AreaProvinceId;
    private String AreaProvinceName;

    public static ProblemBean objectFromData(String str) {

        return new Gson().fromJson(str, ProblemBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public Object getTitle() {
        return Title;
    }

    public void setTitle(Object Title) {
        this.Title = Title;
    }

    public Object getDescription() {
        return Description;
    }

    public void setDescription(Object Description) {
        this.Description = Description;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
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

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int UserType) {
        this.UserType = UserType;
    }

    public String getAreaProvinceId() {
        return AreaProvinceId;
    }

    public void setAreaProvinceId(String AreaProvinceId) {
        this.AreaProvinceId = AreaProvinceId;
    }

    public String getAreaProvinceName() {
        return AreaProvinceName;
    }

    public void setAreaProvinceName(String AreaProvinceName) {
        this.AreaProvinceName = AreaProvinceName;
    }
}
