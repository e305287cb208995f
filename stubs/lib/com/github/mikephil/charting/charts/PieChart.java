/*
 * Stand-in for MPAndroidChart's PieChart (library not served by any registry here): a ring or pie
 * of the data set's slices in its colours, clockwise from the rotation angle, with the hole, the
 * centre text, the entry labels and the value labels (through the set's formatter). A tap selects
 * the slice under it (Highlight x = slice index); see Chart for the selection rules.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {

    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleAlpha = 100;
    private boolean drawCenterText = true;
    private String centerText = "";
    private Typeface centerTextTypeface;
    private boolean drawEntryLabels = true;
    private int entryLabelColor = Color.WHITE;
    private Typeface entryLabelTypeface;
    private float entryLabelTextSize = 13f;
    private float rotationAngle = 270f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    /** Radius of the translucent ring around the hole, in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        // Spans are dropped and the text goes on one line, unlike the real chart, which lays out
        // styled, multi-line centre text.
        centerText = text == null ? "" : text.toString();
        invalidate();
    }

    public void setCenterTextTypeface(Typeface tf) {
        centerTextTypeface = tf;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
        invalidate();
    }

    public void setEntryLabelTypeface(Typeface tf) {
        entryLabelTypeface = tf;
        invalidate();
    }

    /** Entry label text size in dp. */
    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSize = sizeDp;
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
        invalidate();
    }

    /** Kept only: the stand-in does not spin the pie on drag. */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    private float[] sweepAngles() {
        PieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float[] sweeps = new float[set.getEntryCount()];
        for (int i = 0; i < sweeps.length && sum > 0f; i++) {
            sweeps[i] = Math.max(0f, set.getEntryForIndex(i).getY()) / sum * 360f;
        }
        return sweeps;
    }

    private boolean hasOutsideText() {
        PieDataSet set = mData.getDataSet();
        return (set.isDrawValuesEnabled() && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE)
                || (drawEntryLabels && set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE);
    }

    private float radius(RectF c) {
        float r = Math.min(c.width(), c.height()) / 2f;
        return mData != null && hasOutsideText() ? r * 0.75f : r;
    }

    /** Radius at the middle of the ring (or of the pie when there is no hole). */
    private float ringRadius(float radius) {
        return drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.6f;
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        RectF c = getContentRect();
        float radius = radius(c);
        float dx = x - c.centerX();
        float dy = y - c.centerY();
        float dist = (float) Math.hypot(dx, dy);
        if (radius <= 0f || dist > radius || (drawHole && dist < radius * holeRadius / 100f)) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float rel = ((angle - rotationAngle) % 360f + 360f) % 360f;
        float[] sweeps = sweepAngles();
        float start = 0f;
        for (int i = 0; i < sweeps.length; i++) {
            if (sweeps[i] > 0f && rel >= start && rel < start + sweeps[i]) {
                return new Highlight(i, mData.getDataSet().getEntryForIndex(i).getY());
            }
            start += sweeps[i];
        }
        return null;
    }

    @Override
    public PointF getEntryPoint(int index) {
        if (mData == null || index < 0 || index >= mData.getEntryCount()) {
            return null;
        }
        float[] sweeps = sweepAngles();
        if (sweeps[index] <= 0f) {
            return null;
        }
        float start = rotationAngle;
        for (int i = 0; i < index; i++) {
            start += sweeps[i];
        }
        RectF c = getContentRect();
        return pointAt(c, ringRadius(radius(c)), start + sweeps[index] / 2f);
    }

    private static PointF pointAt(RectF c, float r, float angleDeg) {
        double a = Math.toRadians(angleDeg);
        return new PointF(c.centerX() + (float) (r * Math.cos(a)), c.centerY() + (float) (r * Math.sin(a)));
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        int index = (int) h.getX();
        return mData == null || index < 0 || index >= mData.getEntryCount() ? null
                : mData.getDataSet().getEntryForIndex(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF c = getContentRect();
        float radius = mData == null ? 0f : radius(c);
        if (radius <= 0f) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        float[] sweeps = sweepAngles();
        float cx = c.centerX();
        float cy = c.centerY();

        paint.setStyle(Paint.Style.FILL);
        float start = rotationAngle;
        for (int i = 0; i < sweeps.length; i++) {
            if (sweeps[i] > 0f) {
                // A selected slice grows by 5% of the radius; the real chart pushes it outward by
                // the data set's selection shift.
                float r = highlighted != null && (int) highlighted.getX() == i ? radius * 1.05f : radius;
                paint.setColor(set.getColor(i));
                canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), start, sweeps[i], true, paint);
            }
            start += sweeps[i];
        }
        // Gaps are white lines drawn from the centre; the real chart leaves true gaps between
        // slices.
        if (set.getSliceSpace() > 0f && sweeps.length > 1) {
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(dp(set.getSliceSpace()));
            start = rotationAngle;
            for (float sweep : sweeps) {
                PointF p = pointAt(c, radius * 1.06f, start);
                canvas.drawLine(cx, cy, p.x, p.y, paint);
                start += sweep;
            }
        }
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(Color.WHITE);
                paint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }

        paint.setTextAlign(Paint.Align.CENTER);
        ValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter()
                : new DefaultValueFormatter(1);
        start = rotationAngle;
        for (int i = 0; i < sweeps.length; i++) {
            if (sweeps[i] > 0f) {
                PieEntry e = set.getEntryForIndex(i);
                float mid = start + sweeps[i] / 2f;
                boolean labelOutside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean valueOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean drawLabel = drawEntryLabels && e.getLabel() != null;
                boolean drawValue = set.isDrawValuesEnabled();
                // a label and a value at the same place are stacked, the label above
                boolean stacked = drawLabel && drawValue && labelOutside == valueOutside;
                if (drawLabel) {
                    // Outside text gets no line to its slice, unlike the real chart, which draws
                    // value lines to it.
                    PointF p = pointAt(c, labelOutside ? radius * 1.15f : ringRadius(radius), mid);
                    paint.setColor(labelOutside ? set.getValueTextColor() : entryLabelColor);
                    paint.setTypeface(entryLabelTypeface);
                    paint.setTextSize(dp(entryLabelTextSize));
                    canvas.drawText(e.getLabel(), p.x, p.y - (stacked ? paint.getTextSize() * 0.6f : 0f), paint);
                }
                if (drawValue) {
                    PointF p = pointAt(c, valueOutside ? radius * 1.15f : ringRadius(radius), mid);
                    paint.setColor(set.getValueTextColor());
                    paint.setTypeface(set.getValueTypeface());
                    paint.setTextSize(dp(set.getValueTextSize()));
                    canvas.drawText(formatter.getPieLabel(e.getY(), e), p.x,
                            p.y + (stacked ? paint.getTextSize() * 0.9f : paint.getTextSize() / 3f), paint);
                }
            }
            start += sweeps[i];
        }
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTypeface(centerTextTypeface);
            paint.setTextSize(dp(12f));
            canvas.drawText(centerText, cx, cy + paint.getTextSize() / 3f, paint);
        }
    }
}
