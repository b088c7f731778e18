package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

/**
 * 身心健康报告: 机能 (GrowthReportRequester.loadSoundMindEnginery): the same shape as
 * {@link SoundMindForm} (肺活量 over the test dates, with the grade's average).
 */
public class SoundMindEnginery {

    private List<String> DateList;
    private List<SoundMindForm.IndexBean> IndexList;

    public List<String> getDateList() {
        return DateList;
    }

    public void setDateList(List<String> DateList) {
        this.DateList = DateList;
    }

    public List<SoundMindForm.IndexBean> getIndexList() {
        return IndexList;
    }

    public void setIndexList(List<SoundMindForm.IndexBean> IndexList) {
        this.IndexList = IndexList;
    }
}
