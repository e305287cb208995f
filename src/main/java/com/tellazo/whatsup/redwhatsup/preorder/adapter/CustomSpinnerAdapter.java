/*
 * Supplies spinner rows from a list of strings, each drawn from the spinner_selected layout.
 * getItem and getCount read the list directly, held by reference, rather than the base adapter's
 * own storage, which the constructor leaves empty.
 */
package com.tellazo.whatsup.redwhatsup.preorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tellazo.whatsup.R;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    Context context;
    ArrayList<String> data;
    LayoutInflater li;

    public CustomSpinnerAdapter(Context context, int layoutResourceId, ArrayList<String> objects) {
        super(context, layoutResourceId);
        this.context = context;
        this.data = objects;
        this.li = LayoutInflater.from(context);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // A new row is inflated on each call, and the root of spinner_selected must be a TextView
        // for the cast below to work.
        view = li.inflate(R.layout.spinner_selected,parent,false);
        TextView toSelect = (TextView) view;
        toSelect.setText(data.get(pos));
        return view;
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
