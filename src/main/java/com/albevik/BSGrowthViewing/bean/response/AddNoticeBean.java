package com.albevik.BSGrowthViewing.bean.response;

/**
 * 发布通知的返回结果 (NoticeApi.addNotice).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class AddNoticeBean {
}
