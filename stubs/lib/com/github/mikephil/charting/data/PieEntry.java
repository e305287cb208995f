/*
 * Stand-in for MPAndroidChart's PieEntry (library not served by any registry here): one slice, a
 * value and its label. Slices are placed by their order in the data set.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
