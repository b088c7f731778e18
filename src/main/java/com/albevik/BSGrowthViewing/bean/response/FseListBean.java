/*
 * Holds one home-school plan summary: its id, activity name, creator name and four int counts of
 * total, finished, not-finished and lagging entries. The bean stores each count as given and does
 * not check that the counts agree with each other.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 家校共育计划及其完成情况.
 */
public class FseListBean {

    private String Id;
    private String ActivityName;
    private String CreateUserName;
    /**
     * Counts default to 0 when absent. A share worked out from them, such as 3 finished of 4, must
     * use floating point, because 3 / 4 in int arithmetic is 0, and it must handle a total of 0.
     */
    private int TotalCount;
    private int FinishedCount;
    private int NotFinishedCount;
    private int LagCount;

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

    public int getNotFinishedCount() {
        return NotFinishedCount;
    }

    public void setNotFinishedCount(int NotFinishedCount) {
        this.NotFinishedCount = NotFinishedCount;
    }

    public int getLagCount() {
        return LagCount;
    }

    public void setLagCount(int LagCount) {
        this.LagCount = LagCount;
    }
}
