/*
 * Stand-in for MPAndroidChart's Chart (library not served by any registry here): the View that
 * PieChart and BarChart share. It keeps the data given, redraws at once (animations are
 * immediate) and turns a tap into a selection: a tap on an entry selects it and calls
 * onValueSelected(entry, highlight); a tap on the selected entry or beside every entry clears the
 * selection and calls onNothingSelected. highlightValue/highlightValues set or clear the
 * selection from code and call no listener. A tap also runs the View's click listener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected Highlight highlighted;
    /**
     * Kept only: unlike the real chart, neither the legend nor the description is ever drawn.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener selectionListener;
    private boolean highlightPerTap = true;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(T data) {
        mData = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** Extra space around the drawing, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        invalidate();
    }

    /** Selects the entry of h, or clears the selection when h is null; no listener is called. */
    public void highlightValue(Highlight h) {
        highlighted = h != null && getEntryForHighlight(h) != null ? h : null;
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        highlightValue(highs == null || highs.length == 0 ? null : highs[0]);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    /** The entry under the point (view coordinates), or null. */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    /**
     * A point (view coordinates) inside the slice or bar of the entry at index, for a tap; null
     * when that entry is not drawn. Not in the real library: the stand-in's way to aim a tap.
     */
    public abstract PointF getEntryPoint(int index);

    protected abstract Entry getEntryForHighlight(Highlight h);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger's lift counts: unlike the real charts, drags and pinches neither scroll,
        // zoom nor rotate.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (highlightPerTap && mData != null) {
                selectByTap(getHighlightByTouchPoint(event.getX(), event.getY()));
            }
            performClick();
        }
        return true;
    }

    private void selectByTap(Highlight h) {
        Entry e = h != null ? getEntryForHighlight(h) : null;
        if (e == null || h.equalTo(highlighted)) {
            highlighted = null;
            invalidate();
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlighted = h;
            invalidate();
            if (selectionListener != null) {
                selectionListener.onValueSelected(e, h);
            }
        }
    }

    /** The drawing area: the view less its padding and the extra offsets. */
    protected RectF getContentRect() {
        float d = getResources().getDisplayMetrics().density;
        return new RectF(getPaddingLeft() + offsetLeft * d, getPaddingTop() + offsetTop * d,
                getWidth() - getPaddingRight() - offsetRight * d,
                getHeight() - getPaddingBottom() - offsetBottom * d);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
