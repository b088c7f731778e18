package com.albevik.BSGrowthViewing.bean.response;

/**
 * 德育评价结果 (EvaluationResultApi).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class MoralEvaluationResultBean {
}
