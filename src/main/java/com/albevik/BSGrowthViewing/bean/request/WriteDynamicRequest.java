/*
 * Holds the fields for the log entry list and the like or favourite calls: UserType, IsCollection,
 * IsClique, UserId, ActionType, ObjectId, ObjecType, SchoolId, TermId, ClassId and Username. Each
 * of these eleven fields has one getter and one setter with no checks, so a single instance can
 * carry values for both uses.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 日志动态请求：列表（分页）与点赞 / 收藏记录
 */
public class WriteDynamicRequest extends BaseRequest {

    /**
     * The five ints (UserType, IsCollection, IsClique, ActionType and ObjecType) all read 0 until
     * set.
     */
    private int UserType;
    private int IsCollection;
    private int IsClique;
    private String UserId;
    private int ActionType;
    private String ObjectId;
    /**
     * ObjecType is spelled this way in the field, the getter and the setter alike, so any code
     * reaching it must use getObjecType and setObjecType.
     */
    private int ObjecType;
    private String SchoolId;
    private String TermId;
    private String ClassId;
    /**
     * Username is a separate field from UserId. Both are Strings and stay null until set.
     */
    private String Username;

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public int getIsCollection() {
        return IsCollection;
    }

    public void setIsCollection(int isCollection) {
        IsCollection = isCollection;
    }

    public int getIsClique() {
        return IsClique;
    }

    public void setIsClique(int isClique) {
        IsClique = isClique;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public int getObjecType() {
        return ObjecType;
    }

    public void setObjecType(int objecType) {
        ObjecType = objecType;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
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

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }
}
