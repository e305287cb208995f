/*
 * Binds customer rows into a RecyclerView, each showing the name, the code in brackets, and the
 * total sales and credit prefixed with the rupee sign. Tapping a row stores that customer's code
 * in the shared SalesReportExtra and appends three header values to it, namely the name, the code
 * and the branch in brackets. It then always opens SalesDetailsReport with that extra. The list
 * passed to the constructor is held, not copied, so addRecords also grows the caller's list.
 */
package com.tellazo.whatsup.redwhatsup.salesreport.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.salesreport.activity.SalesDetailsReport;
import com.tellazo.whatsup.redwhatsup.salesreport.model.CustomerDetails;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportExtra;
import com.tellazo.whatsup.util.IntentLaunchManager;

import java.util.ArrayList;

public class CustomerDetailsAdapter extends RecyclerView.Adapter<CustomerDetailsAdapter.CustomerDetailsHolder> {

    Context context;
    ArrayList<CustomerDetails> customerDetails;
    LayoutInflater li;
    /**
     * The same instance the owning screen holds; each tap appends to its header list.
     */
    SalesReportExtra extra;

    public CustomerDetailsAdapter(Context context, ArrayList<CustomerDetails> customerDetails, SalesReportExtra extra) {
        this.context = context;
        this.customerDetails = customerDetails;
        this.extra = extra;
        li = LayoutInflater.from(context);
    }

    @Override
    public CustomerDetailsAdapter.CustomerDetailsHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = li.inflate(R.layout.sales_report_customer_item, parent, false);
        return new CustomerDetailsAdapter.CustomerDetailsHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomerDetailsHolder cdHolder, int i) {
        CustomerDetails customerDetails1 = customerDetails.get(i);
        cdHolder.tvName.setText(customerDetails1.getCustomerName());
        cdHolder.tvCode.setText("(" + customerDetails1.getCustomerCode() + ")");
        cdHolder.tvTotSales.setText("₹ " + customerDetails1.getTotalSales());
        cdHolder.tvTotCredit.setText("₹ " + customerDetails1.getTotalCredit());
        // The block is hidden in every row.
        cdHolder.llCdtc.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return customerDetails.size();
    }

    /**
     * Appends a page of customers after the rows already shown.
     */
    public void addRecords(ArrayList<CustomerDetails> newRecords) {
        customerDetails.addAll(newRecords);
        // Redraws every row, because the inserted range is not reported.
        notifyDataSetChanged();
    }

    private void openSalesDetails(int position) {
        Bundle bundle = new Bundle();
        // The code is read from the tapped row at the moment of the tap, not from the bind.
        extra.setCustomerCode(customerDetails.get(position).getCustomerCode());
        extra.getHeaderValues().add(customerDetails.get(position).getCustomerName());
        extra.getHeaderValues().add(customerDetails.get(position).getCustomerCode());
        // The branch comes from extra, not from the row, so a branch of B1 adds "(B1)" as the
        // third new header value.
        String branch = "(" + extra.getBranch() + ")";
        extra.getHeaderValues().add(branch);

        bundle.putSerializable("sales_extra", extra);
        //next page Sales Details List
        IntentLaunchManager.routeToActivityBundleStack(context,
                SalesDetailsReport.class, bundle);
    }

    class CustomerDetailsHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvName, tvCode, tvTotSales, tvTotCredit;
        LinearLayout llCdtc;

        public CustomerDetailsHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvTotSales = itemView.findViewById(R.id.tv_tot_sales);
            tvTotCredit = itemView.findViewById(R.id.tv_tot_credit);
            llCdtc = itemView.findViewById(R.id.ll_cdtc);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A tap that arrives while the row has no adapter position is ignored instead of
                // reading the list at index -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                openSalesDetails(position);
            });
        }
    }
}
