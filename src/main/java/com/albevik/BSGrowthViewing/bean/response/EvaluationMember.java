/*
 * Describes one member that Gson can fill from JSON, or that code builds with the six-argument
 * constructor, and feeds it to an indexed list through getOrderName and to sorting through
 * compareTo. Sorting uses a key derived from the name. Equals and hashCode use Id, name, XH, XMPY,
 * photo and isTag. Score and isCheck take part in neither, so changing them keeps an instance
 * equal to its copies and in the same hash bucket.
 */
package com.albevik.BSGrowthViewing.bean.response;

import android.support.annotation.NonNull;

import com.banzhi.indexrecyclerview.bean.BaseIndexBean;
import com.google.gson.annotations.SerializedName;
import com.albevik.BSGrowthViewing.utils.SortKeyUtils;

import java.io.Serializable;

/**
 * 成员
 */
public class EvaluationMember extends BaseIndexBean implements Serializable, Comparable {

    private String Id;
    /**
     * Gson reads this from any of the keys name, XM or Name, and writes it back under name.
     */
    @SerializedName(value = "name" ,alternate = {"XM","Name"})
    private String name;
    private String XH;
    private String XMPY;
    /**
     * Filled from photo, ZP or logo when read, and written as photo.
     */
    @SerializedName(value = "photo", alternate = {"ZP", "logo"})
    private String photo;
    private double Score;
    /**
     * Selection flag, left out of equals and hashCode so toggling it does not change set or map
     * membership.
     */
    boolean isCheck;
    boolean isTag;

    public EvaluationMember() {

    }

    public EvaluationMember(String id, String name, String XH, String XMPY, String photo, double score) {
        Id = id;
        this.name = name;
        this.XH = XH;
        this.XMPY = XMPY;
        this.photo = photo;
        Score = score;
    }

    public boolean isTag() {
        return isTag;
    }

    public void setTag(boolean tag) {
        isTag = tag;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getXH() {
        return XH;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }

    public String getXMPY() {
        return XMPY;
    }

    public void setXMPY(String XMPY) {
        this.XMPY = XMPY;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Passing anything other than an EvaluationMember throws ClassCastException. Both names go
        // through SortKeyUtils.getSortKey, and those keys, not the raw names, decide the order.
        EvaluationMember member = (EvaluationMember) o;
        String left = SortKeyUtils.getSortKey(name);
        String right = SortKeyUtils.getSortKey(member.getName());
        return left.compareTo(right);
    }

    @Override
    public String getOrderName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance is never equal to a plain
        // EvaluationMember.
        if (o == null || getClass() != o.getClass()) return false;

        EvaluationMember that = (EvaluationMember) o;

        if (isTag != that.isTag) return false;
        // Each field check treats two nulls as equal and a null against a non-null as different.
        if (Id != null ? !Id.equals(that.Id) : that.Id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (XH != null ? !XH.equals(that.XH) : that.XH != null) return false;
        if (XMPY != null ? !XMPY.equals(that.XMPY) : that.XMPY != null) return false;
        return photo != null ? photo.equals(that.photo) : that.photo == null;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals with the multiply-by-31 step, so equal members hash
        // equally. With all five strings null and isTag true, the result stays 0 at every step
        // until the last, giving 31*0+1 = 1.
        int result = Id != null ? Id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (XH != null ? XH.hashCode() : 0);
        result = 31 * result + (XMPY != null ? XMPY.hashCode() : 0);
        result = 31 * result + (photo != null ? photo.hashCode() : 0);
        result = 31 * result + (isTag ? 1 : 0);
        return result;
    }
}
