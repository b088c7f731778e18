/*
 * Holds one student's entry for a research-activity list, parsed from JSON by Gson, with four int
 * counts, a star total and an isSelect flag. Instances sort by XM: compareTo asks SortKeyUtils for
 * a sort key of each XM and compares the two keys as strings. Sorting a list of these beans
 * therefore orders them by those keys.
 */
package com.albevik.BSGrowthViewing.bean.response;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.albevik.BSGrowthViewing.utils.SortKeyUtils;

public class StudiesActiveStudentBean implements Comparable {

    private String Id;
    private String XM;
    private String ZP;
    /**
     * The primitive fields read as false and 0 when their keys are absent.
     */
    private boolean ResearchActivitiesStatus;
    private int ResearchActivitiesStars;
    int StudentCount;
    int ClassTeacherCount;
    int StudentMutualCount;
    int TotalCount;

    public int getClassTeacherCount() {
        return ClassTeacherCount;
    }

    public void setClassTeacherCount(int classTeacherCount) {
        ClassTeacherCount = classTeacherCount;
    }

    public int getStudentCount() {
        return StudentCount;
    }

    public void setStudentCount(int studentCount) {
        StudentCount = studentCount;
    }

    public int getStudentMutualCount() {
        return StudentMutualCount;
    }

    public void setStudentMutualCount(int studentMutualCount) {
        StudentMutualCount = studentMutualCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    /**
     * This field is not transient, so Gson also reads and writes an isSelect key.
     */
    boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public static StudiesActiveStudentBean objectFromData(String str) {

        return new Gson().fromJson(str, StudiesActiveStudentBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }

    public boolean isResearchActivitiesStatus() {
        return ResearchActivitiesStatus;
    }

    public void setResearchActivitiesStatus(boolean ResearchActivitiesStatus) {
        this.ResearchActivitiesStatus = ResearchActivitiesStatus;
    }

    public int getResearchActivitiesStars() {
        return ResearchActivitiesStars;
    }

    public void setResearchActivitiesStars(int ResearchActivitiesStars) {
        this.ResearchActivitiesStars = ResearchActivitiesStars;
    }

    /**
     * The argument must be a StudiesActiveStudentBean, because the cast throws ClassCastException
     * otherwise. A null argument returns 0 instead of throwing.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        // 按照全名进行排序
        if (o != null) {
            String str = SortKeyUtils.getSortKey(XM);
            String other = SortKeyUtils.getSortKey(((StudiesActiveStudentBean) o).getXM());
            // String.compareTo orders by UTF-16 code units: keys "ab" and "b" give a negative
            // result, so "ab" sorts first.
            return str.compareTo(other);
        }
        return 0;
    }

}
