/*
 * Displays bounced cheque records in a RecyclerView, one tsv_bounce_chq_item row per
 * BounceChequeItem. onCreateViewHolder inflates a row, and BounceViewHolder looks up its seven
 * text views once. onBindViewHolder then copies the item at that row's position into those views.
 * addRecords appends more records to the same list the adapter reads from and refreshes the view.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.threesixty.model.BounceChequeItem;

import java.util.ArrayList;

public class BounceChequeAdapter extends RecyclerView.Adapter<BounceChequeAdapter.BounceViewHolder> {
    Context context;
    LayoutInflater li;
    ArrayList<BounceChequeItem> bounceList;
    /**
     * Keeps the caller's list reference rather than a copy, so records appended through addRecords
     * also appear in the list the caller passed in.
     */
    public BounceChequeAdapter(Context context, ArrayList<BounceChequeItem> bounceList) {
        this.context = context;
        this.bounceList = bounceList;
        li = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public BounceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = li.inflate(R.layout.tsv_bounce_chq_item, parent, false);
        return new BounceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BounceViewHolder holder, int position) {
        // All seven fields are set on every bind because holders are reused, so no row keeps text
        // from an earlier item.
        BounceChequeItem item = bounceList.get(position);

        holder.tvName.setText(item.getCustomerName());
        holder.tvCode.setText(item.getCustomerCode());
        holder.tvRefNo.setText(item.getRefNo());
        holder.tvChqNo.setText(item.getChequeNo());
        holder.tvChqDate.setText(item.getChequeDate());
        holder.tvClrDate.setText(item.getClearingDate());
        holder.tvReason.setText(item.getReason());
    }

    @Override
    public int getItemCount() {
        return bounceList.size();
    }

    /**
     * Creates the backing list if none exists and skips a null argument. notifyDataSetChanged
     * rebinds every row, not only the appended ones.
     */
    public void addRecords(ArrayList<BounceChequeItem> bounceList) {
        if (this.bounceList == null) {
            this.bounceList = new ArrayList<>();
        }
        if (bounceList != null) {
            this.bounceList.addAll(bounceList);
        }
        notifyDataSetChanged();
    }

    class BounceViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvName, tvCode, tvRefNo, tvChqNo, tvChqDate, tvClrDate, tvReason;

        public BounceViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvRefNo = itemView.findViewById(R.id.tv_ref_no);
            tvChqNo = itemView.findViewById(R.id.tv_chq_no);
            tvChqDate = itemView.findViewById(R.id.tv_chq_date);
            tvClrDate = itemView.findViewById(R.id.tv_clr_date);
            tvReason = itemView.findViewById(R.id.tv_reason);
        }
    }
}
