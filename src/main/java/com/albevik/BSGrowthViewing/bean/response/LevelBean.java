/*
 * Holds one level definition with its name, score, creator and school, read from JSON by Gson
 * through objectFromData. Because it extends BaseBean, Gson also fills any fields that class
 * declares from the same JSON, matching keys to field names exactly, case included.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;
import com.albevik.BSGrowthViewing.bean.BaseBean;

public class LevelBean extends BaseBean {

    private String Id;
    private String LevelName;
    /**
     * Score is a double, so a JSON integer such as 90 reads as 90.0, and a missing key leaves 0.0.
     */
    private double Score;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String SchoolId;

    public static LevelBean objectFromData(String str) {

        return new Gson().fromJson(str, LevelBean.class);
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
}
