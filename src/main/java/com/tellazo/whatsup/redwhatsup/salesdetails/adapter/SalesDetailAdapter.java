/*
 * Shows sales rows per sales office and material group and, on a tap, opens GroupSalesReport
 * through IntentLaunchManager. The Bundle it passes holds the adapter's mode, the row's material
 * group as "code" and its sales office as "branch". The backing list is read by reference and is
 * extended in place by addRecords.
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
import com.tellazo.whatsup.redwhatsup.salesdetails.model.SaleDetailItem;
import com.tellazo.whatsup.redwhatsup.salesreport.activity.GroupSalesReport;
import com.tellazo.whatsup.util.IntentLaunchManager;

import java.util.ArrayList;

public class SalesDetailAdapter extends RecyclerView.Adapter<SalesDetailAdapter.SalesViewHolder> {

    Context context;
    ArrayList<SaleDetailItem> salesDetails;
    LayoutInflater li;
    /**
     * Set to "1" by the two-argument constructor; otherwise the caller's mode is passed unchanged
     * to GroupSalesReport on each tap.
     */
    String mode;

    public SalesDetailAdapter(Context context, ArrayList<SaleDetailItem> salesDetails) {

        this.context = context;
        this.salesDetails = salesDetails;
        li = LayoutInflater.from(context);
        mode = "1";

    }
    public SalesDetailAdapter(Context context, ArrayList<SaleDetailItem> salesDetails, String mode) {

        this.context = context;
        this.salesDetails = salesDetails;
        li = LayoutInflater.from(context);
        this.mode = mode;

    }

    @Override
    public SalesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated unattached, since RecyclerView attaches row views itself.
        View view = li.inflate(R.layout.sales_item2, viewGroup, false);
        return new SalesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SalesViewHolder holder, int position) {

        SaleDetailItem item = salesDetails.get(position);

        // Office shown as description then code in brackets, e.g. "North (N1)".
        holder.lblSalesOffice.setText(String.format("%s (%s)", item.getSalesOfficeDesc(), item.getSalesOffice()));
        // The code goes to lblMtGroup and the description to lblMaterialGrp.
        holder.lblMtGroup.setText(item.getMaterialGroup());
        holder.lblMaterialGrp.setText(item.getMaterialGroupDesc());
        // The amount is shown as given with only a rupee prefix, e.g. 1200 becomes "₹ 1200".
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
                    // Taken at click time so the index matches the row's current place in
                    // salesDetails.
                    int pos = getAdapterPosition();

                    Bundle bundle = new Bundle();
                    bundle.putString("mode", mode);
                    bundle.putString("code", salesDetails.get(pos).getMaterialGroup());
                    bundle.putString("branch", salesDetails.get(pos).getSalesOffice());

                    IntentLaunchManager.routeToActivityBundleStack(context, GroupSalesReport.class, bundle);
                }
            });
        }
    }

    public void addRecords(ArrayList<SaleDetailItem> list){
        // Creates the list when absent, appends the new rows after the existing ones, and redraws
        // every row.
        if(salesDetails==null) salesDetails=new ArrayList<>();
        salesDetails.addAll(list);
        notifyDataSetChanged();
    }
}
