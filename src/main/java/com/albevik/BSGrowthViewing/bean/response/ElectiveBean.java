package com.albevik.BSGrowthViewing.bean.response;

/**
 * 选修课 (ElectiveRepository).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class ElectiveBean {
}
