package com.albevik.BSGrowthViewing.bean.response;

/**
 * 选修课报告列表项 (ElectiveRepository.getReportList).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class ElectiveReportListBean {
}
