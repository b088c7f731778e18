/*
 * Wraps a province name so a picker can list it; getPickerViewText returns the stored name as
 * given, including null.
 */
package com.albevik.BSGrowthViewing.bean.custom;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 省份，选择区域时作为第一级选项
 */
public class ProvinceBean implements IPickerViewData {

    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
