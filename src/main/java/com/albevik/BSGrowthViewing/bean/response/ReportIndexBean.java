/*
 * A tree node for index scores. Each node carries its own id, name, score, count and picture, plus
 * a ChildrenIndexList of the same type, so Gson builds the whole tree from nested JSON in one
 * fromJson call. Course and evaluation fields sit on the same node and stay null when a level's
 * JSON leaves them out. Keys must match field names exactly, since no field is renamed.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class ReportIndexBean {

    /**
     * IndexId : c612dc05-dd04-45a6-3982-213f8671776c
     * IndexName : 资源的开发和配置
     * Score : 210
     * Count : 21
     * ChildrenIndexList : []
     */

    private String IndexId;
    private String IndexName;
    /**
     * Declared double so fractional scores parse; an integer such as 210 in the JSON reads as
     * 210.0.
     */
    private double Score;
    private int Count;
    /**
     * Recursion ends where the JSON has an empty array or no key at all; the first gives an empty
     * list, the second gives null.
     */
    private List<ReportIndexBean> ChildrenIndexList;
    /**
     * Package-private, but Gson still fills it because it binds non-static, non-transient fields
     * regardless of access.
     */
    String Picture;

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    private String EvaluationTime;
    private String CourseName;
    private String CourseId;
    private String EvaluationByName;

    /**
     * New Gson per call; null input yields null, and malformed JSON throws JsonSyntaxException.
     */
    public static ReportIndexBean objectFromData(String str) {

        return new Gson().fromJson(str, ReportIndexBean.class);
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String IndexId) {
        this.IndexId = IndexId;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<ReportIndexBean> getChildrenIndexList() {
        return ChildrenIndexList;
    }

    public void setChildrenIndexList(List<ReportIndexBean> ChildrenIndexList) {
        this.ChildrenIndexList = ChildrenIndexList;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        EvaluationTime = evaluationTime;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getEvaluationByName() {
        return EvaluationByName;
    }

    public void setEvaluationByName(String evaluationByName) {
        EvaluationByName = evaluationByName;
    }
}
