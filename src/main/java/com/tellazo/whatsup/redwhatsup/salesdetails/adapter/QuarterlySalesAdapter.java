/*
 * Lists quarterly sales by sales office and material group, and turns a tap on a row into a
 * drill-down. The tapped row's material group and sales office, plus the adapter's mode string,
 * are packed into a Bundle and passed to IntentLaunchManager to open GroupSalesReport. Rows are
 * bound from the backing list, which addRecords extends in place.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.QuarterlySalesItem;
import com.tellazo.whatsup.redwhatsup.salesreport.activity.GroupSalesReport;
import com.tellazo.whatsup.util.IntentLaunchManager;

import java.util.ArrayList;

public class QuarterlySalesAdapter extends RecyclerView.Adapter<QuarterlySalesAdapter.SalesViewHolder> {

    Context context;
    ArrayList<QuarterlySalesItem> salesDetails;
    LayoutInflater li;

    /**
     * Report mode forwarded as the "mode" extra on every row tap; the two-argument constructor
     * sets "3", and the three-argument one takes the caller's value unchanged.
     */
    String mode;

    public QuarterlySalesAdapter(Context context, ArrayList<QuarterlySalesItem> salesDetails) {

        this.context = context;
        this.salesDetails = salesDetails;
        li = LayoutInflater.from(context);
        mode = "3";
    }
    public QuarterlySalesAdapter(Context context, ArrayList<QuarterlySalesItem> salesDetails,String mode) {

        this.context = context;
        this.salesDetails = salesDetails;
        li = LayoutInflater.from(context);
        this.mode = mode;
    }


    @Override
    public SalesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = li.inflate(R.layout.quarterly_sales_item2, viewGroup, false);
        return new SalesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SalesViewHolder holder, int position) {

        QuarterlySalesItem item = salesDetails.get(position);

        // Office shown as description then code in brackets, e.g. "North (N1)".
        holder.lblSalesOffice.setText(String.format("%s (%s)", item.getSalesOfficeDesc(), item.getSalesOffice()));
        // lblMtGroup gets the group code, while lblMaterialGrp on the next line gets its
        // description.
        holder.lblMtGroup.setText(item.getMaterialGroup());
        holder.lblMaterialGrp.setText(item.getMaterialGroupDesc());
        // The amount is shown as given with only a rupee prefix.
        holder.lblSales.setText(String.format("₹ %s", item.getSalesAmt()));
    }

    @Override
    public int getItemCount() {
        return salesDetails.size();
    }

    class SalesViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView lblSalesOffice;
        AppCompatTextView lblMaterialGrp;
        AppCompatTextView lblMtGroup;
        AppCompatTextView lblSales;

        public SalesViewHolder(View itemView) {
            super(itemView);

            lblMtGroup = itemView.findViewById(R.id.lbl_mat_group);
            lblSalesOffice = itemView.findViewById(R.id.lbl_sales_office);
            lblMaterialGrp = itemView.findViewById(R.id.lbl_material_group);
            lblSales = itemView.findViewById(R.id.lbl_net_sales);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // matches the row's current place in salesDetails after rows are appended.
                    int pos = getAdapterPosition();

                    Bundle bundle = new Bundle();
                    bundle.putString("mode", mode);
                    // The row's material group goes under "code" and its sales office under
                    // "branch"; together with "mode" these are the three extras GroupSalesReport
                    // receives.
                    bundle.putString("code", salesDetails.get(pos).getMaterialGroup());
                    bundle.putString("branch", salesDetails.get(pos).getSalesOffice());

                    IntentLaunchManager.routeToActivityBundleStack(context, GroupSalesReport.class, bundle);
                }
            });
        }
    }

    public void addRecords(ArrayList<QuarterlySalesItem> list) {
        // A null list is ignored; otherwise rows are appended after the existing ones and every
        // row is redrawn.
        if (list != null) {
            if (salesDetails == null) {
                salesDetails = new ArrayList<>();
            }
            salesDetails.addAll(list);
            notifyDataSetChanged();
        }
    }
}
