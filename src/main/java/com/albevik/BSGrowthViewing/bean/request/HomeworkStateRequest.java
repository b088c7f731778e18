package com.albevik.BSGrowthViewing.bean.request;

/**
 * 作业状态请求
 */
public class HomeworkStateRequest extends BaseRequest {
}
