/*
 * Holds one detail record: student name, index name, score, evaluation time in two string forms,
 * course id with a nested CourseInfo, KCMC, Photo and a count. objectFromData builds it from JSON
 * with Gson, which matches keys to field names exactly, and missing keys leave nulls and zeros.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class LessonReportDetailBean {

    /**
     * Count and Photo are package-private, unlike the other fields, so code in this package can
     * reach them without the accessors.
     */
    int Count;
    private String IndexName;
    private String StudentName;
    private double Score;
    private String EvaluationTime;
    private String EvaluationTimeStr;
    private String CourseId;
    /**
     * The field has the same name as its type. In this class a simple name CourseInfo in an
     * expression such as CourseInfo.x resolves to the field, not the class, while in declarations
     * it still means the type.
     */
    private CourseInfo CourseInfo;
    private String KCMC;
    String Photo;

    public static LessonReportDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, LessonReportDetailBean.class);
    }





    public String getKCMC() {
        return KCMC;
    }

    public void setKCMC(String KCMC) {
        this.KCMC = KCMC;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }


    public String getIndexName() {
        return IndexName;
    }


    public void setIndexName(String indexName) {
        IndexName = indexName;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String EvaluationTime) {
        this.EvaluationTime = EvaluationTime;
    }




    /**
     * EvaluationTimeStr sits beside EvaluationTime, and nothing here derives one from the other,
     * so each must come from JSON or its own setter.
     */
    public String getEvaluationTimeStr() {
        return EvaluationTimeStr;
    }

    public void setEvaluationTimeStr(String EvaluationTimeStr) {
        this.EvaluationTimeStr = EvaluationTimeStr;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public CourseInfo getCourseInfo() {
        return CourseInfo;
    }

    public void setCourseInfo(CourseInfo CourseInfo) {
        this.CourseInfo = CourseInfo;
    }


}
