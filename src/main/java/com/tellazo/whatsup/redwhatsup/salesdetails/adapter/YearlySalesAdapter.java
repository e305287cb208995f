/*
 * Shows yearly sales items as RecyclerView rows and opens a group sales report when a row is
 * tapped. The mode given at construction controls both binding and tapping. Mode 0 shows the
 * current-year and growth sections, and any other value shows only the previous-year section. The
 * same choice sets the report's "mode" extra. addRecords appends to the list that the tap handler
 * reads.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.YearlySalesItem;
import com.tellazo.whatsup.redwhatsup.salesreport.activity.GroupSalesReport;
import com.tellazo.whatsup.util.IntentLaunchManager;

import java.util.ArrayList;

public class YearlySalesAdapter extends RecyclerView.Adapter<YearlySalesAdapter.YearlySalesHolder> {
    /**
     * Read by binding, item counting and the tap handler; addRecords creates it when it is null.
     */
    ArrayList<YearlySalesItem> yrList;
    LayoutInflater inflater;
    int mode = 0;
    Context context;

    public YearlySalesAdapter(Context context, ArrayList<YearlySalesItem> yrList, int mode) {
        this.mode = mode;
        this.context = context;
        this.yrList = yrList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public YearlySalesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView.
        View rowView = inflater.inflate(R.layout.yearly_sales_item2, parent, false);
        return new YearlySalesHolder(rowView);

    }

    @Override
    public void onBindViewHolder(YearlySalesHolder holder, int position) {
        YearlySalesItem yrSalesItem = yrList.get(position);
        // The office appears as description then code in brackets, e.g. description "East" and
        // code "E1" give "East (E1)".
        holder.lblSalesOffice.setText(String.format("%s (%s)", yrSalesItem.getSalesOfficeDesc(), yrSalesItem.getSalesOffice()));
        holder.lblMaterialGrp.setText(yrSalesItem.getMaterialGroupDesc());
        holder.lblGroup.setText(yrSalesItem.getMaterialGroup());
        // Each branch sets all three sections, so a row shows exactly one layout whatever the XML
        // defaults or an earlier bind left.
        if (mode == 0) {
            holder.llc.setVisibility(View.VISIBLE);
            holder.llg.setVisibility(View.VISIBLE);
            holder.llp.setVisibility(View.GONE);
            // Values are shown through their string form with a rupee prefix, e.g. 1200 becomes "₹
            // 1200".
            holder.lblAnSales.setText(String.format("₹ %s", yrSalesItem.getAnnualSalesAmt()));
            holder.lblGrowth.setText(String.format("₹ %s", yrSalesItem.getGrowth()));
        } else {
            holder.llc.setVisibility(View.GONE);
            holder.llg.setVisibility(View.GONE);
            holder.llp.setVisibility(View.VISIBLE);
            holder.lblPanSales.setText(String.format("₹ %s", yrSalesItem.getPanAnnualSalesAmt()));
        }

    }

    @Override
    public int getItemCount() {
        return yrList.size();
    }

    /**
     * Appends instead of replacing, and ignores a null argument; notifyDataSetChanged redraws
     * every row because the inserted range is not reported.
     */
    public void addRecords(ArrayList<YearlySalesItem> nyrList) {
        if (nyrList != null) {
            if (yrList == null)
                yrList = new ArrayList<>();
            yrList.addAll(nyrList);
            notifyDataSetChanged();
        }
    }

    class YearlySalesHolder extends RecyclerView.ViewHolder {

        AppCompatTextView lblGroup,
                lblSalesOffice,
                lblMaterialGrp,
                lblAnSales,
                lblPanSales,
                lblGrowth;

        LinearLayout llp, llc, llg;

        public YearlySalesHolder(View itemView) {
            super(itemView);
            lblGroup = itemView.findViewById(R.id.lbl_mat_group);
            lblSalesOffice = itemView.findViewById(R.id.lbl_sales_office);
            lblMaterialGrp = itemView.findViewById(R.id.lbl_material_group);
            lblAnSales = itemView.findViewById(R.id.lbl_an_sales);
            lblPanSales = itemView.findViewById(R.id.lbl_pan_sales);
            lblGrowth = itemView.findViewById(R.id.lbl_growth);

            llp = itemView.findViewById(R.id.llh_prev);
            llc = itemView.findViewById(R.id.llh_current);
            llg = itemView.findViewById(R.id.llh_growth);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at tap time, so it indexes the current list even
                    // after appends.
                    int position = getAdapterPosition();
                    Bundle bundle = new Bundle();
                    // The adapter's mode maps to a report mode string: 0 gives "7", and any other
                    // value gives "8".
                    String mode = YearlySalesAdapter.this.mode == 0 ? "7" : "8";
                    String desc = yrList.get(position).getMaterialGroup();
                    String code = yrList.get(position).getSalesOffice();
                    bundle.putString("mode", mode);
                    // The "code" extra carries the item's material group and "branch" carries its
                    // sales office.
                    bundle.putString("code", desc);
                    bundle.putString("branch", code);
                    IntentLaunchManager.routeToActivityBundleStack(context, GroupSalesReport.class, bundle);
                }
            });
        }
    }
}
