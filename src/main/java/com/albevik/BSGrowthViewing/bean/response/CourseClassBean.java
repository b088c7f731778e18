/*
 * Carries one class's id, name and two int counts from the server, plus a client-side isCheck
 * flag. The four-argument constructor fills the server fields, the no-argument one leaves them for
 * deserialization, and getPickerViewText gives the picker label.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * 作业布置到的一个班级, with the numbers finished (Ywc) and not finished (Wwc).
 * Also a picker entry showing OrganizationName; isCheck is the client's selection.
 */
public class CourseClassBean implements IPickerViewData, Serializable {

    private String OrganizationId;
    private String OrganizationName;
    private int Ywc;
    private int Wwc;
    //选择标识
    boolean isCheck;

    /**
     * Leaves every field at its default, null or 0, so a deserializer can create the object and
     * then write the fields.
     */
    public CourseClassBean() {
    }

    /**
     * Builds an entry locally from the four server values; isCheck stays false.
     */
    public CourseClassBean(String organizationId, String organizationName, int ywc, int wwc) {
        OrganizationId = organizationId;
        OrganizationName = organizationName;
        Ywc = ywc;
        Wwc = wwc;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(String OrganizationId) {
        this.OrganizationId = OrganizationId;
    }

    public String getOrganizationName() {
        return OrganizationName;
    }

    public void setOrganizationName(String OrganizationName) {
        this.OrganizationName = OrganizationName;
    }

    public int getYwc() {
        return Ywc;
    }

    public void setYwc(int Ywc) {
        this.Ywc = Ywc;
    }

    public int getWwc() {
        return Wwc;
    }

    public void setWwc(int Wwc) {
        this.Wwc = Wwc;
    }

    @Override
    public String getPickerViewText() {
        return OrganizationName;
    }
}
