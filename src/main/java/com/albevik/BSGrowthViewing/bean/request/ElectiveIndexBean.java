package com.albevik.BSGrowthViewing.bean.request;

/**
 * 选修课评价指标
 */
public class ElectiveIndexBean {
}
