/*
 * Holds one option for a picker or pop-up list. Both interface methods return name, so the picker
 * and the list show the same text. The id and code fields carry values that the caller reads back
 * after a choice is made.
 */
package com.albevik.BSGrowthViewing.bean.custom;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.albevik.BSGrowthViewing.listener.ItemTextProvider;

/**
 * 选择器 / 弹出列表的选项。时间段选项中 id 为开始日期，code 为结束日期
 */
public class WheelBean implements IPickerViewData, ItemTextProvider {

    private String id;
    private String name;
    private String code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String getItemText() {
        return name;
    }
}
