/*
 * A submitted record holding content, school and term ids, a verification status with its user,
 * time and remark, one attachment, and the student it belongs to. Gson or Java serialization fill
 * the package-private fields directly; the accessors only read and write them.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.request.StudentInfo;

import java.io.Serializable;

/**
 * Serializing an instance also serializes AttachmentInfo and StudentInfo. Both types must
 * therefore be Serializable whenever these fields are non-null, or writing throws
 * NotSerializableException.
 */
public class ReturnMoneyFoundBean implements Serializable {

    String Content;
    String Id;
    String CreateTime;
    String StudentId;
    String SchoolOrganizationId;
    String TermId;
    String SchoolId;
    /**
     * An int, so an absent key reads as 0.
     */
    int VerifyStatus;
    String VerifyUserId;
    String VerifiedTime;
    String VerifiedRemark;
    /**
     * Holds a single Attachment object, so the JSON must carry an object here, not an array.
     */
    Attachment AttachmentInfo;

    /**
     * The field shares its type's name; in expression contexts the name resolves to this field, as
     * the setter's assignment shows.
     */
    StudentInfo StudentInfo;

    public StudentInfo getStudentInfo() {
        return StudentInfo;
    }

    /**
     * The parameter differs only in case, so the plain assignment targets the field.
     */
    public void setStudentInfo(StudentInfo studentInfo) {
        StudentInfo = studentInfo;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int VerifyStatus) {
        this.VerifyStatus = VerifyStatus;
    }

    public String getVerifyUserId() {
        return VerifyUserId;
    }

    public void setVerifyUserId(String VerifyUserId) {
        this.VerifyUserId = VerifyUserId;
    }

    public String getVerifiedTime() {
        return VerifiedTime;
    }

    public void setVerifiedTime(String VerifiedTime) {
        this.VerifiedTime = VerifiedTime;
    }

    public String getVerifiedRemark() {
        return VerifiedRemark;
    }

    public void setVerifiedRemark(String VerifiedRemark) {
        this.VerifiedRemark = VerifiedRemark;
    }

    public Attachment getAttachmentInfo() {
        return AttachmentInfo;
    }

    public void setAttachmentInfo(Attachment attachmentInfo) {
        AttachmentInfo = attachmentInfo;
    }
}
