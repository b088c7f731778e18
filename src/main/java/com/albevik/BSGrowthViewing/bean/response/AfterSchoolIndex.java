package com.albevik.BSGrowthViewing.bean.response;

/**
 * 课后活动报告的明细条目 (AfterSchoolRoot.EvaItemDetailList).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class AfterSchoolIndex {
}
