/*
 * Bundles six PreviewBean count sections, named for evaluation, award, sport, read, student system
 * and class system, parsed together from one JSON object by objectFromData.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class HomePreviewBean {

    /**
     * Each section is filled from the key with the same capitalised name; a key that is missing or
     * null leaves its getter returning null, so callers reading counts must check each section
     * first.
     */
    private PreviewBean PreviewEvaluationCountInfo;
    private PreviewBean PreviewAwardCountInfo;
    private PreviewBean PreviewSportCountInfo;
    private PreviewBean PreviewReadCountInfo;
    private PreviewBean PreviewStudentSystemCountInfo;
    private PreviewBean PreviewClassSystemCountInfo;

    public static HomePreviewBean objectFromData(String str) {

        // A new Gson is built per call; null input returns null and malformed JSON throws, so
        // callers get a filled bean, null or an exception.
        return new Gson().fromJson(str, HomePreviewBean.class);
    }

    public PreviewBean getPreviewEvaluationCountInfo() {
        return PreviewEvaluationCountInfo;
    }

    public void setPreviewEvaluationCountInfo(PreviewBean PreviewEvaluationCountInfo) {
        this.PreviewEvaluationCountInfo = PreviewEvaluationCountInfo;
    }

    public PreviewBean getPreviewAwardCountInfo() {
        return PreviewAwardCountInfo;
    }

    public void setPreviewAwardCountInfo(PreviewBean PreviewAwardCountInfo) {
        this.PreviewAwardCountInfo = PreviewAwardCountInfo;
    }

    public PreviewBean getPreviewSportCountInfo() {
        return PreviewSportCountInfo;
    }

    public void setPreviewSportCountInfo(PreviewBean PreviewSportCountInfo) {
        this.PreviewSportCountInfo = PreviewSportCountInfo;
    }

    public PreviewBean getPreviewReadCountInfo() {
        return PreviewReadCountInfo;
    }

    public void setPreviewReadCountInfo(PreviewBean PreviewReadCountInfo) {
        this.PreviewReadCountInfo = PreviewReadCountInfo;
    }

    public PreviewBean getPreviewStudentSystemCountInfo() {
        return PreviewStudentSystemCountInfo;
    }

    public void setPreviewStudentSystemCountInfo(PreviewBean PreviewStudentSystemCountInfo) {
        this.PreviewStudentSystemCountInfo = PreviewStudentSystemCountInfo;
    }

    public PreviewBean getPreviewClassSystemCountInfo() {
        return PreviewClassSystemCountInfo;
    }

    public void setPreviewClassSystemCountInfo(PreviewBean PreviewClassSystemCountInfo) {
        this.PreviewClassSystemCountInfo = PreviewClassSystemCountInfo;
    }
}
