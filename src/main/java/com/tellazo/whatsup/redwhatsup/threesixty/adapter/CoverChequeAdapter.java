/*
 * Displays cover cheque records in a RecyclerView using tsv_cover_chq_item rows. Each
 * CoverViewHolder finds its six text views once when it is inflated. onBindViewHolder fills them
 * from the CoverChequeItem at that position. addRecords appends to the backing list and refreshes
 * the whole view.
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
import com.tellazo.whatsup.redwhatsup.threesixty.model.CoverChequeItem;

import java.util.ArrayList;

public class CoverChequeAdapter extends RecyclerView.Adapter<CoverChequeAdapter.CoverViewHolder> {
    Context context;
    LayoutInflater li;
    ArrayList<CoverChequeItem> coverList;
    public CoverChequeAdapter(Context context, ArrayList<CoverChequeItem> coverList) {
        this.context = context;
        this.coverList = coverList;
        li = LayoutInflater.from(context);
    }
    @NonNull
    @Override
    public CoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = li.inflate(R.layout.tsv_cover_chq_item, parent, false);
        return new CoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CoverViewHolder holder, int position) {
        CoverChequeItem item = coverList.get(position);

        holder.tvName.setText(item.getCustomerName());
        holder.tvCode.setText(item.getCustomerCode());
        // Bank name and code share one view in the form "name (code)". For example, name "Bank X"
        // with code "123" shows "Bank X (123)". A null value prints as "null" inside the text.
        holder.tvBank.setText(String.format("%s (%s)", item.getBankName(), item.getBankCode()));
        holder.tvChqNo.setText(item.getChequeNo());
        holder.tvChqDate.setText(item.getChequeDate());
        holder.tvChqAmt.setText(item.getChequeAmount());

    }

    @Override
    public int getItemCount() {
        return coverList.size();
    }

    /**
     * Creates the list if the adapter was built with null, then appends the given records. This is
     * the same list the constructor received, so the caller's list grows too.
     */
    public void addRecords(ArrayList<CoverChequeItem> coverList) {
        if (this.coverList == null){
            this.coverList = new ArrayList<>();
        }
        this.coverList.addAll(coverList);
        notifyDataSetChanged();
    }


    class CoverViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvName, tvCode, tvBank, tvChqNo, tvChqDate, tvChqAmt;

        public CoverViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCode = itemView.findViewById(R.id.tv_code);
            tvBank = itemView.findViewById(R.id.tv_bank);
            tvChqNo = itemView.findViewById(R.id.tv_chq_no);
            tvChqDate = itemView.findViewById(R.id.tv_chq_date);
            tvChqAmt = itemView.findViewById(R.id.tv_chq_amt);
        }
    }
}
