package com.albevik.BSGrowthViewing.bean.response;

/**
 * 身心健康报告: 机能 (GrowthReportRequester.loadSoundMindEnginery).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class SoundMindEnginery {
}
