// Stand-in for MPAndroidChart (not served by the registries here): it keeps the data it is given
// and draws the first data set as one line, scaled to the left axis range.
// Position, grid lines and labels are taken and not drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis extends ComponentBase {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
    }
}
