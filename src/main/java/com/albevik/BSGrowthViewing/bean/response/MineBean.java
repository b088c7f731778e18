/*
 * Holds the counters of the personal page: a star total, plus teacher achievement counts for
 * today, for the week as finished and total, and overall as finished and total. Every member is a
 * plain int getter or setter.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * “我的”页面的统计: the user's stars and the teacher's evaluation achievement.
 */
public class MineBean {

    private int TotalStarts;
    private int TeacherAchievementByToday;
    /**
     * Finished and total are kept as separate ints. A completion share such as 3 of 4 must be
     * worked out in floating point, since 3 / 4 in int arithmetic is 0, and a total of 0 needs its
     * own case.
     */
    private int TeacherAchievementByWeekFinish;
    private int TeacherAchievementByWeekTotal;
    private int TeacherAchievementFinish;
    private int TeacherAchievementTotal;

    public int getTotalStarts() {
        return TotalStarts;
    }

    public void setTotalStarts(int TotalStarts) {
        this.TotalStarts = TotalStarts;
    }

    public int getTeacherAchievementByToday() {
        return TeacherAchievementByToday;
    }

    public void setTeacherAchievementByToday(int TeacherAchievementByToday) {
        this.TeacherAchievementByToday = TeacherAchievementByToday;
    }

    public int getTeacherAchievementByWeekFinish() {
        return TeacherAchievementByWeekFinish;
    }

    public void setTeacherAchievementByWeekFinish(int TeacherAchievementByWeekFinish) {
        this.TeacherAchievementByWeekFinish = TeacherAchievementByWeekFinish;
    }

    public int getTeacherAchievementByWeekTotal() {
        return TeacherAchievementByWeekTotal;
    }

    public void setTeacherAchievementByWeekTotal(int TeacherAchievementByWeekTotal) {
        this.TeacherAchievementByWeekTotal = TeacherAchievementByWeekTotal;
    }

    public int getTeacherAchievementFinish() {
        return TeacherAchievementFinish;
    }

    public void setTeacherAchievementFinish(int TeacherAchievementFinish) {
        this.TeacherAchievementFinish = TeacherAchievementFinish;
    }

    public int getTeacherAchievementTotal() {
        return TeacherAchievementTotal;
    }

    public void setTeacherAchievementTotal(int TeacherAchievementTotal) {
        this.TeacherAchievementTotal = TeacherAchievementTotal;
    }
}
