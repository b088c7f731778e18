package com.albevik.BSGrowthViewing.bean.response;

/**
 * 德育评价结果 (EvaluationResultApi): one class with its total, the same keys as EvaluationResultBean,
 * so EvaluationResultAdapter shows it.
 */
public class MoralEvaluationResultBean extends EvaluationResultBean {
}
