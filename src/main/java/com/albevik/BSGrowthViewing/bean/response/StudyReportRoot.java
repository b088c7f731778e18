/*
 * Aggregates one report response: a comment, the radar axis list, a course grade list and two
 * score lists of StudyReportBean. Gson fills the two score lists from their annotated keys and the
 * rest from keys equal to the field names.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyReportRoot {

   String Comment;
   List<StudyReportRadarBean> EdsList;
   List<CourseGradeBean> CourseGradeList;
    /**
     * Both lists share one element type and differ only by source key, so swapping the two
     * annotations swaps what the getters return.
     */
    @SerializedName("SchoolWorkReportResult_zh")
    List<StudyReportBean> synthesize;
    @SerializedName("SchoolWorkReportResult_qm")
    List<StudyReportBean> endOfTerm;

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public List<StudyReportRadarBean> getEdsList() {
        return EdsList;
    }

    public void setEdsList(List<StudyReportRadarBean> edsList) {
        EdsList = edsList;
    }

    public List<CourseGradeBean> getCourseGradeList() {
        return CourseGradeList;
    }

    public void setCourseGradeList(List<CourseGradeBean> courseGradeList) {
        CourseGradeList = courseGradeList;
    }

    public List<StudyReportBean> getSynthesize() {
        return synthesize;
    }

    public void setSynthesize(List<StudyReportBean> synthesize) {
        this.synthesize = synthesize;
    }

    public List<StudyReportBean> getEndOfTerm() {
        return endOfTerm;
    }

    public void setEndOfTerm(List<StudyReportBean> endOfTerm) {
        this.endOfTerm = endOfTerm;
    }
}
