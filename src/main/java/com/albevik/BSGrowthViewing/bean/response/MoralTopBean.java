/*
 * Holds a name and a ZP value, both strings stored and returned as given; neither is parsed here.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 德育排行中的班级或学生.
 */
public class MoralTopBean {

    private String Name;
    private String ZP;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }
}
