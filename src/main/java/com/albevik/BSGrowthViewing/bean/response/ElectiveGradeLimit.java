package com.albevik.BSGrowthViewing.bean.response;

/**
 * 选修课年级限制 (ElectiveRepository.getGradeLimits).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class ElectiveGradeLimit {
}
