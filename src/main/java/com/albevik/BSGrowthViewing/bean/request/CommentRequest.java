/*
 * Carries school, class and term ids, the creating user and two int type codes for a comment
 * request on top of BaseRequest. Each accessor reads or overwrites one field with no checks, so
 * callers may set them in any order.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class CommentRequest extends BaseRequest {

    private String SchoolId;
    private String ClassId;
    private String TermId;

    /**
     * CommentPeriodType and CommentType are plain ints with no range check; left unset they read
     * 0, which a receiver sees the same as an explicit 0.
     */
    private int CommentPeriodType;
    private String CreateUserId;
    private String CreateUserName;
    private int CommentType;


    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getCommentPeriodType() {
        return CommentPeriodType;
    }

    public void setCommentPeriodType(int commentPeriodType) {
        CommentPeriodType = commentPeriodType;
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

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        CommentType = commentType;
    }
}
