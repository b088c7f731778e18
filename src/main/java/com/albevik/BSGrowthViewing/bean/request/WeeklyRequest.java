/*
 * Carries a record Id, term, week number, user filter and search text for weekly report queries.
 * Each accessor reads or writes its field directly.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 周报请求
 */
public class WeeklyRequest extends BaseRequest {

    private String Id;
    /**
     * 学期、周次（0 为不按周次）
     */
    private String TermId;
    /**
     * Ints default to 0, so an unset WeekNo already gives the no-week-filter value noted above.
     */
    private int WeekNo;
    /**
     * 只查此人的周报（周报管理）
     */
    private String UserId;
    /**
     * 按标题、内容或作者查找
     */
    private String SearchName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }

    /**
     * UserId and SearchName stay null until their setters are called.
     */
    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }
}
