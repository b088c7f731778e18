/*
 * Fetches one home message by its Id within a school; both ids are strings that stay null until
 * set.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 首页消息详情请求
 */
public class FeatureDetailRequest extends BaseRequest {

    private String Id;
    private String SchoolId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }
}
