/*
 * Shows the businesses picked so far as rows of code and description, each with a remove control,
 * and lets callers add entries and read the current selection. Display, removal, addItem and
 * getSelectedList all work on the one list given to the constructor, so removals made by tapping
 * are seen through getSelectedList.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.activitylog.model.BusinessAccessData;

import java.util.ArrayList;

public class SelectedBusinessAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BusinessAccessData> baList;
    private LayoutInflater li;

    public SelectedBusinessAdapter(Context context, ArrayList<BusinessAccessData> baList) {

        this.context = context;
        this.baList = baList;
        this.li = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return baList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call without reusing convertView, so each row's tag and
        // click handler always match its current position.
        View view = li.inflate(R.layout.al_added_business_item, parent, false);
        // the row position is kept as the tag so the remove button can find its item
        view.setTag(String.valueOf(position));

        AppCompatTextView tvBizCode = view.findViewById(R.id.tv_biz_code);
        tvBizCode.setText(baList.get(position).getBusinessCode());

        AppCompatTextView tvBizName = view.findViewById(R.id.tv_biz_name);
        tvBizName.setText(baList.get(position).getBusinessDesc());

        View cv = view.findViewById(R.id.iv_remove_business);
        cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag is read from the remove button's direct parent, so the button must sit
                // directly under the row root. Tapping remove on row 2 deletes index 2 and shifts
                // later items up before the refresh renumbers the rows.
                int pos = Integer.valueOf((String)((View) v.getParent()).getTag());
                baList.remove(pos);
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Appends at the end and refreshes; duplicates are not checked, so the same business can be
     * added twice.
     */
    public void addItem(BusinessAccessData data){

        baList.add(data);
        notifyDataSetChanged();
    }

    public ArrayList<BusinessAccessData> getSelectedList(){

        return baList;
    }
}
