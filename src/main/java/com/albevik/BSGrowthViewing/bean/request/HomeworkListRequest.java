/*
 * Holds the filters for a homework list query (term, student, class, creator, a single date string
 * and a begin/end time pair) along with the Id and AssignmentStatus used when completing an item.
 * All accessors are direct field reads and writes, so one instance can carry both sets of values
 * at once.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 作业列表请求（分页）；完成作业时带 Id 和 AssignmentStatus
 */
public class HomeworkListRequest extends BaseRequest {

    private String Id;
    /**
     * AssignmentStatus is an int and reads 0 until set, so a list request that never touches it
     * still carries 0.
     */
    private int AssignmentStatus;
    private String TermId;
    private String StudentId;
    private String DateTime;
    private String ClassId;
    private String CreateUserId;
    /**
     * BeginTime and EndTime are unparsed strings that sit next to the separate DateTime. Nothing
     * here relates the three or checks their order.
     */
    private String BeginTime;
    private String EndTime;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getAssignmentStatus() {
        return AssignmentStatus;
    }

    public void setAssignmentStatus(int assignmentStatus) {
        AssignmentStatus = assignmentStatus;
    }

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

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
