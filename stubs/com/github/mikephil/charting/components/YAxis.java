// Stand-in for MPAndroidChart (not served by the registries here): it keeps the data it is given
// and draws the first data set as one line, scaled to the left axis range.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private float axisMinimum;
    private float axisMaximum = 100f;

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }
}
