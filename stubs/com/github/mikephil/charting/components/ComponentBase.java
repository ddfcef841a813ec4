// Stand-in for MPAndroidChart (not served by the registries here): it keeps the data it is given
// and draws the first data set as one line, scaled to the left axis range.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
