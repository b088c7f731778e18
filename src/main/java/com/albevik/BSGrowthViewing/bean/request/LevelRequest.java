/*
 * Extends BaseRequest with a school id and a numeric title member type, both read and written
 * through plain accessors. An unset TitleMemberType stays 0.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class LevelRequest extends BaseRequest {
    String SchoolId;
    int TitleMemberType;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public int getTitleMemberType() {
        return TitleMemberType;
    }

    public void setTitleMemberType(int titleMemberType) {
        TitleMemberType = titleMemberType;
    }
}
