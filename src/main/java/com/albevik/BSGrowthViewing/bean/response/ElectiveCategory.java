package com.albevik.BSGrowthViewing.bean.response;

/**
 * 选修课类别 (ElectiveRepository.getCategories).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class ElectiveCategory {
}
