/*
 * Lists sales offices with their name, their code in brackets and their totals prefixed with the
 * rupee sign, and opens the next report level for the office that is tapped. A tap goes from the
 * holder's click listener to openBusinessDetails. That method deep-copies the adapter's
 * SalesReportExtra through Java serialization, writes the office into the copy and puts the copy
 * in the bundle. This code changes only the copy and never the adapter's own extra, so each tap
 * starts from the same state. The report type read from that extra decides which activity opens.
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
import com.tellazo.whatsup.redwhatsup.salesreport.activity.CustomerSalesReport;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesOfficeDetails;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportExtra;
import com.tellazo.whatsup.util.IntentLaunchManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class SalesOfficeDetailsAdapter extends RecyclerView.Adapter<SalesOfficeDetailsAdapter.SalesOfficeHolder> {

    LayoutInflater li;
    ArrayList<SalesOfficeDetails> salesOfficeDetailsList;
    Context context;
    SalesReportExtra extra;

    public SalesOfficeDetailsAdapter(Context ct, ArrayList<SalesOfficeDetails> mList, SalesReportExtra extra) {
        this.context = ct;
        this.salesOfficeDetailsList = mList;
        this.extra = extra;
        li = LayoutInflater.from(ct);
    }

    @NonNull
    @Override
    public SalesOfficeDetailsAdapter.SalesOfficeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = li.inflate(R.layout.sales_report_group_item, parent, false);
        return new SalesOfficeDetailsAdapter.SalesOfficeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesOfficeDetailsAdapter.SalesOfficeHolder holder, int position) {
        SalesOfficeDetails s = salesOfficeDetailsList.get(position);
        holder.tvName.setText(s.getSalesOfficeName());
        holder.tvCode.setText("(" + s.getSalesOfficeCode() + ")");
        holder.tvTotSales.setText("\u20B9 " + s.getTotalSales());
        holder.tvTotCredit.setText("\u20B9 " + s.getTotalCredit());
        // The group-total layout is hidden on every bind, so a recycled row never shows it.
        holder.llSotc.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return salesOfficeDetailsList.size();
    }


    class SalesOfficeHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvName, lblCode ,tvCode, lblTotSales, tvTotSales, lblTotCredit, tvTotCredit;

        LinearLayout llSotc;
        public SalesOfficeHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tv_name);
            lblCode = v.findViewById(R.id.lbl_code);
            tvCode = v.findViewById(R.id.tv_code);
            lblTotSales = v.findViewById(R.id.lbl_tot_sales);
            tvTotSales = v.findViewById(R.id.tv_tot_sales);
            lblTotCredit = v.findViewById(R.id.lbl_tot_credit);
            tvTotCredit = v.findViewById(R.id.tv_tot_credit);
            llSotc=v.findViewById(R.id.ll_grp_total);

            v.setOnClickListener(view -> {
                // NO_POSITION means the row is no longer tied to an item in the adapter, so the
                // tap is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                openBusinessDetails(position);
            });
        }
    }

    /**
     * Writes the office code into a copy of the extra's branch field and appends the office name to its
     * header values; each tap in this list works on its own copy of the extra object.
     */
    private void openBusinessDetails(int pos) {
        Bundle bundle = new Bundle();
        SalesReportExtra tapExtra = copyExtra();
        tapExtra.setBranch(salesOfficeDetailsList.get(pos).getSalesOfficeCode());
        tapExtra.getHeaderValues().add(salesOfficeDetailsList.get(pos).getSalesOfficeName());

        bundle.putSerializable("sales_extra", tapExtra);
        // The type is read from the adapter's own extra, which the copy matches; "2", "4" or "5"
        // opens BusinessSalesReport, and anything else, for example "1", opens
        // CustomerSalesReport.
        if (extra.getType().equals("2") || extra.getType().equals("4") || extra.getType().equals("5")) {
            IntentLaunchManager.routeToActivityBundleStack(context, BusinessSalesReport.class, bundle);
        } else {
            IntentLaunchManager.routeToActivityBundleStack(context, CustomerSalesReport.class, bundle);
        }
    }

    /**
     * Writes the extra into an in-memory byte array and reads it back, which gives a new object
     * graph, so the header list added to afterwards is separate from the original's. This needs
     * SalesReportExtra and everything it refers to to be Serializable. Any IO or class-loading
     * failure is rethrown as a RuntimeException, so the tap then fails.
     */
    private SalesReportExtra copyExtra() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(extra);
            // Closing the stream flushes it, so the byte array holds the whole object before it is
            // read back.
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (SalesReportExtra) ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

}
