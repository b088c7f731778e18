package com.albevik.BSGrowthViewing.bean.response;

/**
 * 选修课报告记录 (ElectiveRepository.getReportRecords).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class ElectiveReportRecordBean {
}
