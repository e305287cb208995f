/*
 * Renders credit summary rows in which at most one row's extra detail panel is open at a time,
 * driven by each item's showExtra flag. The constructor keeps the given list, and addRecords
 * appends later pages to it. Tapping a row opens PaymentDue2 for that customer code. Tapping the
 * arrow toggles that row and collapses all the others.
 */
package com.tellazo.whatsup.redwhatsup.creditsummary.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.creditsummary.models.CreditSummaryItem;
import com.tellazo.whatsup.redwhatsup.paymentdue.activity.PaymentDue2;

import java.util.ArrayList;

public class CreditSummaryAdapter extends RecyclerView.Adapter<CreditSummaryAdapter.CustomerHolder> {
    Context context;
    LayoutInflater li;
    ArrayList<CreditSummaryItem> creditSummaryList;
    String brDesc, brCode;
    int action;

    public CreditSummaryAdapter(Context context, ArrayList<CreditSummaryItem> creditSummaryList) {
        this.context = context;
        this.creditSummaryList = creditSummaryList;
        // The inflater is created once and reused for every row that gets inflated.
        li = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public CustomerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = li.inflate(R.layout.credit_summary_item, parent, false);
        return new CustomerHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerHolder holder, int position) {
        CreditSummaryItem item = creditSummaryList.get(position);

        holder.tvCustCode.setText(item.getCustomerCode());
        holder.tvCustname.setText(item.getCustomerName());
        holder.tvOverdue.setText(item.getOverdueAmount());
        holder.tvOutstanding.setText(item.getOutstandingAmount());
        holder.tvStatus.setText(item.getStatus());
        // A status equal to "BLOCK" after trimming, ignoring case (for example " block "), gets
        // the blocked colour, while null or any other status gets the normal colour. Both branches
        // set a colour because holders are recycled, and a reused view would otherwise keep the
        // previous row's colour.
        if (item.getStatus()!=null && item.getStatus().trim().equalsIgnoreCase("BLOCK")){
            holder.tvStatus.setTextColor(ContextCompat.getColor(context,R.color.credit_blocked));
        } else {
            holder.tvStatus.setTextColor(ContextCompat.getColor(context,R.color.credit_normal));
        }
        holder.tvCrdLmt.setText(item.getCreditLimit());
        holder.tvInsLmt.setText(item.getInsuranceLimit());
        holder.tvOpenOrds.setText(item.getOpenOrders());
        holder.tvCrdExp.setText(item.getCreditExposureAmount());

        // The panel visibility and arrow icon are set in both branches for the same recycling
        // reason, so that a reused holder matches its item.
        if (item.isShowExtra()) {
            holder.llv.setVisibility(View.VISIBLE);
            holder.ivArrow.setImageResource(R.drawable.ic_collapse);
        } else {
            holder.llv.setVisibility(View.GONE);
            holder.ivArrow.setImageResource(R.drawable.ic_expand);
        }
    }

    @Override
    public int getItemCount() {
        return creditSummaryList.size();
    }

    class CustomerHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvCustname, tvCustCode, tvStatus, tvOverdue, tvOutstanding,
                tvCrdLmt, tvInsLmt, tvOpenOrds, tvCrdExp;
        AppCompatImageView ivArrow;
        LinearLayout llv;

        public CustomerHolder(@NonNull View itemView) {
            super(itemView);
            tvCustname = itemView.findViewById(R.id.lbl_customer);
            tvCustCode = itemView.findViewById(R.id.lbl_customer_code);
            tvStatus = itemView.findViewById(R.id.lbl_status);
            tvOverdue = itemView.findViewById(R.id.lbl_overdue);
            tvOutstanding = itemView.findViewById(R.id.lbl_outstanding);
            tvCrdLmt = itemView.findViewById(R.id.lbl_credit_limit);
            tvInsLmt = itemView.findViewById(R.id.lbl_insurance_limit);
            tvOpenOrds = itemView.findViewById(R.id.lbl_open_orders);
            tvCrdExp = itemView.findViewById(R.id.lbl_credit_exposure);
            ivArrow = itemView.findViewById(R.id.iv_toggle_content);
            llv = itemView.findViewById(R.id.llv_extra_content);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be NO_POSITION (-1) while the layout is pending, so
                    // such a tap is ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        openPaymentDue(position);
                    }
                }
            });

            ivArrow.setOnClickListener(v -> {
                int clickedPosition = getAdapterPosition();
                // The toggle decides from the panel's current visibility: a visible panel
                // collapses and a hidden one expands.
                if (llv.getVisibility() == View.VISIBLE) {
                    updateUI(clickedPosition, false);
                } else {
                    updateUI(clickedPosition, true);
                }

            });
        }
    }

    /**
     * Sets showExtra on the tapped row and clears it on every other row. For example, with row 1
     * expanded, expanding row 3 leaves only row 3 open.
     */
    private void updateUI(int position, boolean isExpand) {
        for (int i = 0; i < creditSummaryList.size(); i++) {
            if (i == position) {
                creditSummaryList.get(i).setShowExtra(isExpand);
            } else {
                creditSummaryList.get(i).setShowExtra(false);
            }
        }
        // The whole list is refreshed because two rows can change at once: the one opening and the
        // one closing.
        notifyDataSetChanged();
    }

    private void openPaymentDue(int position) {
        String customerCode = creditSummaryList.get(position).getCustomerCode();

        Bundle b = new Bundle();
        // The customer code goes into the extras under the key "CustomerCode".
        b.putString("CustomerCode", customerCode);
        Intent intent = new Intent(context, PaymentDue2.class);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * A null argument is ignored. A null backing list is replaced with an empty one before the new
     * items are appended.
     */
    public void addRecords(ArrayList<CreditSummaryItem> items) {
        if (items != null) {
            if (creditSummaryList == null) {
                creditSummaryList = new ArrayList<>();
            }
            creditSummaryList.addAll(items);
            notifyDataSetChanged();
        }
    }
}
