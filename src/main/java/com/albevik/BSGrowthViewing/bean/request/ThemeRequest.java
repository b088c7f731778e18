/*
 * Collects parameters for theme-activity requests: ids for term, activity, theme activity, user
 * and teacher, a date range, a StudentIds string, three integer selectors and an optional nested
 * ThemeActivityContentInfo record. The nested static class holds one evaluation entry: creator,
 * student, term, index, school and school organization, a score and a content note. The entry is
 * attached through setThemeActivityContentInfo. Only accessors exist, so callers decide which
 * subset of fields a given call fills.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class ThemeRequest extends BaseRequest {
    private String TermId;
    private String ActivityId;
    private String ThemeActivityId;
    private String UserId;
    /**
     * Only 0 and 1 are documented; any other int is stored as given without a check.
     */
    private int SearchType;//查询类型（0：老师；1：学生）

    /**
     * This note also reads "query type", but its listed values pick the previous or the next
     * occurrence rather than teacher or student.
     */
    private int ActionType;//查询类型（0：上一次；1：下一次）
    private String TeacherId;
    private String StartDate;
    private String EndDate;
    /**
     * StudentIds is a single String rather than a list, so several ids must be packed into one
     * value by the caller. No separator is defined here.
     */
    private String StudentIds;
    /**
     * IndexType has no documented codes in this class and reads 0 when unset.
     */
    private int IndexType;

    public ThemeActivityContentInfo getThemeActivityContentInfo() {
        return ThemeActivityContentInfo;
    }

    public void setThemeActivityContentInfo(ThemeActivityContentInfo themeActivityContentInfo) {
        ThemeActivityContentInfo = themeActivityContentInfo;
    }

    /**
     * The field shares its name with the nested class. Java resolves that name as the type in
     * declarations and as this field in expressions, such as the setter's assignment.
     */
    private ThemeActivityContentInfo ThemeActivityContentInfo;

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getThemeActivityId() {
        return ThemeActivityId;
    }

    public void setThemeActivityId(String themeActivityId) {
        ThemeActivityId = themeActivityId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getSearchType() {
        return SearchType;
    }

    public void setSearchType(int searchType) {
        SearchType = searchType;
    }

    public int getActionType() {
        return ActionType;
    }

    public void setActionType(int actionType) {
        ActionType = actionType;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStudentIds() {
        return StudentIds;
    }

    public void setStudentIds(String studentIds) {
        StudentIds = studentIds;
    }

    public int getIndexType() {
        return IndexType;
    }

    public void setIndexType(int indexType) {
        IndexType = indexType;
    }

    /**
     * Static, so it can be created without a ThemeRequest instance. Its fields are private and
     * reached through setters, and Content has a setter but no getter.
     */
    public static class ThemeActivityContentInfo {
        private String ActivityId;
        private String SchoolId;
        private String CreateUserId;
        private String CreateUserName;
        private String StudentId;
        private String TermId;
        private String IndexId;
        private String SchoolOrganizationId;
        /**
         * Score is an int, so an unscored entry reads 0 rather than null.
         */
        private int Score;
        /** 评语（ThemeEvaluateActivity 的备注） */
        private String Content;

        /**
         * Content can only be written through this class's methods. Reading it back needs
         * field-level access, such as Gson's field-based serialization.
         */
        public void setContent(String content) {
            Content = content;
        }

        public String getStudentId() {
            return StudentId;
        }

        public void setStudentId(String studentId) {
            StudentId = studentId;
        }

        public String getTermId() {
            return TermId;
        }

        public void setTermId(String termId) {
            TermId = termId;
        }

        public String getActivityId() {
            return ActivityId;
        }

        public void setActivityId(String activityId) {
            ActivityId = activityId;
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

        public String getIndexId() {
            return IndexId;
        }

        public void setIndexId(String indexId) {
            IndexId = indexId;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int score) {
            Score = score;
        }

        public String getSchoolId() {
            return SchoolId;
        }

        public void setSchoolId(String schoolId) {
            SchoolId = schoolId;
        }

        public String getSchoolOrganizationId() {
            return SchoolOrganizationId;
        }

        public void setSchoolOrganizationId(String schoolOrganizationId) {
            SchoolOrganizationId = schoolOrganizationId;
        }
    }
}
