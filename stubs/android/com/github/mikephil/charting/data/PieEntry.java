// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// one pie slice with its label.
package com.github.mikephil.charting.data;

/**
 * One slice: its value, label and attached data.
 */
public class PieEntry extends Entry {

    private String label;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
