/*
 * Carries one row of the sound-mind analysis as plain data: a type name, a numeric value and two
 * text fields, each read and written through a getter and setter with no checks.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 身心素质分析的一项: the student's value and the grade's.
 */
public class SoundMindAnalyzeBean {

    private String TypeName;
    /**
     * A primitive double, so a value that was never set reads as 0.0 and cannot be told apart from
     * a real zero.
     */
    private double IndexNumber;
    private String IndexNameNJ;
    private String LevelName;

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public double getIndexNumber() {
        return IndexNumber;
    }

    public void setIndexNumber(double IndexNumber) {
        this.IndexNumber = IndexNumber;
    }

    public String getIndexNameNJ() {
        return IndexNameNJ;
    }

    public void setIndexNameNJ(String IndexNameNJ) {
        this.IndexNameNJ = IndexNameNJ;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }
}
