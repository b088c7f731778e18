/*
 * Plain value holder with three int counters (zaoshang, zhongwu, lixiao), a time string and
 * latMin. Each is exposed through a getter and setter with no checks, so an unset int reads as 0
 * and an unset time as null.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class WeekTimePersion {

    private int zaoshang;
    private int zhongwu;
    private int lixiao;
    private String time;
    private int latMin;

    public int getZaoshang() {
        return zaoshang;
    }

    public void setZaoshang(int zaoshang) {
        this.zaoshang = zaoshang;
    }

    public int getZhongwu() {
        return zhongwu;
    }

    public void setZhongwu(int zhongwu) {
        this.zhongwu = zhongwu;
    }

    public int getLixiao() {
        return lixiao;
    }

    public void setLixiao(int lixiao) {
        this.lixiao = lixiao;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getLatMin() {
        return latMin;
    }

    public void setLatMin(int latMin) {
        this.latMin = latMin;
    }
}
