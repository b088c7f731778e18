package com.albevik.BSGrowthViewing.bean.response;

/**
 * 选修课报告 (ElectiveRepository.getReportBean).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class ElectiveReportBean {
}
