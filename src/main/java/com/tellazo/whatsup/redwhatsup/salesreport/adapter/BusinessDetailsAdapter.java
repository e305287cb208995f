/*
 * Binds business rows into a RecyclerView, each showing the name, the code in brackets, and the
 * total sales and credit prefixed with the rupee sign. Tapping a row writes that business's code
 * and name into the shared SalesReportExtra and opens the next screen: CustomerSalesReport for
 * type "2", "4" or "5" and SalesOfficeReport for any other type. The list passed to the
 * constructor is held, not copied, so addRecords also changes the caller's list.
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
import com.tellazo.whatsup.redwhatsup.salesreport.activity.CustomerSalesReport;
import com.tellazo.whatsup.redwhatsup.salesreport.activity.SalesOfficeReport;
import com.tellazo.whatsup.redwhatsup.salesreport.model.BusinessDetails;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportExtra;
import com.tellazo.whatsup.util.IntentLaunchManager;

import java.util.ArrayList;

public class BusinessDetailsAdapter extends RecyclerView.Adapter<BusinessDetailsAdapter.BusinessDetailsHolder> {

    Context context;
    ArrayList<BusinessDetails> businessDetailsList;
    LayoutInflater li;
    /**
     * The same instance the owning screen holds, so a tap changes that screen's extra too.
     */
    SalesReportExtra extra;

    public BusinessDetailsAdapter(Context context, ArrayList<BusinessDetails> list, SalesReportExtra extra) {
        this.context = context;
        this.businessDetailsList = list;
        this.extra = extra;
        li = LayoutInflater.from(context);
    }

    @Override
    public BusinessDetailsAdapter.BusinessDetailsHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = li.inflate(R.layout.sales_report_business_item, parent, false);
        return new BusinessDetailsAdapter.BusinessDetailsHolder(view);
    }

    @Override
    public void onBindViewHolder(BusinessDetailsHolder bdHolder, int i) {
        BusinessDetails businessDetails = businessDetailsList.get(i);
        bdHolder.tvName.setText(businessDetails.getBusinessName());
        bdHolder.tvCode.setText("(" + businessDetails.getBusinessCode() + ")");
        bdHolder.tvTotSales.setText("₹ " + businessDetails.getTotalSales());
        bdHolder.tvTotCredit.setText("₹ " + businessDetails.getTotalCredit());
        // The block is hidden in every row.
        bdHolder.llBtc.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return businessDetailsList.size();
    }

    /**
     * Appends a page of businesses after the rows already shown.
     */
    public void addRecords(ArrayList<BusinessDetails> newRecords) {
        businessDetailsList.addAll(newRecords);
        // Redraws every row, because the inserted range is not reported.
        notifyDataSetChanged();
    }

    private void openCustomerDetails(int position) {
        Bundle bundle = new Bundle();
        // The business code is set and the name is appended to the header list before the extra is
        // bundled, so the next screen sees both.
        extra.setBusinessCode(businessDetailsList.get(position).getBusinessCode());
        extra.getHeaderValues().add(businessDetailsList.get(position).getBusinessName());
        bundle.putSerializable("sales_extra", extra);
        // extra.getType() must not be null. Type "4" opens the customer screen, and type "3" opens
        // the sales office screen.
        if (extra.getType().equals("2") || extra.getType().equals("4") || extra.getType().equals("5")) {
            // next page customerSalesData
            IntentLaunchManager.routeToActivityBundleStack(context,
                    CustomerSalesReport.class, bundle);
        } else {
            // next page salesOfficeData
            IntentLaunchManager.routeToActivityBundleStack(context,
                    SalesOfficeReport.class, bundle);
        }
    }

    class BusinessDetailsHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvName, tvCode, tvTotSales, tvTotCredit;
        LinearLayout llBtc;

        public BusinessDetailsHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvTotSales = itemView.findViewById(R.id.tv_tot_sales);
            tvTotCredit = itemView.findViewById(R.id.tv_tot_credit);
            llBtc = itemView.findViewById(R.id.ll_btc);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A tap that arrives while the row has no adapter position is ignored instead of
                // reading the list at index -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                openCustomerDetails(position);
            });
        }
    }
}
