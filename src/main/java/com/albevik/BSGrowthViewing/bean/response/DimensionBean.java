/*
 * An id and name pair that a picker can list, with getPickerViewText supplying the label.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 评价维度, offered in pickers by its Name.
 */
public class DimensionBean implements IPickerViewData {

    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    @Override
    public String getPickerViewText() {
        // Returns Name as is, so a null name gives a null label.
        return Name;
    }
}
