/*
 * Carries the query parameters for a growth dialogue: a term id, a student id and two int codes.
 * Each is reached through a plain getter and setter with no validation, on top of whatever
 * BaseRequest adds.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 成长对话请求，CommentPeriodType 3 为学年评语
 */
public class GrowthDialogueRequest extends BaseRequest {

    private String TermId;
    private String StudentId;
    /**
     * Ints default to 0 until a setter runs, so an unset CommentType or CommentPeriodType reads
     * back as 0 rather than null.
     */
    private int CommentType;
    private int CommentPeriodType;

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public int getCommentType() {
        return CommentType;
    }

    public void setCommentType(int commentType) {
        CommentType = commentType;
    }

    public int getCommentPeriodType() {
        return CommentPeriodType;
    }

    public void setCommentPeriodType(int commentPeriodType) {
        CommentPeriodType = commentPeriodType;
    }
}
