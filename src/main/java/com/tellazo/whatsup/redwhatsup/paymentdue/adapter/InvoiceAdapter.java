/*
 * Lists PaymentDueDetail invoices as cards showing invoice number, invoice date, invoice value,
 * balance due, overdue days and due date. Both amounts pass through one shared DecimalFormat with
 * a rupee prefix, while the other fields are set as returned. Tapping a card reads that row's
 * invoice number: if it has any non-blank text, OrderStatusDetailActivity is started with it as
 * the "order" extra and a fixed title, otherwise a short toast says the number is not valid.
 */
package com.tellazo.whatsup.redwhatsup.paymentdue.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusDetailActivity;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.PaymentDueDetail;

import java.text.DecimalFormat;
import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.MyViewHolder> {
    Context context;
    private final List<PaymentDueDetail> itemList;
    /**
     * One instance per adapter, used for both amounts; the fraction part always has at least one
     * and at most two digits, so 12 shows as "12.0" and 12.5 as "12.5".
     */
    DecimalFormat df = new DecimalFormat("##,##,##0.0#");

    public InvoiceAdapter(Context context, List<PaymentDueDetail> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paymentdue_data_card, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.mInvoiceNum.setText(itemList.get(position).getInvoiceNumber());
        holder.mInvoiceDate.setText(itemList.get(position).getInvoiceDate());
        // The formatted value gets the rupee sign and a space in front, e.g. 250 becomes "₹
        // 250.0".
        String amount="₹ "+df.format(itemList.get(position).getInvoiceValue());
        holder.mInvoiceValue.setText(amount);

        String balamt="₹ "+df.format(itemList.get(position).getDueAmount());
        holder.mInvoiceBalDue.setText(balamt);
        // String.valueOf turns the day count into text, since a bare int passed to setText would
        // be read as a string resource id.
        holder.mInvoiceOldDays.setText(String.valueOf(itemList.get(position).getODDays()));
        holder.mDueDate.setText(itemList.get(position).getDueDate());

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {
        final AppCompatTextView mInvoiceNum, mInvoiceDate, mInvoiceValue, mInvoiceBalDue, mInvoiceOldDays, mDueDate;
        final CardView totalLayout;

        MyViewHolder(View itemView)
        {
            super(itemView);
            mInvoiceNum = itemView.findViewById(R.id.txt_invoice_no);
            mInvoiceDate = itemView.findViewById(R.id.txt_invoice_date);
            mInvoiceValue = itemView.findViewById(R.id.txt_invoice_amount);
            mInvoiceBalDue = itemView.findViewById(R.id.txt_invoice_bal_due);
            mInvoiceOldDays = itemView.findViewById(R.id.txt_invoice_od_days);
            mDueDate = itemView.findViewById(R.id.txt_due_date);

            totalLayout = itemView.findViewById(R.id.LL_recycleView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time so the current index of the row is used; NO_POSITION
                    // means the row is leaving the list, and the click is dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    openDetails(position);

                }
            });
        }
    }

    private void openDetails(int position){
        String invoiceNum= itemList.get(position).getInvoiceNumber();
        // Null, empty and whitespace-only numbers are rejected; trim is only used for the check,
        // and the untrimmed value is what gets sent.
        if(invoiceNum!=null && invoiceNum.trim().length()>0){
            Intent intent = new Intent(context, OrderStatusDetailActivity.class);
            intent.putExtra("order", invoiceNum);
            intent.putExtra("title", "PAYMENT DUE DETAILS");
            // The activity is started from the context given to the constructor, not from the
            // clicked view.
            context.startActivity(intent);
        }else{
            BaseActivity.shortToast(context,"Invoice Number is not valid");
        }
    }

}
