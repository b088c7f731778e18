/*
 * Represents one student entry with two int flags and text fields, serializable and sortable by XM
 * through SortKeyUtils.
 */
package com.albevik.BSGrowthViewing.bean.response;

import android.support.annotation.NonNull;

import com.albevik.BSGrowthViewing.utils.SortKeyUtils;

import java.io.Serializable;

public class GrowthDialogueStudent implements Serializable,Comparable {

    /**
     * IsComment and IsOwn are ints that read 0 until set.
     */
    int IsComment;
    String StudentId;
    String XM;
    String ZP;
    int IsOwn;

    public int getIsOwn() {
        return IsOwn;
    }

    public void setIsOwn(int isOwn) {
        IsOwn = isOwn;
    }

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public int getIsComment() {
        return IsComment;
    }

    public void setIsComment(int IsComment) {
        this.IsComment = IsComment;
    }

    /**
     * Orders by comparing the SortKeyUtils keys computed from each XM; a null argument gives 0,
     * and an argument of another class throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        if (o != null) {
            return SortKeyUtils.getSortKey(XM).compareTo(SortKeyUtils.getSortKey(((GrowthDialogueStudent) o).getXM()));
        }
        return 0;
    }
}
