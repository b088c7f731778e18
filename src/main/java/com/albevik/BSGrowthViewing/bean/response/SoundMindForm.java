package com.albevik.BSGrowthViewing.bean.response;

/**
 * 身心健康报告: 形态 (GrowthReportRequester.loadSoundMindForm).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class SoundMindForm {
}
