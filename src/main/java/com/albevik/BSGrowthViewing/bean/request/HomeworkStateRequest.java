/*
 * Holds just the record Id and the new int AssignmentStatus. Because the int defaults to 0, a
 * request whose status is never set carries the not-completed value.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 作业状态请求：老师检查时改一名学生的完成状态（Id 为学生作业记录，AssignmentStatus 1 已完成，0 未完成）
 */
public class HomeworkStateRequest extends BaseRequest {

    private String Id;
    private int AssignmentStatus;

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
}
