/*
 * Holds a school id and a search name for a teacher lookup, both Strings set and read through
 * plain accessors.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class TeacherRequest extends BaseRequest {
    String SchoolId;
    String SearchName;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }
}
