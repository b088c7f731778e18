/*
 * Identifies a user by id and integer user type, together with school, class and grade ids plus
 * Src_CliqueId and Src_MsgId. All values are set and read through plain accessors with no checks.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class TipRequest extends BaseRequest {
    String UserId;
    /**
     * UserType is an int and reads 0 until set, while the String fields stay null.
     */
    int UserType;
    String SchoolId;
    String ClassId;
    String GradeId;
    /**
     * Src_CliqueId and Src_MsgId keep the underscore in both field and accessor names, so a
     * name-based mapper uses that same spelling.
     */
    String Src_CliqueId;
    String Src_MsgId;

    public String getSrc_MsgId() {
        return Src_MsgId;
    }

    public void setSrc_MsgId(String src_MsgId) {
        Src_MsgId = src_MsgId;
    }

    public String getSrc_CliqueId() {
        return Src_CliqueId;
    }

    public void setSrc_CliqueId(String src_CliqueId) {
        Src_CliqueId = src_CliqueId;
    }

    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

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

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }
}
