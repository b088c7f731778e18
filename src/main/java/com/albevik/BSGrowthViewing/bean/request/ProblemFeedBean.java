/*
 * Describes a single problem feedback entry and, unlike the BaseRequest subclasses, extends
 * nothing; ProblemRequest nests it next to its attachment list. Its fields are public, so any
 * class can read or assign them directly as well as through the accessors.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class ProblemFeedBean {
    /**
     * Each accessor only returns or assigns its field, with no trimming or null check.
     */
    public String  getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getAreaProvinceId() {
        return AreaProvinceId;
    }

    public void setAreaProvinceId(String areaProvinceId) {
        AreaProvinceId = areaProvinceId;
    }

    public String getAreaProvinceName() {
        return AreaProvinceName;
    }

    public void setAreaProvinceName(String areaProvinceName) {
        AreaProvinceName = areaProvinceName;
    }

    /**
     * CreateTime is a String, not a date type, so any formatting happens before it is set.
     * UserType defaults to 0 when not set, and every String field defaults to null.
     */
    public String  Title;
    public String  Description;
    public String  CreateUserId;
    public String  CreateUserName;
    public String  CreateTime;
    public int     UserType;
    public String  AreaProvinceId;
    public String  AreaProvinceName;
}
