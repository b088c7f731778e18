/*
 * Holds one student row for theme scoring, with selection and evaluation flags and attitude and
 * quality scores. It orders students by comparing sort keys that SortKeyUtils builds from XM.
 */
package com.albevik.BSGrowthViewing.bean.response;

import android.support.annotation.NonNull;

import com.albevik.BSGrowthViewing.utils.SortKeyUtils;

public class ThemeStudentBean implements Comparable {

    private String Id;
    private String XM;
    private String XH;
    private String XMPY;
    private String ZP;
    private double Score;
    /**
     * IsOwnEvaluate is package-private, without the private modifier the other fields carry. Its
     * accessors are named isOwnEvaluate and setOwnEvaluate.
     */
    boolean IsOwnEvaluate;

    public boolean isOwnEvaluate() {
        return IsOwnEvaluate;
    }

    public void setOwnEvaluate(boolean ownEvaluate) {
        IsOwnEvaluate = ownEvaluate;
    }

    private boolean select;
    private boolean IsEvaluate;
    private double Attitude;
    private double Quality;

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

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isEvaluate() {
        return IsEvaluate;
    }

    public void setEvaluate(boolean evaluate) {
        IsEvaluate = evaluate;
    }

    public double getAttitude() {
        return Attitude;
    }

    public void setAttitude(double attitude) {
        Attitude = attitude;
    }

    public double getQuality() {
        return Quality;
    }

    public void setQuality(double quality) {
        Quality = quality;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        if (o != null) {
            return SortKeyUtils.getSortKey(XM).compareTo(SortKeyUtils.getSortKey(((ThemeStudentBean) o).getXM()));
        }
        return 0;
    }
}
