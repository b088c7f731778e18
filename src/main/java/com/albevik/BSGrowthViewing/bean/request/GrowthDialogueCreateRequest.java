/*
 * Saves one growth dialogue entry in one of two forms chosen by the caller: an edit by Id with new
 * text, or a new entry from a nested StudentCommentInfo.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 成长对话保存请求：修改时带 Id 和 CommentContent，新增时带 StudentCommentInfo
 */
public class GrowthDialogueCreateRequest extends BaseRequest {

    /**
     * UserType is sent in both forms; as an int, it reads 0 when unset.
     */
    private int UserType;
    private String Id;
    private String CommentContent;
    private StudentCommentInfo StudentCommentInfo;

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCommentContent() {
        return CommentContent;
    }

    public void setCommentContent(String commentContent) {
        CommentContent = commentContent;
    }

    public StudentCommentInfo getStudentCommentInfo() {
        return StudentCommentInfo;
    }

    /**
     * Stores the given object by reference; in edit mode this field stays null.
     */
    public void setStudentCommentInfo(StudentCommentInfo studentCommentInfo) {
        StudentCommentInfo = studentCommentInfo;
    }
}
