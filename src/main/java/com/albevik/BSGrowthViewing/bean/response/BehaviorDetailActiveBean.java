/*
 * Holds one activity's id, name, score and picture, parsed from JSON by Gson; BehaviorDetailRoot
 * uses it for several activity lists.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class BehaviorDetailActiveBean {

    private String ActivityId;
    private String ActivityName;
    private double Score;
    /**
     * Gson reads the JSON key ActivityPic into this field, so the field name url does not match
     * the data key. The field can be renamed without breaking parsing, but changing the annotation
     * value cannot.
     */
    @SerializedName("ActivityPic")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public static BehaviorDetailActiveBean objectFromData(String str) {

        return new Gson().fromJson(str, BehaviorDetailActiveBean.class);
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }
}
