package com.albevik.BSGrowthViewing.bean.response;

/**
 * 岗位 (DutyModel).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class DutyBean {
}
