/*
 * Carries one evaluation as display data: the activity, course, index and teacher names, a photo
 * string, the text content, a creation time string, an int star count and a list of attachments.
 * Every field is read and written through a plain getter and setter, with no checks or conversion.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.request.Attachment;

import java.util.List;

/**
 * 评价素材: one evaluation with its stars, text and pictures.
 */
public class EvaluateMaterialBean {

    private String ActivityName;
    private String Photo;
    private String Content;
    private String CourseName;
    private String IndexName;
    private String TeacherName;
    private String CreateTime;
    /**
     * Stays 0 when never set, so a missing star count cannot be told apart from zero stars.
     */
    private int StarNum;
    /**
     * Stored by reference: getAttachmentList returns the list passed to setAttachmentList, or null
     * if none was set.
     */
    private List<Attachment> AttachmentList;

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getStarNum() {
        return StarNum;
    }

    public void setStarNum(int StarNum) {
        this.StarNum = StarNum;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> AttachmentList) {
        this.AttachmentList = AttachmentList;
    }
}
