/*
 * Holds one teacher-and-course row with three integer counts, parsed from JSON by objectFromData
 * through Gson. Nothing here relates the three counts to each other; each is stored and returned
 * as given.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class ClassEvaluationAnalysisBean {

    private String TeacherId;
    private String TeacherName;
    private String CourseId;
    private String CourseName;
    /**
     * Count, Count_Delay and Count_No map to JSON keys of exactly these names, underscores
     * included. An absent key leaves its count at 0, so 0 can mean either a missing key or a real
     * zero.
     */
    private int Count;
    private int Count_Delay;
    private int Count_No;

    public static ClassEvaluationAnalysisBean objectFromData(String str) {

        return new Gson().fromJson(str, ClassEvaluationAnalysisBean.class);
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String TeacherId) {
        this.TeacherId = TeacherId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getCount_Delay() {
        return Count_Delay;
    }

    public void setCount_Delay(int Count_Delay) {
        this.Count_Delay = Count_Delay;
    }

    public int getCount_No() {
        return Count_No;
    }

    public void setCount_No(int Count_No) {
        this.Count_No = Count_No;
    }
}
