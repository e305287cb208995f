/*
 * Stand-in for MPAndroidChart's Highlight (library not served by any registry here): the selected
 * entry of a chart. getX() is the entry's x: the slice index on a pie, the bar's x on a bar chart.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean equalTo(Highlight h) {
        return h != null && h.x == x && h.y == y;
    }
}
