/*
 * Carries the school, term, week, period count and member type for a home ranking query. The
 * fields are package-private rather than private, so classes in this package can also read them
 * without the getters.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 首页排行请求
 */
public class HomeRankRequest extends BaseRequest {
    String SchoolId;
    String TermId;
    /**
     * 周次，0 为整个学期
     */
    int WeekNo;
    /**
     * Every int here starts at 0, so an unset WeekNo selects the whole-term case described above.
     */
    int PeriodNum;
    /**
     * 1 个人排行，3 班级排行
     */
    int MemberType;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }

    public int getPeriodNum() {
        return PeriodNum;
    }

    public void setPeriodNum(int periodNum) {
        PeriodNum = periodNum;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }
}
