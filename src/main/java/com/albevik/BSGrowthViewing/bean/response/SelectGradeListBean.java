package com.albevik.BSGrowthViewing.bean.response;

/**
 * 年级选择列表 (GradeApi.loadSelectGrades).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class SelectGradeListBean {
}
