/*
 * Binds group rows into a RecyclerView and, on a tap, records that group in the shared
 * SalesReportExtra before opening SBUSalesReport. Each bind sets the field labels in code, then
 * fills in the group name, the code in brackets, and the sales and credit prefixed with the rupee
 * sign. addRecords appends a page to the held list and returns an index relative to the old end of
 * the list.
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
import com.tellazo.whatsup.redwhatsup.salesreport.activity.SBUSalesReport;
import com.tellazo.whatsup.redwhatsup.salesreport.model.GroupDetails;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesReportExtra;
import com.tellazo.whatsup.util.IntentLaunchManager;

import java.util.ArrayList;

public class GroupDetailsAdapter extends RecyclerView.Adapter<GroupDetailsAdapter.GroupDetailsHolder> {

    Context context;
    ArrayList<GroupDetails> groupdetailsList;
    LayoutInflater li;
    /**
     * The same instance the owning screen holds; a tap sets its group code and appends to its
     * header list.
     */
    SalesReportExtra salesReportExtra;

    public GroupDetailsAdapter(Context context, ArrayList<GroupDetails> arrDetails, SalesReportExtra extra) {
        this.context = context;
        this.groupdetailsList = arrDetails;
        this.salesReportExtra = extra;
        li = LayoutInflater.from(context);
    }

    @Override
    public GroupDetailsHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = li.inflate(R.layout.sales_report_group_item, parent, false);
        return new GroupDetailsHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupDetailsHolder gdHolder, int i) {
        GroupDetails gDetails = groupdetailsList.get(i);
        gdHolder.llGtc.setVisibility(View.GONE);

        gdHolder.tvName.setText(gDetails.getGroupName());
        // The labels are rewritten on every bind, so recycled rows always show these texts.
        gdHolder.lblCode.setText("Group Code");
        gdHolder.lblTotSales.setText("Total Sales");
        gdHolder.lblTotCredit.setText("Total Credit");
        gdHolder.tvCode.setText("(" + gDetails.getGroupCode() + ")");
        gdHolder.tvTotSales.setText("₹ " + gDetails.getTotalSales());
        gdHolder.tvTotCredit.setText("₹ " + gDetails.getTotalCredit());
        gdHolder.llGtc.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return groupdetailsList.size();
    }


    /**
     * Redraws every row after appending. The returned index is five before the old end of the
     * list: 12 existing rows give 7, and 3 existing rows give -2.
     */
    public int addRecords(ArrayList<GroupDetails> newRecords) {
        int msgIndex;
        // When there is no list yet, a new empty one is made and 0 is returned.
        if (groupdetailsList == null) {
            msgIndex = 0;
            groupdetailsList = new ArrayList<>();
        } else {
            msgIndex = groupdetailsList.size() - 5;
        }
        groupdetailsList.addAll(newRecords);
        notifyDataSetChanged();
        return msgIndex;
    }

    private void openSBUDetails(int position) {
        Bundle bundle = new Bundle();
        // The group code and name are written into the extra before it is bundled, so the next
        // screen sees both.
        salesReportExtra.setGroupCode(groupdetailsList.get(position).getGroupCode());
        String groupName = groupdetailsList.get(position).getGroupName();
        salesReportExtra.getHeaderValues().add(groupName);
        bundle.putSerializable("sales_extra", salesReportExtra);
        IntentLaunchManager.routeToActivityBundleStack(context,
                SBUSalesReport.class, bundle);
    }

    class GroupDetailsHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvName, tvCode, lblCode, lblTotSales, tvTotSales, tvTotCredit, lblTotCredit;
        LinearLayout llGtc;

        public GroupDetailsHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            lblCode = itemView.findViewById(R.id.lbl_code);
            tvCode = itemView.findViewById(R.id.tv_code);
            lblTotSales = itemView.findViewById(R.id.lbl_tot_sales);
            tvTotSales = itemView.findViewById(R.id.tv_tot_sales);
            lblTotCredit = itemView.findViewById(R.id.lbl_tot_credit);
            tvTotCredit = itemView.findViewById(R.id.tv_tot_credit);
            llGtc = itemView.findViewById(R.id.ll_grp_total);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A tap that arrives while the row has no adapter position is ignored instead of
                // reading the list at index -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                openSBUDetails(position);
            });
        }
    }
}
