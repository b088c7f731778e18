/*
 * Holds one banner entry: id, title, content, image path and cover, plus display controls such as
 * show and delete flags, order, a time window and creator details. Every value is a plain field
 * with a getter and setter. The class implements Serializable, so an instance can be used wherever
 * Java serialization is required.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String Id;
    private String Title;
    private String Content;
    private String Path;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getReceptionType() {
        return ReceptionType;
    }

    public void setReceptionType(String receptionType) {
        ReceptionType = receptionType;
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

    /**
     * IsDelete, OrderNumber and IsShow are ints, not booleans. This class gives no meaning to
     * their values and leaves any ordering or filtering to its users.
     */
    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    /**
     * Start and end times are kept as raw strings; nothing here parses them or compares the start
     * with the end.
     */
    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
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

    /**
     * Declared after the accessors; Java allows this, since where a field sits in a class does not
     * affect access from its methods.
     */
    private String  ReceptionType;
    private String  AreaSchoolId;
    private String  AreaSchoolName;
    private int  IsDelete;
    private int  OrderNumber;
    private int  IsShow;
    private String StartTime;
    private String EndTime;
    private String Cover;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;


}
