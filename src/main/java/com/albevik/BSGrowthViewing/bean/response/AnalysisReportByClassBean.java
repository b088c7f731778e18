/*
 * Holds one class's id and name plus its list of per-dimension scores, and can be built from a
 * JSON string with Gson.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class AnalysisReportByClassBean implements Serializable {

    private String ClassId;
    private String ClassName;
    List<AnalysisReportByClassIndex> EDList;

    /**
     * Gson matches JSON keys to the field names ClassId, ClassName and EDList exactly, so renaming
     * a field breaks parsing. A fresh Gson is built on each call, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static AnalysisReportByClassBean objectFromData(String str) {

        return new Gson().fromJson(str, AnalysisReportByClassBean.class);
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

    public List<AnalysisReportByClassIndex> getEDList() {
        return EDList;
    }

    public void setEDList(List<AnalysisReportByClassIndex> EDList) {
        this.EDList = EDList;
    }
}
