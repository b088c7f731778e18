/*
 * Holds one award record for a student, parsed from JSON by Gson: the student's id, name and
 * photo, the award name, and when and by whom it was created. It is the element type of the award
 * list in BehaviorDetailRoot.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class BehaviorAwardBean {

    private String StudentId;
    private String StudentName;
    private String Photo;
    private String AwardName;
    /**
     * Kept as the raw string that was sent; no date parsing happens here.
     */
    private String CreateTime;
    private String CreateUserName;

    /**
     * Each call builds its own Gson, and JSON keys must match the field names case-sensitively.
     * For example, a key "studentName" would leave StudentName null.
     */
    public static BehaviorAwardBean objectFromData(String str) {

        return new Gson().fromJson(str, BehaviorAwardBean.class);
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public String getAwardName() {
        return AwardName;
    }

    public void setAwardName(String AwardName) {
        this.AwardName = AwardName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }
}
