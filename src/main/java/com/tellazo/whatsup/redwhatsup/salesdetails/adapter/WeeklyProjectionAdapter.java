/*
 * Shows weekly projection rows in which every row uses one selected week. Besides the office,
 * material group, projection and total sales, each row shows the sales, target and percentage for
 * the week named by the string given at construction. The week is set in the constructor and read
 * on every bind. addRecords appends rows and redraws them all.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.salesdetails.model.WeeklyProjectionItem;

import java.util.ArrayList;

public class WeeklyProjectionAdapter extends RecyclerView.Adapter<WeeklyProjectionAdapter.WeeklyProjectionHolder> {

    Context context;
    ArrayList<WeeklyProjectionItem> wpList;
    LayoutInflater li;
    /**
     * Compared case-insensitively in onBindViewHolder: "Week1" to "Week4" select those weeks, and
     * any other value falls through to week 5.
     */
    String week;

    public WeeklyProjectionAdapter(Context context, ArrayList<WeeklyProjectionItem> wpList, String week) {

        this.context = context;
        this.wpList = wpList;
        // Built once and reused for every row in onCreateViewHolder.
        li = LayoutInflater.from(context);
        this.week = week;
    }


    @Override
    public WeeklyProjectionHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = li.inflate(R.layout.weekly_projection_item2, viewGroup, false);
        return new WeeklyProjectionHolder(view);
    }

    @Override
    public void onBindViewHolder(WeeklyProjectionHolder holder, int position) {

        WeeklyProjectionItem item = wpList.get(position);

        // Office shown as description then code in brackets, e.g. "North (N1)".
        holder.lblSalesOffice.setText(String.format("%s (%s)", item.getSalesOfficeDesc(), item.getSalesOffice()));
        holder.lblMaterialGrp.setText(item.getMaterialGroupDesc());
        holder.lblMatGrp.setText(item.getMaterialGroup());
        // Projection and total sales come straight from the item and do not depend on the selected
        // week; only a rupee prefix is added.
        holder.lblProjection.setText(String.format("₹ %s", item.getProjection()));
        holder.lblSales.setText(String.format("₹ %s", item.getSales()));

        // Trace: with week "week3", the first two tests fail and the third matches ignoring case,
        // so the week 3 sales, target and percent fill the three weekly labels.
        if (week.equalsIgnoreCase("Week1")) {
            holder.lblWeeklySales.setText(String.format("₹ %s", item.getWeek1Sales()));
            holder.lblWeeklyTarget.setText(String.format("₹ %s", item.getWeek1Target()));
            // Percentages are shown as given, with no sign or rounding added here.
            holder.lblWeeklyPer.setText(item.getWeek1Percent());
        } else if (week.equalsIgnoreCase("Week2")) {
            holder.lblWeeklySales.setText(String.format("₹ %s", item.getWeek2Sales()));
            holder.lblWeeklyTarget.setText(String.format("₹ %s", item.getWeek2Target()));
            holder.lblWeeklyPer.setText(item.getWeek2Percent());
        } else if (week.equalsIgnoreCase("Week3")) {
            holder.lblWeeklySales.setText(String.format("₹ %s", item.getWeek3Sales()));
            holder.lblWeeklyTarget.setText(String.format("₹ %s", item.getWeek3Target()));
            holder.lblWeeklyPer.setText(item.getWeek3Percent());
        } else if (week.equalsIgnoreCase("Week4")) {
            holder.lblWeeklySales.setText(String.format("₹ %s", item.getWeek4Sales()));
            holder.lblWeeklyTarget.setText(String.format("₹ %s", item.getWeek4Target()));
            holder.lblWeeklyPer.setText(item.getWeek4Percent());
        } else {
            holder.lblWeeklySales.setText(String.format("₹ %s", item.getWeek5Sales()));
            holder.lblWeeklyTarget.setText(String.format("₹ %s", item.getWeek5Target()));
            holder.lblWeeklyPer.setText(item.getWeek5Percent());
        }

    }

    @Override
    public int getItemCount() {
        return wpList.size();

    }

    class WeeklyProjectionHolder extends RecyclerView.ViewHolder {

        AppCompatTextView lblSalesOffice;
        AppCompatTextView lblMaterialGrp;
        AppCompatTextView lblProjection;
        AppCompatTextView lblSales;
        /**
         * Week Target and Sales
         */
        AppCompatTextView lblWeeklySales;
        AppCompatTextView lblWeeklyTarget;
        AppCompatTextView lblWeeklyPer;
        LinearLayout llAchPer;
        AppCompatTextView lblMatGrp;

        public WeeklyProjectionHolder(View itemView) {
            super(itemView);
            lblSalesOffice = itemView.findViewById(R.id.lbl_sales_office);
            lblMaterialGrp = itemView.findViewById(R.id.lbl_material_group);
            lblMatGrp = itemView.findViewById(R.id.lbl_mat_group);
            lblProjection = itemView.findViewById(R.id.lbl_projection);
            lblSales = itemView.findViewById(R.id.lbl_sales);
            // These three labels are shared by all weeks; onBindViewHolder fills them from
            // whichever week the selector picks.
            lblWeeklySales = itemView.findViewById(R.id.lbl_weekly_sales);
            lblWeeklyTarget = itemView.findViewById(R.id.lbl_weekly_target);
            lblWeeklyPer = itemView.findViewById(R.id.lbl_weekly_percent);
        }
    }

    public void addRecords(ArrayList<WeeklyProjectionItem> list) {
        // A null list is ignored; otherwise rows are appended after the existing ones, the list is
        // created if absent, and every row is redrawn.
        if (list != null) {
            if (wpList == null) {
                wpList = new ArrayList<>();
            }
            wpList.addAll(list);
            notifyDataSetChanged();
        }
    }
}
