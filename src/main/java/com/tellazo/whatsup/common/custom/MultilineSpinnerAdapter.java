package com.tellazo.whatsup.common.custom;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellazo.whatsup.redwhatsup.preorder.adapter.CustomSpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * CustomSpinnerAdapter whose rows wrap long text instead of cutting it. The drop-down rows use
 * the layout passed in; a text size in sp above 0 applies to both the selected view and the rows.
 */
public class MultilineSpinnerAdapter extends CustomSpinnerAdapter {

    private final int layoutResourceId;
    private final ArrayList<String> items;
    private final int textSizeSp;

    /**
     * A text size of 0 keeps each view's size from its layout.
     */
    public MultilineSpinnerAdapter(Context context, int layoutResourceId, ArrayList<String> objects) {
        this(context, layoutResourceId, objects, 0);
    }

    public MultilineSpinnerAdapter(Context context, int layoutResourceId, String[] objects, int textSizeSp) {
        // The array is copied into a growable list, so the adapter never writes back into the
        // caller's array.
        this(context, layoutResourceId, new ArrayList<>(Arrays.asList(objects)), textSizeSp);
    }

    private MultilineSpinnerAdapter(Context context, int layoutResourceId, ArrayList<String> objects, int textSizeSp) {
        super(context, layoutResourceId, objects);
        this.layoutResourceId = layoutResourceId;
        // Super gets the same list, so the selected view and the drop-down rows read the same
        // items.
        this.items = objects;
        this.textSizeSp = textSizeSp;
    }

    @Override
    public String getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // The cast assumes the parent builds a TextView.
        return multiline((TextView) super.getView(pos, view, parent));
    }

    @Override
    public View getDropDownView(int pos, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is ignored. The layout's root
        // must be a TextView, or the cast throws ClassCastException.
        TextView row = (TextView) LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        row.setText(items.get(pos));
        return multiline(row);
    }

    private TextView multiline(TextView textView) {
        // Turning single line off lets long text wrap instead of being cut.
        textView.setSingleLine(false);
        if (textSizeSp > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
        return textView;
    }
}
