/*
 * Holds one title-level record read from JSON. Gson fills each field from the key spelled exactly
 * like the field, so "LevelName" fills LevelName and the lower-case "studentId" fills studentId.
 * objectFromData parses a string into an instance, and the remaining methods only read or replace
 * single fields.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class TitlesLevelInfo {

    private String Id;
    private String LevelName;
    private double Score;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String SchoolId;
    /**
     * Typed Object, so Gson picks the Java type from the JSON value itself: a string becomes a
     * String, a number a Double, an object a map and an array a list. The same holds for
     * StudentTitlesInfo, and callers must check the type before casting.
     */
    private Object studentId;
    private int Levelcount;
    private Object StudentTitlesInfo;

    /**
     * Builds a new Gson on each call. Null or empty input yields null, malformed JSON throws, and
     * keys missing from the text leave Score at 0.0 and Levelcount at 0.
     */
    public static TitlesLevelInfo objectFromData(String str) {

        return new Gson().fromJson(str, TitlesLevelInfo.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    public Object getStudentId() {
        return studentId;
    }

    public void setStudentId(Object studentId) {
        this.studentId = studentId;
    }

    public int getLevelcount() {
        return Levelcount;
    }

    public void setLevelcount(int Levelcount) {
        this.Levelcount = Levelcount;
    }

    public Object getStudentTitlesInfo() {
        return StudentTitlesInfo;
    }

    public void setStudentTitlesInfo(Object StudentTitlesInfo) {
        this.StudentTitlesInfo = StudentTitlesInfo;
    }
}
