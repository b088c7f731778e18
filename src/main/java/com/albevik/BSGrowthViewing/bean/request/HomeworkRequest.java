package com.albevik.BSGrowthViewing.bean.request;

/**
 * 作业请求
 */
public class HomeworkRequest extends BaseRequest {
}
