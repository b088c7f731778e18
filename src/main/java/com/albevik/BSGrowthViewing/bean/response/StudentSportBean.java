/*
 * Holds a student's sport durations parsed by Gson: a term total, a day total, and a per-week list
 * whose items Gson builds as StudentSportData objects.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class StudentSportBean {

    /**
     * These are plain ints with no unit shown. A JSON value with a fractional part, such as 12.5,
     * makes Gson throw rather than round.
     */
    private int CurrentTermDuration;
    private int CurrentDayDuration;
    private List<StudentSportData> CurrentWeekDurationList;

    public static StudentSportBean objectFromData(String str) {

        return new Gson().fromJson(str, StudentSportBean.class);
    }

    public int getCurrentTermDuration() {
        return CurrentTermDuration;
    }

    public void setCurrentTermDuration(int CurrentTermDuration) {
        this.CurrentTermDuration = CurrentTermDuration;
    }

    public int getCurrentDayDuration() {
        return CurrentDayDuration;
    }

    public void setCurrentDayDuration(int CurrentDayDuration) {
        this.CurrentDayDuration = CurrentDayDuration;
    }

    public List<StudentSportData> getCurrentWeekDurationList() {
        return CurrentWeekDurationList;
    }

    public void setCurrentWeekDurationList(List<StudentSportData> CurrentWeekDurationList) {
        this.CurrentWeekDurationList = CurrentWeekDurationList;
    }

}
