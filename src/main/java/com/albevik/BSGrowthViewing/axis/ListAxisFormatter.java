/*
 * Turns a chart axis value into a text label by wrapping its whole-number size round the given
 * label list.
 */
package com.albevik.BSGrowthViewing.axis;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Description: 文字格式化
 */

public class ListAxisFormatter implements IAxisValueFormatter {
    List<String> labels;

    public ListAxisFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float v, AxisBase axis) {
        if (labels.size()==0) {
            return "";
        }
        // The cast drops the fraction and the sign is ignored. With three labels, 4.7 gives index
        // 1 and -2 gives index 2. A single label shows only at zero.
        int num= (int) Math.abs(v)%labels.size();
        if (num<labels.size()) {
            if (labels.size()>1){
                return labels.get(num);
            } else if (v==0.0f) {
                return labels.get(0);
            }
        } else {
            return String.valueOf(v);
        }

        return "";
    }
}
