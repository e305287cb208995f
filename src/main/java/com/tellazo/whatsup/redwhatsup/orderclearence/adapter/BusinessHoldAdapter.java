/*
 * Shows business-hold orders in a RecyclerView, with one main_hold_item2 row per list entry giving
 * the order number, order date, customer code and customer name. Each holder finds its four text
 * views once and sets a click listener, and onBindViewHolder fills them from the entry at that
 * position. The list is the shared state: addRecords appends, redraws everything and returns where
 * the new rows start, and removeItem drops one entry and reports only that position. A tap opens
 * HoldUpdateActivity for a result with the entry, the BUSINESS flag name, its position and a
 * title.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.method.StringUtils;
import com.tellazo.whatsup.redwhatsup.orderclearence.activity.HoldUpdateActivity;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.BusinessHoldItem;

import java.util.ArrayList;

public class BusinessHoldAdapter extends RecyclerView.Adapter<BusinessHoldAdapter.DataViewHolder> {

    Context context;
    /**
     * Held by reference rather than copied, so changes made by the caller show up here; it must be
     * non-null before the RecyclerView asks for a count.
     */
    ArrayList<BusinessHoldItem> businessHoldList;
    LayoutInflater li;

    public BusinessHoldAdapter(Context context, ArrayList<BusinessHoldItem> businessHoldList) {
        this.businessHoldList = businessHoldList;
        this.context = context;
        li = LayoutInflater.from(context);
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = li.inflate(R.layout.main_hold_item2, parent, false);
        DataViewHolder dvh = new DataViewHolder(view);
        return dvh;
    }

    @Override
    public void onBindViewHolder(final DataViewHolder holder, int position) {
        BusinessHoldItem item = businessHoldList.get(position);
        holder.tvOrdNo.setText(item.getOrderNumber());
        holder.tvOrdDate.setText(StringUtils.formatDate("yyyyMMdd", item.getOrderDate()));
        holder.tvCustCode.setText(item.getCustomerCode());
        holder.tvCustName.setText(item.getCustomerName());
    }

    @Override
    public int getItemCount() {
        return businessHoldList.size();
    }

    /**
     * Appends the new items after the current ones, creating the list first if it is null, and
     * redraws all rows since no range is reported.
     */
    public int addRecords(ArrayList<BusinessHoldItem> businessHoldList) {
        int index = 0;
        if (this.businessHoldList == null) {
            this.businessHoldList = new ArrayList<>();
        } else {
            index = this.businessHoldList.size();
        }
        this.businessHoldList.addAll(businessHoldList);
        notifyDataSetChanged();
        // Returns the size before appending, which is the position of the first new row: 3
        // existing rows plus 2 items returns 3, with the new rows at 3 and 4, and when there was
        // no list before it returns 0.
        return index;
    }

    public void removeItem(int pos) {
        if (this.businessHoldList != null) {
            // Positions at or past the end, such as 4 in a 4-row list, change nothing.
            if (this.businessHoldList.size() > pos) {
                this.businessHoldList.remove(pos);
                // Reporting only this removal lets the RecyclerView animate it and move the later
                // rows up by one.
                notifyItemRemoved(pos);
            }
        }
    }

    private void openDetails(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", businessHoldList.get(position));
        bundle.putString("type", BaseActivity.ORD_CLR_FLAGS.BUSINESS.name());
        bundle.putInt("position", position);
        bundle.putString("title", "BUSINESS HOLD DETAILS");

        // The stored context must be an Activity, since it is cast to one to start this screen for
        // a result under request code 111.
        Intent intent = new Intent(context, HoldUpdateActivity.class);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, 111);
    }

    // This DataViewHolder holds the views with logic
    class DataViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvOrdNo;
        AppCompatTextView tvOrdDate;
        AppCompatTextView tvCustName;
        AppCompatTextView tvCustCode;

        public DataViewHolder(View itemView) {
            super(itemView);
            tvOrdNo = itemView.findViewById(R.id.tv_order_no);
            tvOrdDate = itemView.findViewById(R.id.tv_ord_date);
            tvCustName = itemView.findViewById(R.id.tv_cust_name);
            tvCustCode = itemView.findViewById(R.id.tv_cust_code);

            // The position is read at click time, not bind time, so it stays correct after rows
            // are removed; a row with no position during a layout change opens nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    openDetails(pos);
                }
            });

        }
    }// DataViewHolder end
}
