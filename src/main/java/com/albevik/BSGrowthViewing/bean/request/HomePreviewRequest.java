/*
 * Collects the term and school for the home overview together with five int flags, one per
 * statistic. Every accessor reads or writes its field directly.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 首页概览请求，各 Get* 为 1 时返回对应统计
 */
public class HomePreviewRequest extends BaseRequest {

    private String TermId;
    private String SchoolId;
    /**
     * The flags start at 0, so a fresh request has no flag at 1 until the needed setters run. For
     * example, setting only GetRead to 1 leaves the other four at 0.
     */
    private int GetEvaluation;
    private int GetRead;
    private int GetSport;
    private int GetStudentSystem;
    private int GetClassSystem;

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    /**
     * Accessor names repeat the prefix, as in getGetEvaluation and setGetEvaluation, because the
     * fields themselves begin with Get.
     */
    public int getGetEvaluation() {
        return GetEvaluation;
    }

    public void setGetEvaluation(int getEvaluation) {
        GetEvaluation = getEvaluation;
    }

    public int getGetRead() {
        return GetRead;
    }

    public void setGetRead(int getRead) {
        GetRead = getRead;
    }

    public int getGetSport() {
        return GetSport;
    }

    public void setGetSport(int getSport) {
        GetSport = getSport;
    }

    public int getGetStudentSystem() {
        return GetStudentSystem;
    }

    public void setGetStudentSystem(int getStudentSystem) {
        GetStudentSystem = getStudentSystem;
    }

    public int getGetClassSystem() {
        return GetClassSystem;
    }

    public void setGetClassSystem(int getClassSystem) {
        GetClassSystem = getClassSystem;
    }
}
