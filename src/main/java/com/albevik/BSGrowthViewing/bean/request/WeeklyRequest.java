package com.albevik.BSGrowthViewing.bean.request;

/**
 * 周报请求
 */
public class WeeklyRequest extends BaseRequest {

    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
