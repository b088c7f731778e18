/*
 * Describes one moral evaluation report index with an id, name, int type and decimal score. It
 * nests its sub-indexes as a list of the same type, so a report forms a tree.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

/**
 * 德育评价报告的一个指标及其子指标. Type 1 marks a top-level row.
 */
public class MoralReportBean {

    private String Id;
    private String Name;
    private int Type;
    private double Score;
    /**
     * Null unless set, so code walking the tree must allow for a null list as well as an empty
     * one.
     */
    private List<MoralReportBean> SubList;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public List<MoralReportBean> getSubList() {
        return SubList;
    }

    public void setSubList(List<MoralReportBean> SubList) {
        this.SubList = SubList;
    }
}
