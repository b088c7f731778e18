/*
 * Holds one evaluation record parsed from JSON: creator id, name and time, the term, school,
 * student and organization ids, two integer type codes, a description, and nested lists of
 * Attachment and StudiesEvaluateIndex entries. objectFromData turns a JSON string into an instance
 * through Gson, which matches each JSON key to the field with exactly the same case-sensitive
 * name. The getters and setters pass values through unchanged, with no validation.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;
import com.albevik.BSGrowthViewing.bean.request.Attachment;

import java.util.List;

public class StudiesEvaluateRoot {

    /**
     * Gson binds these fields by name, so renaming one, even only its case, stops it from being
     * filled and it stays null or 0.
     */
    private String Id;
    private String CreateUserId;
    private String CreateUserName;
    /**
     * Kept as the raw string from the payload; nothing here parses it or checks a date format.
     */
    private String CreateTime;
    private String TermId;
    private String SchoolId;
    private String StudentId;
    private String SchoolOrganizationId;
    /**
     * A missing key leaves the int at 0, which reads the same as an explicit 0.
     */
    private int CommentType;
    private int ResearchType;
    private String Description;
    /**
     * An absent key leaves the list null rather than empty, so callers must null-check before
     * iterating.
     */
    private List<Attachment> AttachmentList;
    private List<StudiesEvaluateIndex> IndexList;

    /**
     * A new Gson is built on each call; a null or empty string yields null, malformed JSON throws
     * JsonSyntaxException, and keys with no matching field are ignored.
     */
    public static StudiesEvaluateRoot objectFromData(String str) {

        return new Gson().fromJson(str, StudiesEvaluateRoot.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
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

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int CommentType) {
        this.CommentType = CommentType;
    }

    public int getResearchType() {
        return ResearchType;
    }

    public void setResearchType(int ResearchType) {
        this.ResearchType = ResearchType;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public List<Attachment> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<Attachment> AttachmentList) {
        this.AttachmentList = AttachmentList;
    }

    public List<StudiesEvaluateIndex> getIndexList() {
        return IndexList;
    }

    public void setIndexList(List<StudiesEvaluateIndex> IndexList) {
        this.IndexList = IndexList;
    }

}
