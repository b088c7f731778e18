/*
 * Holds one teacher entry with name, id, photo, late minutes, an attendance status code, and the
 * term and school ids, plus a select flag, all stored as plain fields behind getters and setters.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;

public class TeacherTimeBean extends BaseBean {
    private String TeacherName;
    private String TeacherId;
    private String Photo;
    /**
     * LateMin and AttendStatus are ints that read 0 until set; no status value is given a meaning
     * in this class.
     */
    private int LateMin;
    private int AttendStatus;
    private String TermId;
    private String SchoolId;
    /**
     * select starts as false and is the only field whose name begins in lowercase; its getter uses
     * the boolean form isSelect.
     */
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String TeacherId) {
        this.TeacherId = TeacherId;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public int getLateMin() {
        return LateMin;
    }

    public void setLateMin(int LateMin) {
        this.LateMin = LateMin;
    }

    public int getAttendStatus() {
        return AttendStatus;
    }

    public void setAttendStatus(int AttendStatus) {
        this.AttendStatus = AttendStatus;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }
}
