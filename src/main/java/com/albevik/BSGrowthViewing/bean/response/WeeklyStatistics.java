/*
 * Carries weekly submission statistics: three counts and two lists of UserInfo entries. The fields
 * are public, so callers can read or assign them directly as well as through the accessors, which
 * only return or store them.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.util.List;

public class WeeklyStatistics extends BaseBean {
    /**
     * Nothing ties these counts to the sizes of the two lists; each value is set on its own.
     */
    public int WeekCount;
    public int TermCount;
    public int NotSubmitCount;
    /**
     * Both lists are null until assigned, so callers must check before iterating.
     */
    public List<UserInfo> TeacherInfoList;
    public List<UserInfo> NouploadTeacherInfoList;

    public int getWeekCount() {
        return WeekCount;
    }

    public void setWeekCount(int weekCount) {
        WeekCount = weekCount;
    }

    public int getTermCount() {
        return TermCount;
    }

    public void setTermCount(int termCount) {
        TermCount = termCount;
    }

    public int getNotSubmitCount() {
        return NotSubmitCount;
    }

    public void setNotSubmitCount(int notSubmitCount) {
        NotSubmitCount = notSubmitCount;
    }

    public List<UserInfo> getTeacherInfoList() {
        return TeacherInfoList;
    }

    /**
     * Stores the list reference itself, so later changes made through that list are visible in
     * this bean, and changes made through getTeacherInfoList reach the caller's list.
     */
    public void setTeacherInfoList(List<UserInfo> teacherInfoList) {
        TeacherInfoList = teacherInfoList;
    }

    public List<UserInfo> getNouploadTeacherInfoList() {
        return NouploadTeacherInfoList;
    }

    public void setNouploadTeacherInfoList(List<UserInfo> nouploadTeacherInfoList) {
        NouploadTeacherInfoList = nouploadTeacherInfoList;
    }
}
