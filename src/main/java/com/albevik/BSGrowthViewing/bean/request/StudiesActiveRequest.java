/*
 * Carries the fields of one research-activity submission or query: creator, term, class, student,
 * two integer type codes, a description and a list of attachments. Callers build an instance
 * either through the setters or by parsing JSON with objectFromData. Gson matches JSON keys to
 * these capitalized field names, so key spelling must match exactly.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

import java.util.List;

public class StudiesActiveRequest extends BaseRequest {
    /**
     * CreateUserId, CreateUserName and Data are private while the rest are package-private. Gson
     * maps both kinds alike, since it reads fields directly.
     */
    private String CreateUserId;
    private String CreateUserName;
    private String Data;
    String TermId;
    String ClassId;
    int ResearchType;
    int ResearchActivityType;
    String Description;
    List<Attachment> AttachmentList;
    String StudentId;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getResearchActivityType() {
        return ResearchActivityType;
    }

    public void setResearchActivityType(int researchActivityType) {
        ResearchActivityType = researchActivityType;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> attachmentList) {
        AttachmentList = attachmentList;
    }

    /**
     * Parses a JSON string into a new instance with a fresh Gson. Keys absent from the JSON leave
     * String fields null and int fields 0, and malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public static StudiesActiveRequest objectFromData(String str) {

        return new Gson().fromJson(str, StudiesActiveRequest.class);
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public int getResearchType() {
        return ResearchType;
    }

    public void setResearchType(int researchType) {
        ResearchType = researchType;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }
}
