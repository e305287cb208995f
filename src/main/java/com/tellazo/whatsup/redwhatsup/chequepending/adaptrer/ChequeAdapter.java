/*
 * Lists pending cheques as one card per entry and opens the payment commitment screen for the
 * tapped one. The adapter holds the list it was given and appends later pages to it through
 * chequePendingServiceUpdate. Each click packs the item's fields, plus the customer code and the
 * status values from the constructor, into a Bundle whose keys PaymentCommitment reads back, so
 * the key names on both sides must stay in step.
 */
package com.tellazo.whatsup.redwhatsup.chequepending.adaptrer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.chequepending.activity.PaymentCommitment;
import com.tellazo.whatsup.redwhatsup.chequepending.model.ChequePendingData;
import com.tellazo.whatsup.utils.CommonMethod;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class ChequeAdapter extends RecyclerView.Adapter<ChequeAdapter.MyViewHolder> {

    Context context;
    private final List<ChequePendingData> itemList;
    private String customerCode;
    private String sosStatus;
    private String sosDescription;
    private CommonMethod commonMethod;

    /**
     * Keeps the caller's list reference itself, so later appends change that same list.
     */
    public ChequeAdapter(Context context, String customerCode, List<ChequePendingData> itemList, String sosStatus, String sosDescription) {
        this.context = context;
        this.itemList = itemList;
        this.customerCode = customerCode;
        commonMethod = new CommonMethod(context);
        this.sosStatus = sosStatus;
        this.sosDescription = sosDescription;
    }

    /**
     * Appends a page to the end and redraws all rows. Nothing checks for duplicates, so an item
     * already present is added again.
     */
    public void chequePendingServiceUpdate(List<ChequePendingData> newItemList) {
        this.itemList.addAll(newItemList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cheque_pending_data_card, parent, false);
        return new MyViewHolder(mView);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView mInvoiceNum, mInvoiceValue, mInvoiceDate, mDueDate, mOldDays, mPendDays;
        private final CardView recycleView;

        MyViewHolder(View view) {
            super(view);
            mInvoiceNum = view.findViewById(R.id.tv_invoice_no);
            mInvoiceValue = view.findViewById(R.id.tv_invoice_value);
            mInvoiceDate = view.findViewById(R.id.tv_invoice_date);
            mDueDate = view.findViewById(R.id.tv_due_date);
            mOldDays = view.findViewById(R.id.tv_old_days);
            mPendDays = view.findViewById(R.id.tv_pnd_days);
            recycleView = view.findViewById(R.id.LL_recycleView);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // With no fraction digits, day counts are rounded to whole numbers and use the default
        // locale's grouping, so 1234 becomes "1,234" in an English locale.
        NumberFormat formatter = DecimalFormat.getInstance();
        formatter.setMaximumFractionDigits(0);

        holder.mInvoiceNum.setText(itemList.get(position).getInvoiceNumber());
        // The invoice value is shown through String.valueOf, without the rounding used for the day
        // counts.
        holder.mInvoiceValue.setText(String.format("%s %s" , "₹" , String.valueOf(itemList.get(position).getInvoiceValue())));
        holder.mInvoiceDate.setText(itemList.get(position).getInvoiceDate());
        holder.mDueDate.setText(itemList.get(position).getDueDate());
        holder.mOldDays.setText(formatter.format(itemList.get(position).getOverDueDays()));
        holder.mPendDays.setText(formatter.format(itemList.get(position).getPendingDays()));

        // The position is captured at bind time, and the click handler reads the item at that
        // index.
        final int pos = holder.getAdapterPosition();

        holder.recycleView.setOnClickListener(view -> {  //...item click
            // When listAccess() returns false, the tap does nothing.
            if (commonMethod.listAccess()){
                Bundle extras = new Bundle();
                extras.putString("DESC", itemList.get(pos).getBusinessDESC());
                extras.putString("number", itemList.get(pos).getInvoiceNumber());
                extras.putString("value", String.valueOf(itemList.get(pos).getInvoiceValue()));
                extras.putString("date", itemList.get(pos).getInvoiceDate());
                extras.putString("duedate", itemList.get(pos).getDueDate());
                extras.putString("old", String.valueOf(itemList.get(pos).getOverDueDays()));
                extras.putString("PENDING", String.valueOf(itemList.get(pos).getPendingDays()));
                // PaymentCommitment parses this string into its overdue total and also shows it as
                // text.
                extras.putString("BALANCE_DUEAMOUNT", itemList.get(pos).getmBalanceDueAmount());

                extras.putString("sos_ststus", sosStatus);
                extras.putString("sos_description", sosDescription);
                extras.putString("CustomerCode", customerCode);

                Intent i = new Intent(context, PaymentCommitment.class);
                i.putExtras(extras);
                context.startActivity(i);
            }

        });

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
