/*
 * Lists invoice rows, each with its number, its reformatted date and its sales value prefixed with
 * the rupee sign, and grows page by page through addRecords. A tap on a row goes from the holder's
 * listener to openOrderDetails, which looks up the invoice number. It then starts
 * OrderStatusDetailActivity with that number, a fixed title, and the customer code and branch from
 * the SalesReportExtra given at construction. A row whose invoice number is null or blank shows a
 * short toast instead of opening anything.
 */
package com.tellazo.whatsup.redwhatsup.salesreport.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.method.StringUtils;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusDetailActivity;
import com.tellazo.whatsup.redwhatsup.salesreport.model.Sales;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportExtra;

import java.util.ArrayList;

public class SalesDetailsAdapter extends RecyclerView.Adapter<SalesDetailsAdapter.SalesDetailsHolder> {

    LayoutInflater li;
    ArrayList<Sales> salesList;
    Context context;
    SalesReportExtra extra;

    public SalesDetailsAdapter(Context context, ArrayList<Sales> mList, SalesReportExtra extra) {
        this.context = context;
        this.salesList = mList;
        this.extra = extra;
        li = LayoutInflater.from(context);
    }

    @Override
    public SalesDetailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = li.inflate(R.layout.sales_report_sales_item, parent, false);
        return new SalesDetailsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesDetailsHolder holder, int position) {
        Sales s = salesList.get(position);
        holder.tvInvNo.setText(s.getInvoiceNumber());
        // The date is only set when present and non-blank; otherwise the view is cleared.
        if (s.getInvoiceDate()!=null && s.getInvoiceDate().trim().length()>0){
            // The stored date is read as day, month and four-digit year with no separators and is
            // shown with slashes between the parts; it is trimmed first so that padding around it
            // does not reach the parser.
            holder.tvInvDate.setText(StringUtils.formatDate(s.getInvoiceDate().trim(),"ddMMyyyy","dd/MM/yyyy"));
        } else {
            holder.tvInvDate.setText("");
        }
        // String.format puts exactly one space between the rupee sign and the value.
        holder.tvSalesVal.setText(String.format("%s %s", "\u20B9", s.getSalesValue()));
    }

    @Override
    public int getItemCount() {
        return salesList.size();
    }

    /**
     * Appends a page of invoices after the rows already shown.
     */
    public void addRecords(ArrayList<Sales> newRecords) {
        salesList.addAll(newRecords);
        // notifyDataSetChanged rebinds every row, not only the appended ones; the list being grown
        // is the one passed to the constructor, so the caller's list grows as well.
        notifyDataSetChanged();
    }

    class SalesDetailsHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvInvNo, tvInvDate, tvSalesVal, tvTotCredit;

        public SalesDetailsHolder(View v) {
            super(v);
            tvInvNo = v.findViewById(R.id.tv_inv_no);
            tvInvDate = v.findViewById(R.id.tv_inv_date);
            tvSalesVal = v.findViewById(R.id.tv_sales_val);

            v.setOnClickListener(view -> {
                // The position is -1 while the row is being removed; this guard keeps
                // salesList.get from being called with it.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                openOrderDetails(position);
            });
        }
    }

    private void openOrderDetails(int pos) {

        String invoice = salesList.get(pos).getInvoiceNumber();
        // An invoice number made only of whitespace counts as missing, for example "  " trims to
        // length 0 and leads to the toast.
        if (invoice != null && invoice.trim().length() > 0) {
            Intent intent = new Intent(context, OrderStatusDetailActivity.class);
            intent.putExtra("order", invoice);
            intent.putExtra("title", "ORDER DETAILS");
            intent.putExtra("CustomerCode", extra.getCustomerCode());
            intent.putExtra("branch_name", extra.getBranch());
            context.startActivity(intent);
        } else {
            BaseActivity.shortToast(context, "Invoice Number is not valid. ");
        }
    }
}
