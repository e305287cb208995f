/*
 * Stand-in for MPAndroidChart's BarChart (library not served by any registry here): the data
 * set's bars in its colours from zero up (or down), the x-axis labels (through the axis
 * formatter), the left axis's grid, labels and limit lines, and the value labels (through the
 * set's formatter). A tap on a bar's column selects it (Highlight x = the bar's x); see Chart for
 * the selection rules.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean fitBars;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Kept only: the stand-in draws no right axis. */
    public YAxis getAxisRight() {
        return axisRight;
    }

    /** With fit, the x range ends half a bar beyond the outer bars; without, half a unit. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    /** The scale: x from, x to, y from, y to, the bars and limit lines inside. */
    private float[] range() {
        BarDataSet set = mData.getDataSet();
        float half = mData.getBarWidth() / 2f;
        float pad = fitBars ? half : Math.max(half, 0.5f);
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f;
        for (BarEntry e : set.getEntries()) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        for (LimitLine l : axisLeft.getLimitLines()) {
            minY = Math.min(minY, l.getLimit());
            maxY = Math.max(maxY, l.getLimit());
        }
        if (maxY == minY) {
            maxY = minY + 1f;
        }
        return new float[]{minX - pad, maxX + pad, minY, maxY};
    }

    private boolean xLabelsShown() {
        return xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
    }

    /** Where the bars go: the content less room for the x labels and the value labels. */
    private RectF plotRect() {
        RectF r = getContentRect();
        float labelRoom = xLabelsShown() ? dp(xAxis.getTextSize()) * 1.6f : 0f;
        float valueRoom = mData.getDataSet().isDrawValuesEnabled() ? dp(mData.getDataSet().getValueTextSize()) * 1.4f : 0f;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        return new RectF(r.left, r.top + valueRoom + (bottom ? 0f : labelRoom), r.right,
                r.bottom - valueRoom - (bottom ? labelRoom : 0f));
    }

    private static float scale(float v, float from, float to, float pxFrom, float pxTo) {
        return pxFrom + (v - from) / (to - from) * (pxTo - pxFrom);
    }

    private float[] barColumn(RectF plot, float[] range, BarEntry e) {
        float half = mData.getBarWidth() / 2f;
        return new float[]{scale(e.getX() - half, range[0], range[1], plot.left, plot.right),
                scale(e.getX() + half, range[0], range[1], plot.left, plot.right)};
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getEntryCount() == 0) {
            return null;
        }
        RectF plot = plotRect();
        float[] range = range();
        for (BarEntry e : mData.getDataSet().getEntries()) {
            float[] col = barColumn(plot, range, e);
            if (x >= col[0] && x <= col[1] && y >= getPaddingTop() && y <= getHeight() - getPaddingBottom()) {
                return new Highlight(e.getX(), e.getY());
            }
        }
        return null;
    }

    @Override
    public PointF getEntryPoint(int index) {
        if (mData == null || index < 0 || index >= mData.getEntryCount()) {
            return null;
        }
        RectF plot = plotRect();
        float[] range = range();
        BarEntry e = mData.getDataSet().getEntryForIndex(index);
        float[] col = barColumn(plot, range, e);
        float y = scale(e.getY() / 2f, range[2], range[3], plot.bottom, plot.top);
        return new PointF((col[0] + col[1]) / 2f, y);
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (mData != null) {
            for (BarEntry e : mData.getDataSet().getEntries()) {
                if (e.getX() == h.getX()) {
                    return e;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        BarDataSet set = mData.getDataSet();
        RectF plot = plotRect();
        float[] range = range();
        if (plot.width() <= 0f || plot.height() <= 0f) {
            return;
        }
        float zeroY = scale(0f, range[2], range[3], plot.bottom, plot.top);

        // left axis: grid lines and labels at five steps
        paint.setStrokeWidth(dp(0.5f));
        paint.setTextSize(dp(axisLeft.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        ValueFormatter leftFormatter = axisLeft.getValueFormatter() != null ? axisLeft.getValueFormatter()
                : new DefaultValueFormatter(0);
        // The real chart spaces left-axis labels by its label count and granularity; here they
        // always fall at five even steps.
        for (int i = 0; axisLeft.isEnabled() && i <= 4; i++) {
            float v = range[2] + (range[3] - range[2]) * i / 4f;
            float y = scale(v, range[2], range[3], plot.bottom, plot.top);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(leftFormatter.getAxisLabel(v, axisLeft), plot.left, y - dp(2f), paint);
            }
        }

        // bars and their values
        ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter()
                : new DefaultValueFormatter(1);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry e = set.getEntryForIndex(i);
            float[] col = barColumn(plot, range, e);
            float top = scale(Math.max(e.getY(), 0f), range[2], range[3], plot.bottom, plot.top);
            float bottom = scale(Math.min(e.getY(), 0f), range[2], range[3], plot.bottom, plot.top);
            paint.setColor(set.getColor(i));
            canvas.drawRect(col[0], top, col[1], bottom, paint);
            if (highlighted != null && highlighted.getX() == e.getX()) {
                paint.setColor(Color.argb(120, 0, 0, 0));
                canvas.drawRect(col[0], top, col[1], bottom, paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                paint.setTypeface(set.getValueTypeface());
                paint.setTextSize(dp(set.getValueTextSize()));
                float y = e.getY() >= 0f ? top - dp(3f) : bottom + paint.getTextSize();
                canvas.drawText(formatter.getFormattedValue(e.getY()), (col[0] + col[1]) / 2f, y, paint);
            }
        }
        paint.setTypeface(null);

        // limit lines of the left axis
        for (LimitLine l : axisLeft.getLimitLines()) {
            float y = scale(l.getLimit(), range[2], range[3], plot.bottom, plot.top);
            paint.setColor(l.getLineColor());
            paint.setStrokeWidth(dp(l.getLineWidth()));
            canvas.drawLine(plot.left, y, plot.right, y, paint);
            if (l.getLabel() != null && l.getLabel().length() > 0) {
                paint.setTextAlign(Paint.Align.RIGHT);
                paint.setColor(l.getTextColor());
                paint.setTextSize(dp(l.getTextSize()));
                canvas.drawText(l.getLabel(), plot.right, y - dp(3f), paint);
            }
        }

        // x axis: its line at zero and the labels under (or over) the bars
        if (!xAxis.isEnabled()) {
            return;
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.DKGRAY);
            paint.setStrokeWidth(dp(1f));
            canvas.drawLine(plot.left, zeroY, plot.right, zeroY, paint);
        }
        if (xLabelsShown()) {
            ValueFormatter xFormatter = xAxis.getValueFormatter() != null ? xAxis.getValueFormatter()
                    : new DefaultValueFormatter(0);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(dp(xAxis.getTextSize()));
            RectF content = getContentRect();
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? content.bottom - paint.getTextSize() * 0.3f : content.top + paint.getTextSize();
            for (BarEntry e : set.getEntries()) {
                float[] col = barColumn(plot, range, e);
                canvas.drawText(xFormatter.getAxisLabel(e.getX(), xAxis), (col[0] + col[1]) / 2f, y, paint);
            }
        }
    }
}
