/*
 * Holds one evaluation of a student for a term and school, with two integer ratings, a score, free
 * text and a list of attachments. All of these sit behind plain getters and setters that store and
 * return values unchanged.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.Attachment;

import java.util.List;

public class OwnEvaluateBean extends BaseBean {

    private String Id;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String TermId;
    private String SchoolId;
    private String StudentId;
    private String SchoolOrganizationId;
    /**
     * CommentTyped is free text stored as given, with no length or content check.
     */
    private String CommentTyped;
    /**
     * Attitude and Quality are ints while Score is a double, so a score such as 4.5 keeps its
     * fraction. Nothing here derives Score from the two ratings.
     */
    private int Attitude;
    private int Quality;
    private double Score;
    private String PJZP;
    /**
     * AttachmentList is package-private, so classes in the same package can replace it directly.
     * It is null until set, and getAttachmentList returns the stored list itself rather than a
     * copy, so adding to it changes this bean.
     */
    List<Attachment> AttachmentList;

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getCommentTyped() {
        return CommentTyped;
    }

    public void setCommentTyped(String commentTyped) {
        CommentTyped = commentTyped;
    }

    public int getAttitude() {
        return Attitude;
    }

    public void setAttitude(int attitude) {
        Attitude = attitude;
    }

    public int getQuality() {
        return Quality;
    }

    public void setQuality(int quality) {
        Quality = quality;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getPJZP() {
        return PJZP;
    }

    /**
     * The this. qualifier is needed because the parameter shares the field name PJZP; without it
     * the field would never change.
     */
    public void setPJZP(String PJZP) {
        this.PJZP = PJZP;
    }
}
