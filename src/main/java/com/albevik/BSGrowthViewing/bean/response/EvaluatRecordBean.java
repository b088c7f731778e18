/*
 * Holds an evaluation record: an int total in SunScore and a list of ResultListBean entries, each
 * with its own id, creation time string and int score. Both classes only store and return what
 * they are given, with no checks.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

/**
 * 评价记录: the sum of stars (SunScore) and the single results.
 */
public class EvaluatRecordBean {

    private int SunScore;
    /**
     * Null until set. getResultList returns this same list, so a change made through it is seen by
     * every holder of the bean.
     */
    private List<ResultListBean> ResultList;

    public int getSunScore() {
        return SunScore;
    }

    public void setSunScore(int SunScore) {
        this.SunScore = SunScore;
    }

    public List<ResultListBean> getResultList() {
        return ResultList;
    }

    public void setResultList(List<ResultListBean> ResultList) {
        this.ResultList = ResultList;
    }

    /**
     * 一次评价的结果.
     */
    public static class ResultListBean {

        private String Id;
        private String CreateTime;
        private int Score;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }
    }
}
