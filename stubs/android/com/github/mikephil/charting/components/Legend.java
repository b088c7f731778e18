// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// the legend with the form the app sets; the charts draw it as a row of forms and labels at the top.
package com.github.mikephil.charting.components;

/**
 * The legend: one coloured form and label per data set.
 */
public class Legend extends ComponentBase {

    public enum LegendPosition {
        ABOVE_CHART_LEFT
    }

    public enum LegendForm {
        SQUARE, CIRCLE
    }

    private LegendForm mShape = LegendForm.SQUARE;

    /**
     * Not used: the legend is always drawn at the top left.
     */
    public void setPosition(LegendPosition newValue) {
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public LegendForm getForm() {
        return mShape;
    }
}
