/*
 * Holds the details of one evaluation record: the index, the evaluated object, a number, two int
 * codes, a creation time, text, an evaluation time and an attachment list, with plain accessors
 * and no parsing of its own. It matches EvaluationRecordBean without the Id field. Its list is
 * named AttachmentInfoList, as in EvaluationRecordByClassBean, so a binder matching keys to field
 * names expects that key here.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.request.Attachment;

import java.util.List;

public class EvaluationRecordDetailBean {

    /**
     * Fields have package access, so classes in this package can read and write them directly
     * without the accessors.
     */
    String EvaluationIndexId;
    String EvaluationIndexName;
    String EvaluationedObjectId;
    String EvaluationObjectName;
    /**
     * Defaults to 0.0 until set, and the getter cannot tell an unset value from a real zero.
     */
    double EvaluationNumber;
    int ISMaterial;
    int MarkType;
    String CreatTime;
    String Title;
    String Content;
    String EvaluationTime;
    List<Attachment> AttachmentInfoList;

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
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

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        EvaluationTime = evaluationTime;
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

    public double getEvaluationNumber() {
        return EvaluationNumber;
    }

    public void setEvaluationNumber(double EvaluationNumber) {
        this.EvaluationNumber = EvaluationNumber;
    }

    public int getISMaterial() {
        return ISMaterial;
    }

    public void setISMaterial(int ISMaterial) {
        this.ISMaterial = ISMaterial;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    /**
     * Returns the stored list reference itself, which is null if never set.
     */
    public List<Attachment> getAttachmentInfoList() {
        return AttachmentInfoList;
    }

    public void setAttachmentInfoList(List<Attachment> attachmentInfoList) {
        AttachmentInfoList = attachmentInfoList;
    }

}
