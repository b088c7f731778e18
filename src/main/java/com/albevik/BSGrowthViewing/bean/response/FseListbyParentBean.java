/*
 * Holds a home-school plan as shown to a parent: id, activity and creator names, a begin date
 * string, int counts of total, finished and lagging entries, and an int record status. Unlike
 * FseListBean it has no not-finished count, but it carries a begin date and a status.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 家长看到的家校共育计划.
 */
public class FseListbyParentBean {

    private String Id;
    private String ActivityName;
    private String CreateUserName;
    /**
     * Kept as a string and never parsed here.
     */
    private String BeginDate;
    /**
     * All counts and the status are 0 when absent, so a missing value reads the same as a real
     * zero.
     */
    private int TotalCount;
    private int FinishedCount;
    private int LagCount;
    private int RecordStatus;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getFinishedCount() {
        return FinishedCount;
    }

    public void setFinishedCount(int FinishedCount) {
        this.FinishedCount = FinishedCount;
    }

    public int getLagCount() {
        return LagCount;
    }

    public void setLagCount(int LagCount) {
        this.LagCount = LagCount;
    }

    public int getRecordStatus() {
        return RecordStatus;
    }

    public void setRecordStatus(int RecordStatus) {
        this.RecordStatus = RecordStatus;
    }
}
