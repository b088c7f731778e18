/*
 * Carries one evaluation record parsed from JSON by objectFromData. No field is annotated, so each
 * field is bound to the JSON key spelled exactly like it. The creation time has two accessor
 * pairs, getCreatTime/setCreatTime and getCreateTime/setCreateTime, and both read and write the
 * single CreatTime field, so a value set through one is returned by the other.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;
import com.albevik.BSGrowthViewing.bean.request.Attachment;

import java.util.List;

public class EvaluationRecordBean {

    private String Id;
    private String EvaluationIndexId;
    private String EvaluationIndexName;
    private String EvaluationedObjectId;
    private String EvaluationObjectName;
    private double EvaluationNumber;
    /**
     * ISMaterial and MarkType are read as whole numbers, and a missing key leaves them at 0.
     */
    private int ISMaterial;
    private int MarkType;
    private String Title;
    private String Content;

    /**
     * These three fields have package access rather than private, which makes no difference to
     * Gson: it binds every non-static, non-transient field, so they are read from JSON like the
     * others.
     */
    String CreatTime;
    String EvaluationTime;
    List<Attachment> AttachmentList;

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        EvaluationTime = evaluationTime;
    }

    /**
     * Alias of getCreatTime; both return the same field.
     */
    public String getCreateTime() {
        return CreatTime;
    }

    public void setCreateTime(String createTime) {
        CreatTime = createTime;
    }

    /**
     * Builds a fresh Gson on each call. A null string yields null, and malformed JSON throws
     * JsonSyntaxException. Keys absent from the JSON leave strings and the list null and numbers
     * at 0.
     */
    public static EvaluationRecordBean objectFromData(String str) {

        return new Gson().fromJson(str, EvaluationRecordBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

}
