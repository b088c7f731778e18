package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

/**
 * 身心健康报告: 素质分析 (GrowthReportRequester.loadSoundMindAnalyze): the items of the latest test
 * with the grade's average and a level each.
 */
public class SoundMindAnalyze {

    private List<SoundMindAnalyzeBean> IndexList;
    private String AnalysisContent;

    public List<SoundMindAnalyzeBean> getIndexList() {
        return IndexList;
    }

    public void setIndexList(List<SoundMindAnalyzeBean> IndexList) {
        this.IndexList = IndexList;
    }

    public String getAnalysisContent() {
        return AnalysisContent;
    }

    public void setAnalysisContent(String AnalysisContent) {
        this.AnalysisContent = AnalysisContent;
    }
}
