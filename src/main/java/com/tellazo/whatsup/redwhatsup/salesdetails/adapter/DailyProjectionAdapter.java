/*
 * Shows daily projection rows in a RecyclerView: each DailyProjectionItem is bound into a holder
 * whose text views show the sales office, the material group code and description, the projected
 * and actual sales in rupees, and the achieved percentage. The list is held by reference and grows
 * only through addRecords, which appends and redraws every row. Rows have no click handling.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.DailyProjectionItem;

import java.util.ArrayList;

public class DailyProjectionAdapter extends RecyclerView.Adapter<DailyProjectionAdapter.DailyProjectionHolder> {

    Context context;
    /**
     * Backing list read directly by getItemCount and onBindViewHolder; addRecords appends to this
     * same list in place rather than swapping it.
     */
    ArrayList<DailyProjectionItem> dpList;
    LayoutInflater li;

    public DailyProjectionAdapter(Context context, ArrayList<DailyProjectionItem> dpList) {

        this.context = context;
        this.dpList = dpList;
        // Built once here and reused by onCreateViewHolder for every row.
        li = LayoutInflater.from(context);
    }


    @Override
    public DailyProjectionHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row root's layout params be resolved.
        View view = li.inflate(R.layout.daily_projection_item2, viewGroup, false);
        return new DailyProjectionHolder(view);
    }

    @Override
    public void onBindViewHolder(DailyProjectionHolder holder, int position) {

        DailyProjectionItem item = dpList.get(position);

        // Office label is description then code in brackets, e.g. description North and code N1
        // give "North (N1)".
        holder.lblSalesOffice.setText(String.format("%s (%s)", item.getSalesOfficeDesc(), item.getSalesOffice()));
        holder.lblMaterialGrp.setText(item.getMaterialGroupDesc());
        holder.lblMatGrp.setText(item.getMaterialGroup());
        // Amounts are shown as given with only a rupee prefix and no number formatting, so a
        // projection of 1500 becomes "₹ 1500".
        holder.lblDailyProjection.setText(String.format("₹ %s", item.getProjection()));
        holder.lblDailySales.setText(String.format("₹ %s", item.getSales()));
        holder.lblAchievedPer.setText(item.getAchievedPercent());
    }

    @Override
    public int getItemCount() {
        return dpList.size();

    }

    class DailyProjectionHolder extends RecyclerView.ViewHolder {

        AppCompatTextView lblSalesOffice;
        AppCompatTextView lblMaterialGrp;
        AppCompatTextView lblDailyProjection;
        AppCompatTextView lblDailySales;
        AppCompatTextView lblAchievedPer;
        AppCompatTextView lblMatGrp;

        public DailyProjectionHolder(View itemView) {
            super(itemView);
            lblSalesOffice = itemView.findViewById(R.id.lbl_sales_office);
            lblMaterialGrp = itemView.findViewById(R.id.lbl_material_group);
            lblDailyProjection = itemView.findViewById(R.id.lbl_daily_projection);
            lblDailySales = itemView.findViewById(R.id.lbl_daily_sales);
            lblAchievedPer = itemView.findViewById(R.id.lbl_achieved_percent);
            lblMatGrp = itemView.findViewById(R.id.lbl_mat_group);

        }
    }

    public void addRecords(ArrayList<DailyProjectionItem> list) {
        // A null list is ignored; otherwise new rows go after the existing ones and the whole list
        // is redrawn.
        if (list != null) {
            if (dpList == null) {
                dpList = new ArrayList<>();
            }
            dpList.addAll(list);
            notifyDataSetChanged();
        }
    }
}
