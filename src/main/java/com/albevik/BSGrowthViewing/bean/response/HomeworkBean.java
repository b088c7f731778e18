/*
 * Carries one homework: the ids of its course, term and creator, the course name, content,
 * creation time and deadline strings, attachments, and the per-class assignment states. Apart from
 * copy, every member is a plain getter or setter that stores or returns the given reference, so
 * lists are shared between holders.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.google.gson.Gson;

import java.io.Serializable;

import java.util.List;

/**
 * 作业, with the classes it is assigned to. Also sent as the request of the homework calls
 * (saveHomework: CourseId, TermId, CreateUserId and the classes chosen). Handed to
 * HomeworkDetailFragment in a Bundle, hence Serializable.
 */
public class HomeworkBean implements Serializable {

    private String Id;
    private String CourseId;
    private String CourseName;
    private String TermId;
    private String CreateUserId;
    private String Content;
    private String CreateTime;
    private String DeadLine;
    private List<Attachment> AttachmentList;
    /**
     * Java serialization of this bean requires each list, and every Attachment or CourseClassBean
     * in it, to be serializable at run time.
     */
    private List<CourseClassBean> ClassAssignmentStateList;

    /**
     * A deep copy through JSON, so the copy shares no list or class entry with this bean.
     */
    public HomeworkBean copy() {
        // A new Gson is built on each call. Fields left null are skipped when writing and stay
        // null in the result, so a partly filled bean copies as partly filled.
        Gson gson = new Gson();
        // Only what Gson can write and read comes across, so Attachment and CourseClassBean
        // entries must round-trip through Gson's default field mapping. The result is always a new
        // bean, even when this one is empty.
        return gson.fromJson(gson.toJson(this), HomeworkBean.class);
    }

    public List<CourseClassBean> getClassAssignmentStateList() {
        return ClassAssignmentStateList;
    }

    public void setClassAssignmentStateList(List<CourseClassBean> ClassAssignmentStateList) {
        this.ClassAssignmentStateList = ClassAssignmentStateList;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getDeadLine() {
        return DeadLine;
    }

    public void setDeadLine(String DeadLine) {
        this.DeadLine = DeadLine;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> AttachmentList) {
        this.AttachmentList = AttachmentList;
    }
}
