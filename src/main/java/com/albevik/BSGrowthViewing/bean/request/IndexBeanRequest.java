package com.albevik.BSGrowthViewing.bean.request;

/**
 * 评价指标项，列表转成 JSON 字符串后放入 CreateEvaluationRequest 的 IndexIds
 */
public class IndexBeanRequest {

    private int CollectType;

    public int getCollectType() {
        return CollectType;
    }

    public void setCollectType(int collectType) {
        CollectType = collectType;
    }
}
