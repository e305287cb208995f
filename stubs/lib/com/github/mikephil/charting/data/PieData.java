/*
 * Stand-in for MPAndroidChart's PieData (library not served by any registry here): the slices
 * given to a PieChart.
 */
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    /** The sum of the slice values; negative values count as empty slices. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry e : getDataSet().getEntries()) {
            // Negatives are clamped to zero here; the library adds every y value as it is.
            sum += Math.max(0f, e.getY());
        }
        return sum;
    }
}
