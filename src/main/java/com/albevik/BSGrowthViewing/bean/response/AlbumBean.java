/*
 * One photo record with an id, an address, a caption, the uploader's name and the upload time,
 * each exposed through a plain getter and setter.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 班级相册中的一张照片 (AlbumApi).
 */
public class AlbumBean {

    private String Id;
    /**
     * 照片地址（完整 URL）
     */
    private String Path;
    private String Description;
    private String CreateUserName;
    private String CreateTime;

    public String getId() {
        return Id;
    }

    /**
     * The setter parameters use lowerCamel names that differ from the capitalised fields, so
     * assigning without "this." is unambiguous.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    /**
     * The time stays a raw String; no parsing or formatting happens here.
     */
    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
