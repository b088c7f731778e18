/*
 * Holds one name and value entry with an order number, parsed from JSON by objectFromData; Value
 * stays a string even when it holds a number.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class TeacherCompoiseBean {

    private String Name;
    private String Value;
    /**
     * Only stored; nothing here sorts by it, so ordering is up to the caller.
     */
    private int OrderNumber;

    public static TeacherCompoiseBean objectFromData(String str) {

        return new Gson().fromJson(str, TeacherCompoiseBean.class);
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int OrderNumber) {
        this.OrderNumber = OrderNumber;
    }
}
