/*
 * One item of a sport-duration list: a week label kept as a string and an int Duration for that
 * week.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class StudentSportData {

    private String WeekNoStr;
    private int Duration;

    public String getWeekNoStr() {
        return WeekNoStr;
    }

    public void setWeekNoStr(String WeekNoStr) {
        this.WeekNoStr = WeekNoStr;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }
}
