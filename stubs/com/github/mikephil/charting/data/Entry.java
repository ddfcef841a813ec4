// Stand-in for MPAndroidChart (not served by the registries here): it keeps the data it is given
// and draws the first data set as one line, scaled to the left axis range.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
