/*
 * Lists PreOrderSearchItem results (item code, vendor part code, description) and turns a tap on a
 * row into a stock lookup. The tap's adapter position picks the item, and its code is put in a
 * Bundle under "materialcode". That is the key StockEnquiry's onCreate reads to start its search
 * at once. Rows live in the list passed to the constructor; addRecords grows it and clearRecords
 * empties it.
 */
package com.tellazo.whatsup.redwhatsup.stockenquiry.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderSearchItem;
import com.tellazo.whatsup.redwhatsup.stockenquiry.activity.StockEnquiry;
import com.tellazo.whatsup.util.IntentLaunchManager;

import java.util.ArrayList;

public class StockItemAdapter extends RecyclerView.Adapter<StockItemAdapter.StockItemHolder> {
    Context context;
    LayoutInflater li;
    ArrayList<PreOrderSearchItem> preOrderSearchList;

    public StockItemAdapter(Context context, ArrayList<PreOrderSearchItem> preOrderSearchList) {
        this.context = context;
        this.preOrderSearchList = preOrderSearchList;
        li = LayoutInflater.from(context);
    }

    @Override
    public StockItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = li.inflate(R.layout.stock_search_item, parent, false);
        return new StockItemHolder(view);
    }

    @Override
    public void onBindViewHolder(StockItemHolder holder, int position) {
        PreOrderSearchItem obj = preOrderSearchList.get(position);
        holder.lblItemCode.setText(obj.getItemCode());
        holder.lblVendor.setText(obj.getVendorPartCode());
        holder.lblDesc.setText(obj.getItemDesc());
    }

    @Override
    public int getItemCount() {
        return preOrderSearchList.size();
    }

    /**
     * Appends rows without notifying the adapter, so the caller must refresh the view. The return
     * value is five rows before the old end: with 20 rows already held it returns 15, and with 3
     * it returns -2. When no list existed yet it returns 0.
     */
    public int addRecords(ArrayList<PreOrderSearchItem> ordersSearchList) {
        int scrollPos = 0;
        if (preOrderSearchList == null) {
            preOrderSearchList = new ArrayList<>();
        } else {
            scrollPos = preOrderSearchList.size() - 5;
        }
        preOrderSearchList.addAll(ordersSearchList);
        return scrollPos;
    }

    /**
     * Empties the held list in place and redraws. The list object passed to the constructor is
     * emptied too.
     */
    public void clearRecords() {
        if (preOrderSearchList != null) {
            preOrderSearchList.clear();
        }
        notifyDataSetChanged();
    }

    class StockItemHolder extends RecyclerView.ViewHolder {
        AppCompatTextView lblItemCode, lblVendor, lblDesc, lblTotal;
        AppCompatEditText edtQty, edtRetail;

        public StockItemHolder(View itemView) {
            super(itemView);
            lblItemCode = itemView.findViewById(R.id.lbl_item_code);
            lblVendor = itemView.findViewById(R.id.lbl_vendor_code);
            lblDesc = itemView.findViewById(R.id.lbl_description);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be NO_POSITION (-1) while the layout is being
                    // updated. Taps at that moment are ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    showProductDetails(position);
                }
            });
        }
    }

    /**
     * The "materialcode" key has to match the one StockEnquiry reads. The bundle and the target
     * class are handed to IntentLaunchManager to open the screen.
     */
    private void showProductDetails(int adapterPosition) {
        Bundle bundle = new Bundle();
        bundle.putString("materialcode", preOrderSearchList.get(adapterPosition).getItemCode());
        IntentLaunchManager.routeToActivityBundleStack(context, StockEnquiry.class, bundle);
    }

}
