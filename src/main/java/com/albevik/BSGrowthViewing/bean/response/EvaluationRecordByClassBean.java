/*
 * Holds one evaluation record with ids and names for the evaluation, its dimensionality and index,
 * a user, the evaluated object and a school organization, plus a number, int codes, text, two
 * times and attachments. It has no constructor or parsing method of its own and only stores what
 * callers or a reflective binder set. Compared with EvaluationRecordBean it adds the evaluation,
 * dimensionality, user, organization and method fields. It also names its list AttachmentInfoList
 * instead of AttachmentList, so a binder that matches keys to field names fills only the list
 * whose name the key spells.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.request.Attachment;

import java.util.List;

public class EvaluationRecordByClassBean {

    /**
     * No field carries a SerializedName, so binding by field name needs JSON keys that match case
     * and spelling exactly, including CreatTime and IsTypicalEvalution.
     */
    private String Id;
    private String EvaluationId;
    private String EvaluationName;
    /**
     * EvaluationType, MarkType, EvaluationMethod and IsTypicalEvalution are plain ints with no
     * range check here, and they stay 0 until set.
     */
    private int EvaluationType;

    private String EvaluationDimensionalityId;
    private String EvaluationDimensionalityName;

    private String EvaluationIndexId;
    private String EvaluationIndexName;

    private int MarkType;
    private String UserId;
    private String UserName;
    /**
     * CreatTime and EvaluationTime are kept as raw strings, with no parsing or format check here.
     */
    private String CreatTime;
    /**
     * Kept as a double so fractional numbers are stored as given.
     */
    private double EvaluationNumber;
    private String EvaluationedObjectId;
    private String EvaluationObjectName;
    private String SchoolOrganizationId;
    private String SchoolOrganizationName;
    private String Title;
    private String Content;
    private int EvaluationMethod;
    private int IsTypicalEvalution;
    private String EvaluationTime;
    /**
     * The getter hands back the stored list itself and the setter keeps the caller's reference, so
     * changes made through either side show up in this bean.
     */
    private List<Attachment> AttachmentInfoList;

    /**
     * Getters and setters throughout do no checks or copies, and null is stored and returned as
     * is.
     */
    public String getEvaluationDimensionalityId() {
        return EvaluationDimensionalityId;
    }

    public void setEvaluationDimensionalityId(String evaluationDimensionalityId) {
        EvaluationDimensionalityId = evaluationDimensionalityId;
    }

    public String getEvaluationDimensionalityName() {
        return EvaluationDimensionalityName;
    }

    public void setEvaluationDimensionalityName(String evaluationDimensionalityName) {
        EvaluationDimensionalityName = evaluationDimensionalityName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getEvaluationId() {
        return EvaluationId;
    }

    public void setEvaluationId(String EvaluationId) {
        this.EvaluationId = EvaluationId;
    }

    public String getEvaluationName() {
        return EvaluationName;
    }

    public void setEvaluationName(String EvaluationName) {
        this.EvaluationName = EvaluationName;
    }

    public int getEvaluationType() {
        return EvaluationType;
    }

    public void setEvaluationType(int EvaluationType) {
        this.EvaluationType = EvaluationType;
    }

    public String getEvaluationIndexId() {
        return EvaluationIndexId;
    }

    public void setEvaluationIndexId(String EvaluationIndexId) {
        this.EvaluationIndexId = EvaluationIndexId;
    }

    public String getEvaluationIndexName() {
        return EvaluationIndexName;
    }

    public void setEvaluationIndexName(String EvaluationIndexName) {
        this.EvaluationIndexName = EvaluationIndexName;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String CreatTime) {
        this.CreatTime = CreatTime;
    }

    public double getEvaluationNumber() {
        return EvaluationNumber;
    }

    public void setEvaluationNumber(double EvaluationNumber) {
        this.EvaluationNumber = EvaluationNumber;
    }

    public String getEvaluationedObjectId() {
        return EvaluationedObjectId;
    }

    public void setEvaluationedObjectId(String EvaluationedObjectId) {
        this.EvaluationedObjectId = EvaluationedObjectId;
    }

    public String getEvaluationObjectName() {
        return EvaluationObjectName;
    }

    public void setEvaluationObjectName(String EvaluationObjectName) {
        this.EvaluationObjectName = EvaluationObjectName;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String SchoolOrganizationName) {
        this.SchoolOrganizationName = SchoolOrganizationName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getEvaluationMethod() {
        return EvaluationMethod;
    }

    public void setEvaluationMethod(int EvaluationMethod) {
        this.EvaluationMethod = EvaluationMethod;
    }

    public int getIsTypicalEvalution() {
        return IsTypicalEvalution;
    }

    public void setIsTypicalEvalution(int IsTypicalEvalution) {
        this.IsTypicalEvalution = IsTypicalEvalution;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String EvaluationTime) {
        this.EvaluationTime = EvaluationTime;
    }

    public List<Attachment> getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    public void setAttachmentInfoList(List<Attachment> attachmentInfoList) {
        AttachmentInfoList = attachmentInfoList;
    }
}
