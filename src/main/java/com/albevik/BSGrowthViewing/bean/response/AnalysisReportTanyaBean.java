/*
 * Holds one record tying a class and a member to an index with two counters, IndexNum and
 * EvaluationCount, parsed from JSON by Gson. Fields have no defaults, so anything the JSON leaves
 * out stays null for strings and 0 for ints.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class AnalysisReportTanyaBean {

    private String ClassId;
    private String ClassName;
    private String MemberId;
    private String MemberName;
    private String IndexId;
    private String IndexName;
    /**
     * Kept apart from EvaluationCount below; both are plain ints, and no relation between them is
     * enforced here.
     */
    private int IndexNum;
    private int EvaluationCount;

    /**
     * Gson matches JSON keys to these capitalized field names case-sensitively and sets the fields
     * directly, so the setters play no part in parsing.
     */
    public static AnalysisReportTanyaBean objectFromData(String str) {

        return new Gson().fromJson(str, AnalysisReportTanyaBean.class);
    }

    public int getIndexNum() {
        return IndexNum;
    }

    public void setIndexNum(int indexNum) {
        IndexNum = indexNum;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String indexName) {
        IndexName = indexName;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String MemberId) {
        this.MemberId = MemberId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public int getEvaluationCount() {
        return EvaluationCount;
    }

    public void setEvaluationCount(int EvaluationCount) {
        this.EvaluationCount = EvaluationCount;
    }
}
