package com.albevik.BSGrowthViewing.bean.request;

/**
 * 家校共育计划请求（计划类型、新增计划）
 */
public class AddPlanRequest extends BaseRequest {

    private String TermId;

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }
}
