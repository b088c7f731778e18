/*
 * Carries two counts and two rates for one student entry, parsed from JSON with lowercase keys by
 * objectFromData.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class GrowthReportHomewordInfo {

    /**
     * studentId is Object, so Gson stores a JSON string as String and a number as Double.
     */
    private Object studentId;
    private int ywcCount;
    private int allCount;
    /**
     * ywcrate is read as sent and never derived from ywcCount and allCount here; e.g. counts 3 and
     * 4 do not by themselves yield 0.75.
     */
    private double ywcrate;
    private double classrate;

    public static GrowthReportHomewordInfo objectFromData(String str) {

        return new Gson().fromJson(str, GrowthReportHomewordInfo.class);
    }

    public Object getStudentId() {
        return studentId;
    }

    public void setStudentId(Object studentId) {
        this.studentId = studentId;
    }

    public int getYwcCount() {
        return ywcCount;
    }

    public void setYwcCount(int ywcCount) {
        this.ywcCount = ywcCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public double getYwcrate() {
        return ywcrate;
    }

    public void setYwcrate(double ywcrate) {
        this.ywcrate = ywcrate;
    }

    public double getClassrate() {
        return classrate;
    }

    public void setClassrate(double classrate) {
        this.classrate = classrate;
    }
}
