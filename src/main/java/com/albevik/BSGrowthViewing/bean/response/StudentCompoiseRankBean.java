/*
 * Holds one student's entry in a ranking list parsed by Gson: an id, a name, a picture string
 * studentZP, an int Start, two flags and a StartPicture string. Camel-case and capitalized field
 * names sit side by side, and each must match the case of its JSON key exactly.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class StudentCompoiseRankBean {

    private String studentId;
    private String studentName;
    private String studentZP;
    /**
     * Start is a primitive int, so it reads as 0 when the JSON omits Start.
     */
    private int Start;

    public static StudentCompoiseRankBean objectFromData(String str) {

        return new Gson().fromJson(str, StudentCompoiseRankBean.class);
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentZP() {
        return studentZP;
    }

    public void setStudentZP(String studentZP) {
        this.studentZP = studentZP;
    }

    public int getStart() {
        return Start;
    }

    public void setStart(int Start) {
        this.Start = Start;
    }

    private boolean HasWeekStart;

    public boolean isHasWeekStart() {
        return HasWeekStart;
    }

    public void setHasWeekStart(boolean HasWeekStart) {
        this.HasWeekStart = HasWeekStart;
    }

    /**
     * The flags default to false when their keys are absent, while StartPicture stays null.
     */
    private boolean HasPromotion;
    private String StartPicture;

    public boolean isHasPromotion() {
        return HasPromotion;
    }

    public void setHasPromotion(boolean HasPromotion) {
        this.HasPromotion = HasPromotion;
    }

    public String getStartPicture() {
        return StartPicture;
    }

    public void setStartPicture(String startPicture) {
        StartPicture = startPicture;
    }
}
