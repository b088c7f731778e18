package com.albevik.BSGrowthViewing.bean.response;

/**
 * 选课规则 (ElectiveRepository.getRule).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class ElectiveRule {
}
