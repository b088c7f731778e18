/*
 * Holds one homework's report detail: class and course names, the homework content, a creation
 * time string, and the done and not-done int counts. Every member is a plain getter or setter.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 作业报告明细 (HomeworkApi, HomeworkReportDetailFragment): one homework of a class with its
 * done (Ywc) and not-done (Wwc) counts.
 */
public class HomeworkReportDetailBean {

    private String ClassName;
    private String CourseName;
    private String Content;
    private String CreateTime;
    /**
     * Both counts default to 0 and are not checked. A done share such as 3 of (3 + 1) needs
     * floating-point division, since 3 / 4 in int arithmetic is 0.
     */
    private int YwcCount;
    private int WwcCount;

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getYwcCount() {
        return YwcCount;
    }

    public void setYwcCount(int YwcCount) {
        this.YwcCount = YwcCount;
    }

    public int getWwcCount() {
        return WwcCount;
    }

    public void setWwcCount(int WwcCount) {
        this.WwcCount = WwcCount;
    }
}
