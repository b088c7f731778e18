// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// the legend with the position and form the app sets; the charts draw it as a row of forms and labels.
package com.github.mikephil.charting.components;

/**
 * The legend: one coloured form and label per data set.
 */
public class Legend extends ComponentBase {

    public enum LegendPosition {
        ABOVE_CHART_LEFT, BELOW_CHART_LEFT
    }

    public enum LegendForm {
        SQUARE, CIRCLE
    }

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private LegendForm mShape = LegendForm.SQUARE;

    public void setPosition(LegendPosition newValue) {
        mPosition = newValue;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public LegendForm getForm() {
        return mShape;
    }
}
