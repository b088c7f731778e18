package com.albevik.BSGrowthViewing.bean.response;

/**
 * 选课结果 (ElectiveRepository.getElectiveResult).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class ElectiveResultBean {
}
