/*
 * Holds the author's user id and name, the school and term, the week number, and the title and
 * content of a new weekly report. Each sits behind a direct getter and setter.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 新建周报请求
 */
public class WeeklyCreateRequest extends BaseRequest {

    private String UserId;
    private String UserName;
    private String SchoolId;
    private String TermId;
    /**
     * 周报所属的周次
     */
    private int WeekNo;
    /**
     * Title and Content are plain Strings with no length or emptiness check, and they stay null
     * when unset.
     */
    private String Title;
    private String Content;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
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

    /**
     * WeekNo reads 0 until setWeekNo runs, so a request built without it carries week 0.
     */
    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
