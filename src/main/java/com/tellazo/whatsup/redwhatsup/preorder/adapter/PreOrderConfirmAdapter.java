/*
 * Shows a read-only summary of PreOrderItem rows in a RecyclerView, with one preorder_confirm_item
 * row per item showing item code, vendor part code, retail price, quantity and total. Each holder
 * looks up its five text views once, and onBindViewHolder fills them from the list entry at that
 * position. The list is held by reference, so the item count follows any change made to it once
 * the view is notified.
 */
package com.tellazo.whatsup.redwhatsup.preorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderItem;

import java.util.ArrayList;

public class PreOrderConfirmAdapter extends RecyclerView.Adapter<PreOrderConfirmAdapter.PreorderHolder> {

    Context context;
    ArrayList<PreOrderItem> preOrderList;
    LayoutInflater li;

    public PreOrderConfirmAdapter(Context context, ArrayList<PreOrderItem> preOrderList) {
        this.context = context;
        this.preOrderList = preOrderList;
        this.li = LayoutInflater.from(context);
    }

    // Creates a row from preorder_confirm_item and wraps it in a PreorderHolder
    @NonNull
    @Override
    public PreorderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = li.inflate(R.layout.preorder_confirm_item, parent, false);
        return new PreorderHolder(view);
    }

    // Holder
    class PreorderHolder extends RecyclerView.ViewHolder {
        AppCompatTextView lblItemCode;
        AppCompatTextView lblVendor;
        /**
         * Although named like edit fields, these are AppCompatTextView fields here, so prices and
         * quantities are only displayed, never edited.
         */
        AppCompatTextView edtRetail;
        AppCompatTextView edtQty;
        AppCompatTextView lblTotal;

        public PreorderHolder(@NonNull View itemView) {
            super(itemView);

            lblItemCode = itemView.findViewById(R.id.lbl_item_code);
            lblVendor = itemView.findViewById(R.id.lbl_vendor_code);

            lblTotal = itemView.findViewById(R.id.lbl_total);

            edtRetail = itemView.findViewById(R.id.edt_unit_price);
            edtQty = itemView.findViewById(R.id.edt_quantity);
        }
    }

    // Fills the row with the item at the given position
    @Override
    public void onBindViewHolder(@NonNull PreorderHolder holder, int position) {
        PreOrderItem preOrderItem = preOrderList.get(position);

        holder.lblItemCode.setText(preOrderItem.getItemCode());
        holder.lblVendor.setText(preOrderItem.getVendorPartCode());
        // Numbers are shown with String.valueOf, so a price of 2.5 appears as "2.5" and a quantity
        // of 3 as "3", with no currency or digit formatting.
        holder.edtRetail.setText(String.valueOf(preOrderItem.getRetailPrice()));
        holder.edtQty.setText(String.valueOf(preOrderItem.getQuantity()));
        holder.lblTotal.setText(String.valueOf(preOrderItem.getTotalAmount()));
    }

    @Override
    public int getItemCount() {
        return preOrderList.size();
    }
}
