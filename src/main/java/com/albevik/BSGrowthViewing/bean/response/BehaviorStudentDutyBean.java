/*
 * Carries a single duty name string through its getter and setter.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class BehaviorStudentDutyBean {

    String DutyName;

    public String getDutyName() {
        return DutyName;
    }

    public void setDutyName(String DutyName) {
        this.DutyName = DutyName;
    }
}
