/*
 * Stand-in for MPAndroidChart's PercentFormatter (library not served by any registry here): shows
 * a value as a percentage with mFormat (public, so callers can swap the pattern). Built with a
 * PieChart, a slice's label is its share of the sum of the chart's slices.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {

    public DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");
    private final PieChart pieChart;

    public PercentFormatter() {
        this(null);
    }

    public PercentFormatter(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        PieData data = pieChart != null ? pieChart.getData() : null;
        float sum = data != null ? data.getYValueSum() : 0f;
        // The library leaves the share to the chart's usePercentValues setting, and otherwise
        // shows the raw value without " %".
        return getFormattedValue(sum > 0f ? value / sum * 100f : value);
    }
}
