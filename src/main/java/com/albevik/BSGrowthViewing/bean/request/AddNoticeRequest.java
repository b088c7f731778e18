/*
 * Gathers a notice's title, content, receivers, type and attachments into one request body. Each
 * setter stores the reference it is given, so a list changed after it is set also changes this
 * request.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.util.List;

/**
 * 发布通知请求
 */
public class AddNoticeRequest extends BaseRequest {

    private String Title;
    private String Content;
    /**
     * 接收通知的班级
     */
    private List<String> ClassIds;
    /**
     * 接收通知的用户类型（1 教师，2 家长，3 学生）
     */
    private List<String> UserTypes;
    /**
     * 通知类型，5 为 H5 页面（H5PageUrl）
     */
    private int InformationType;
    private String H5PageUrl;
    /**
     * Each entry carries a relative Path and two type codes. This field is null when no attachment
     * list was set.
     */
    private List<Attachment> AttachmentList;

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

    public List<String> getClassIds() {
        return ClassIds;
    }

    /**
     * Keeps the caller's list object itself, not a copy.
     */
    public void setClassIds(List<String> classIds) {
        ClassIds = classIds;
    }

    public List<String> getUserTypes() {
        return UserTypes;
    }

    public void setUserTypes(List<String> userTypes) {
        UserTypes = userTypes;
    }

    public int getInformationType() {
        return InformationType;
    }

    /**
     * InformationType is an int, so an unset type reads 0 rather than the H5 value 5 that pairs
     * with H5PageUrl.
     */
    public void setInformationType(int informationType) {
        InformationType = informationType;
    }

    public String getH5PageUrl() {
        return H5PageUrl;
    }

    public void setH5PageUrl(String h5PageUrl) {
        H5PageUrl = h5PageUrl;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }
}
