/*
 * Holds one activity's result: its id, name, level and score, plus two lists of PleasureBean
 * entries, one under Report_Grade and one under Report_Person. objectFromData builds the whole
 * tree in one Gson call. Gson fills each list element as a PleasureBean because of the field's
 * declared generic type.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class PleasureRoot {

    String ActivityId;
    String  Level;
    /**
     * This is null, not an empty list, when the key is absent from the JSON, so callers must check
     * for null before iterating.
     */
    private List<PleasureBean> Report_Grade;
    private List<PleasureBean> Report_Person;
    /**
     * Score is a String here, while each PleasureBean keeps a double, so callers must parse it
     * before doing arithmetic.
     */
    private String Score;
    private String ActivityName;



    public static PleasureRoot objectFromData(String str) {

        return new Gson().fromJson(str, PleasureRoot.class);
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        Score = score;
    }

    public List<PleasureBean> getReport_Person() {
        return Report_Person;
    }

    public void setReport_Person(List<PleasureBean> report_Person) {
        Report_Person = report_Person;
    }

    public List<PleasureBean> getReport_Grade() {
        return Report_Grade;
    }

    public void setReport_Grade(List<PleasureBean> report_Grade) {
        Report_Grade = report_Grade;
    }
}
