/*
 * Splits a theme activity request into two parts: the top-level JoinGrade and a nested
 * ThemeActivityInfo that holds the activity's own fields. The caller must create and fill that
 * object, then attach it with setInfo. If setInfo is never called, Info stays null and only the
 * grade string and the inherited fields remain.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 新增主题活动请求，JoinGrade 为参与年级 id（逗号分隔）
 */
public class AddThemeRequest extends BaseRequest {

    /**
     * Several grade ids joined by commas into one string, for example "g1,g2" for two grades;
     * nothing here splits or checks it.
     */
    private String JoinGrade;
    private ThemeActivityInfo Info;

    /**
     * 主题活动信息
     */
    public static class ThemeActivityInfo {

        /**
         * The nested info class is static, so it can be built on its own with new
         * AddThemeRequest.ThemeActivityInfo() before the request exists.
         */
        private String TermId;
        private String SchoolId;
        private String ActivityName;
        private String BeginDate;
        private String EndDate;
        private String Logo;
        /**
         * The creator's id and name are set separately, and nothing keeps the two in step.
         */
        private String CreateUserId;
        private String CreateUserName;
        private String DimensionalityId;

        public String getTermId() {
            return TermId;
        }

        public void setTermId(String termId) {
            TermId = termId;
        }

        public String getSchoolId() {
            return SchoolId;
        }

        public void setSchoolId(String schoolId) {
            SchoolId = schoolId;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public void setActivityName(String activityName) {
            ActivityName = activityName;
        }

        public String getBeginDate() {
            return BeginDate;
        }

        public void setBeginDate(String beginDate) {
            BeginDate = beginDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String logo) {
            Logo = logo;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(String createUserId) {
            CreateUserId = createUserId;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(String createUserName) {
            CreateUserName = createUserName;
        }

        public String getDimensionalityId() {
            return DimensionalityId;
        }

        public void setDimensionalityId(String dimensionalityId) {
            DimensionalityId = dimensionalityId;
        }
    }

    public String getJoinGrade() {
        return JoinGrade;
    }

    public void setJoinGrade(String joinGrade) {
        JoinGrade = joinGrade;
    }

    public ThemeActivityInfo getInfo() {
        return Info;
    }

    /**
     * Stores the given info object itself, so setters called on it later still change this
     * request.
     */
    public void setInfo(ThemeActivityInfo info) {
        Info = info;
    }
}
