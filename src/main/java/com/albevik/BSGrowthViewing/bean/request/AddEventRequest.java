/*
 * Adds only a school id to the inherited token and optional paging.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 新增活动 / 活动维度列表请求
 */
public class AddEventRequest extends BaseRequest {

    private String SchoolId;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }
}
