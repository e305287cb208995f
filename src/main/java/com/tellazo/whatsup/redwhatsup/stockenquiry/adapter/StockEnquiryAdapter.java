/*
 * Binds StockItem rows into stock_item views, showing material, plant, storage location, group and
 * available stock. The adapter keeps the list object it is given rather than a copy. In
 * StockEnquiry, the page-1 response list is therefore the same list that later pages are appended
 * to through addRecords, and that clearRecords empties when a search finds nothing.
 */
package com.tellazo.whatsup.redwhatsup.stockenquiry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.stockenquiry.model.StockItem;
import com.tellazo.whatsup.utils.CommonMethod;

import java.util.ArrayList;

public class StockEnquiryAdapter extends RecyclerView.Adapter<StockEnquiryAdapter.StockEnquiryHolder> {
    Context context;
    ArrayList<StockItem> stockEnquiryList;

    public StockEnquiryAdapter(Context context, ArrayList<StockItem> stockEnquiryList) {
        this.context = context;
        this.stockEnquiryList = stockEnquiryList;
    }

    @Override
    public StockEnquiryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.stock_item, parent, false);
        return new StockEnquiryHolder(view);
    }

    @Override
    public void onBindViewHolder(StockEnquiryHolder holder, int position) {
        StockItem obj = stockEnquiryList.get(position);
        holder.tvMtCode.setText(obj.getMaterialCode());
        holder.tvPlCode.setText(obj.getPlantCode());
        holder.tvStLoc.setText(obj.getStorageLocation());
        // Available stock goes through CommonMethod.getValidDouble and then formatLargeDouble
        // before display. The other fields are shown as received.
        holder.tvAvStk.setText(CommonMethod.formatLargeDouble(CommonMethod.getValidDouble(obj.getAvailableStock())));
        holder.tvMtGrp.setText(obj.getMaterialGroup());
        holder.tvPlDesc.setText(obj.getPlantDescription());

    }

    @Override
    public int getItemCount() {
        return stockEnquiryList.size();
    }

    /**
     * Clears the list in place before adding the new rows. The new rows are copied first, so the
     * same list object may be passed in as newList without losing its rows.
     */
    public void updateRecords(ArrayList<StockItem> newList) {
        ArrayList<StockItem> rows = new ArrayList<>(newList);
        stockEnquiryList.clear();
        stockEnquiryList.addAll(rows);
        notifyDataSetChanged();
    }


    /**
     * A null page is ignored, and a missing list is created first. New rows go after the existing
     * ones and the whole list is redrawn.
     */
    public void addRecords(ArrayList<StockItem> newList) {
        if (newList != null) {
            if (stockEnquiryList == null)
                stockEnquiryList = new ArrayList<>();
            stockEnquiryList.addAll(newList);
            notifyDataSetChanged();
        }
    }

    /**
     * The view is refreshed even when there is no list, so calling this always triggers a redraw.
     */
    public void clearRecords() {
        if (stockEnquiryList != null) {
            stockEnquiryList.clear();
        }
        notifyDataSetChanged();
    }

    class StockEnquiryHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvMtCode, tvPlCode, tvStLoc, tvAvStk, tvMtGrp, tvPlDesc;

        public StockEnquiryHolder(View itemView) {
            super(itemView);
            tvMtCode = itemView.findViewById(R.id.tv_mt_code);
            tvPlCode = itemView.findViewById(R.id.tv_pt_code);
            tvStLoc = itemView.findViewById(R.id.tv_st_loc);
            tvAvStk = itemView.findViewById(R.id.tv_av_stock);
            tvMtGrp = itemView.findViewById(R.id.tv_mt_grp);
            tvPlDesc = itemView.findViewById(R.id.tv_pt_desc);
        }
    }
}
