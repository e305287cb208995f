/*
 * Shows one row per SBU with its name, its code in brackets and its sales and credit totals
 * prefixed with the rupee sign, and turns a tap on a row into navigation to the next report level.
 * The holder's click listener finds the tapped position and passes it to openSalesOfficeDetails.
 * That method writes the chosen SBU into the SalesReportExtra, serializes it into a bundle and
 * opens the next screen. The report type held in that extra picks which activity opens.
 */
package com.tellazo.whatsup.redwhatsup.salesreport.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.salesreport.activity.BusinessSalesReport;
import com.tellazo.whatsup.redwhatsup.salesreport.activity.SalesOfficeReport;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SBUDetails;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportExtra;
import com.tellazo.whatsup.util.IntentLaunchManager;

import java.util.ArrayList;

public class SBUDetailsAdapter extends RecyclerView.Adapter<SBUDetailsAdapter.SbuDetailsHolder> {

    LayoutInflater li;
    ArrayList<SBUDetails> sbuDetailsList;
    Context context;
    /**
     * Report state passed in by the caller; a tap changes this same instance, not a copy of it.
     */
    SalesReportExtra extra;

    public SBUDetailsAdapter(Context ct, ArrayList<SBUDetails> mList, SalesReportExtra extra) {
        this.context = ct;
        this.sbuDetailsList = mList;
        this.extra = extra;
        li = LayoutInflater.from(ct);
    }

    @Override
    public SbuDetailsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = li.inflate(R.layout.sales_report_sbu_item, parent, false);
        return new SbuDetailsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SbuDetailsHolder holder, int position) {
        SBUDetails s = sbuDetailsList.get(position);
        holder.tvName.setText(s.getSbuName());
        holder.tvCode.setText("(" + s.getSbuCode() + ")");
        holder.tvTotSales.setText("\u20B9 "+ s.getTotalSales());
        holder.tvTotCredit.setText("\u20B9 "+ s.getTotalCredit());
        // The SBU sub-total layout is hidden on every bind, so a recycled row never shows it.
        holder.llsbtc.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return sbuDetailsList.size();
    }

    class SbuDetailsHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvName,lblCode,tvCode,lblTotSales, tvTotSales,lblTotCredit, tvTotCredit;
        LinearLayout llsbtc;
        public SbuDetailsHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tv_name);
            lblCode = v.findViewById(R.id.lbl_code);
            tvCode = v.findViewById(R.id.tv_code);
            lblTotSales = v.findViewById(R.id.lbl_tot_sales);
            tvTotSales = v.findViewById(R.id.tv_tot_sales);
            lblTotCredit = v.findViewById(R.id.lbl_tot_credit);
            tvTotCredit = v.findViewById(R.id.tv_tot_credit);
            llsbtc=v.findViewById(R.id.ll_sbu_tc);
            v.setOnClickListener(view -> {
                // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or
                // the adapter is part-way through an update; returning here keeps
                // sbuDetailsList.get from being called with -1.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                openSalesOfficeDetails(position);
            });
        }
    }

    private void openSalesOfficeDetails(int pos) {
        Bundle bundle = new Bundle();
        extra.setSbuCode(sbuDetailsList.get(pos).getSbuCode());
        // The SBU name is added to the end of the header list, and the code and name both travel
        // with the extra in the bundle.
        extra.getHeaderValues().add(sbuDetailsList.get(pos).getSbuName());

        bundle.putSerializable("sales_extra", extra);
        // Types "2", "4" and "5" open SalesOfficeReport; any other value, for example "3", opens
        // BusinessSalesReport.
        if (extra.getType().equals("2") || extra.getType().equals("4") || extra.getType().equals("5")) {
            IntentLaunchManager.routeToActivityBundleStack(context, SalesOfficeReport.class, bundle);
        } else {
            IntentLaunchManager.routeToActivityBundleStack(context, BusinessSalesReport.class, bundle);
        }
    }

}
