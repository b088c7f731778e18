/*
 * One detail row that holds who was evaluated, the item, the score, and who recorded it and when;
 * its six fields each have a plain getter and setter with no logic between them.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 课后活动报告的明细条目 (AfterSchoolRoot.EvaItemDetailList): one evaluation of a student on an
 * activity item.
 */
public class AfterSchoolIndex {

    private String StudentName;
    /**
     * Photo is a String that this class does not interpret; whatever the reply holds is returned
     * unchanged.
     */
    private String Photo;
    private String ItemName;
    private double Score;
    private String CreateUserName;
    /**
     * CreateTime is kept as the raw String from the reply, and nothing here parses or formats it,
     * so a caller that needs a date must parse it.
     */
    private String CreateTime;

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

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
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
}
