/*
 * Holds one evaluation record with the same creator, term, school, student, organization,
 * comment-type, star and index fields as StudiesDataBean, plus ResearchType, Description and
 * StudentName. It has no objectFromData, so it is filled through its setters or by a Gson call
 * that targets this class. Field names must match the JSON keys case for case.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class StudiesEvaluateIndex {
    /**
     * ResearchType is an int, so a missing ResearchType reads as 0.
     */
    private int ResearchType;
    private String CreateUserImage;

    public int getResearchType() {
        return ResearchType;
    }

    public void setResearchType(int researchType) {
        ResearchType = researchType;
    }

    public String getCreateUserImage() {
        return CreateUserImage;
    }

    public void setCreateUserImage(String createUserImage) {
        CreateUserImage = createUserImage;
    }

    /**
     * The setters take lowercase parameters such as id, but Gson matches the capitalized field
     * names, not the setter names.
     */
    private String Id;
    private String Description;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String TermId;
    private String SchoolId;
    private String StudentId;
    private String SchoolOrganizationId;
    /**
     * These three are primitives, so 0 stands for both a zero value and an absent key.
     */
    private int CommentType;
    private int Stars;
    private int Index;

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

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        CommentType = commentType;
    }

    public int getStars() {
        return Stars;
    }

    public void setStars(int stars) {
        Stars = stars;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }

    /**
     * StudentName and Description exist only in this class, not in StudiesDataBean. Declaring
     * StudentName after the accessors has no effect on how Gson or the accessors use it.
     */
    String StudentName;

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
