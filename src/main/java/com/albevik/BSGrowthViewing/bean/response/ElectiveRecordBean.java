package com.albevik.BSGrowthViewing.bean.response;

/**
 * 选课记录 (ElectiveRepository.getElectiveRecords).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class ElectiveRecordBean {
}
