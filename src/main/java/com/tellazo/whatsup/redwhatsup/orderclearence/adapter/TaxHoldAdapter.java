/*
 * Shows taxation-hold orders in a RecyclerView, with one main_hold_item2 row per list entry giving
 * the order number, order date, customer code and customer name. Each holder looks up its four
 * text views once and sets a click listener, and onBindViewHolder fills them from the entry at
 * that position. The list is the state every method shares: addRecords appends and redraws all
 * rows, and removeItem drops one entry and reports only that change. A tap opens
 * HoldUpdateActivity for a result, passing the entry, the TAX flag name, its position and a title.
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
import com.tellazo.whatsup.redwhatsup.orderclearence.model.TaxationHoldItem;

import java.util.ArrayList;

public class TaxHoldAdapter extends RecyclerView.Adapter<TaxHoldAdapter.DataViewHolder> {

    Context context;
    /**
     * Kept by reference, so the caller and this adapter share one list; it must be non-null before
     * the RecyclerView first asks for a count.
     */
    ArrayList<TaxationHoldItem> taxHoldList;
    LayoutInflater li;

    public TaxHoldAdapter(Context context, ArrayList<TaxationHoldItem> taxHoldList) {
        this.taxHoldList = taxHoldList;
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
        TaxationHoldItem item = taxHoldList.get(position);
        holder.tvOrdNo.setText(item.getOrderNumber());
        holder.tvOrdDate.setText(StringUtils.formatDate("yyyyMMdd", item.getOrderDate()));
        holder.tvCustCode.setText(item.getCustomerCode());
        holder.tvCustName.setText(item.getCustomerName());
    }

    @Override
    public int getItemCount() {
        return taxHoldList.size();
    }

    /**
     * Appends the new items after the current ones, first creating the list if it is null, then
     * redraws every row because no range is reported; 1 row plus 2 items gives 3 rows, with the
     * new ones at positions 1 and 2.
     */
    public void addRecords(ArrayList<TaxationHoldItem> taxHoldList) {
        int index = 0;
        if (this.taxHoldList == null) {
            this.taxHoldList = new ArrayList<>();
        } else {
            index = this.taxHoldList.size();
        }
        this.taxHoldList.addAll(taxHoldList);
        notifyDataSetChanged();
    }

    public void removeItem(int pos) {
        if (this.taxHoldList != null) {
            // A position at or past the end, such as 3 in a 3-row list, leaves the list and the
            // display untouched.
            if (this.taxHoldList.size() > pos) {
                this.taxHoldList.remove(pos);
                // Reporting just this position lets the RecyclerView animate the removal and shift
                // each later row up by one.
                notifyItemRemoved(pos);
            }
        }
    }

    private void openDetails(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", taxHoldList.get(position));
        bundle.putString("type", BaseActivity.ORD_CLR_FLAGS.TAX.name());
        bundle.putInt("position", position);
        bundle.putString("title", "TAXATION HOLD DETAILS");

        // The constructor's context must be an Activity, because it is cast to one to start this
        // screen for a result under request code 111.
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
            // These views are found once per inflated row and reused each time the row is bound to
            // another entry.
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
