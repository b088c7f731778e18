package com.albevik.BSGrowthViewing.bean.response;

/**
 * 身心健康报告: 素质分析 (GrowthReportRequester.loadSoundMindAnalyze).
 * No field of it is read yet; Gson fills what the reply carries.
 */
public class SoundMindAnalyze {
}
