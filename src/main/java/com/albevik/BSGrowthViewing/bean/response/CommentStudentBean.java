/*
 * Holds one student's Id, XM, ZP and two comment flags; the whole object, flags included, goes
 * through Java serialization when it is passed on, and its members are accessors only.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.io.Serializable;

/**
 * 评语管理中的学生: whether the term and the year comment are written.
 * Handed to GrowthDialogueActivity in a Bundle, hence Serializable.
 */
public class CommentStudentBean implements Serializable {

    private String Id;
    private String XM;
    private String ZP;
    /**
     * Primitive booleans, so a student whose flags are never set reads false for both.
     */
    private boolean IsTermCommented;
    private boolean IsYearCommented;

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

    /**
     * The getter is named isIsTermCommented because it repeats the Is prefix of the field, so
     * callers and any property lookup by name must use that exact spelling, and the same holds for
     * isIsYearCommented.
     */
    public boolean isIsTermCommented() {
        return IsTermCommented;
    }

    public void setIsTermCommented(boolean IsTermCommented) {
        this.IsTermCommented = IsTermCommented;
    }

    public boolean isIsYearCommented() {
        return IsYearCommented;
    }

    public void setIsYearCommented(boolean IsYearCommented) {
        this.IsYearCommented = IsYearCommented;
    }
}
