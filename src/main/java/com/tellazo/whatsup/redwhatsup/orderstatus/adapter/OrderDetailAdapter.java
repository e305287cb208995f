/*
 * Shows the line items of one order in a RecyclerView. Each row is inflated from
 * list_order_detail_recycle, its views are looked up once in OrderDetailHolder, and
 * onBindViewHolder copies the list entry at the row's position into them. The list given to the
 * constructor is kept by reference, so the row count always follows that list's current size.
 */
package com.tellazo.whatsup.redwhatsup.orderstatus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderDetailData;

import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.OrderDetailHolder> {
    /**
     * Stored as the same object the caller passed in, not a copy, so changes the caller makes to
     * it change what gets bound; RecyclerView redraws only after a notify call.
     */
    private final List<OrderDetailData> mArrayList;
    Context mContext;

    public OrderDetailAdapter(Context context, List<OrderDetailData> arrayList) {
        this.mArrayList = arrayList;
        this.mContext = context;
    }

    @Override
    public OrderDetailAdapter.OrderDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_order_detail_recycle, parent, false);
        return new OrderDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderDetailHolder holder, int position) {
        // Every field is read from the entry at position. Quantity is an int, so it is turned into
        // text with Integer.toString; passing the int straight to setText would be read as a
        // string resource id.
        holder.mProductName.setText(mArrayList.get(position).getmProductName());
        holder.mProductQty.setText(Integer.toString(mArrayList.get(position).getQuantity()));
        // Unit price and line total both go through the shared number format from BaseActivity and
        // get a rupee sign and a space in front.
        holder.mProductPrice.setText("₹ " + BaseActivity.isValidNumberFormat().format(mArrayList.get(position).getUnitPrice()));
        holder.mProductItemCode.setText(mArrayList.get(position).getItemCode());
        holder.mProductVendorItem.setText(mArrayList.get(position).getItemVendorCode());
        holder.mLineTotal.setText("₹ " + BaseActivity.isValidNumberFormat().format(mArrayList.get(position).getTotalLinevalue()));
        holder.mProductReview.invalidate();
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    class OrderDetailHolder extends RecyclerView.ViewHolder {
        private final TextView mProductName, mProductQty, mProductPrice, mProductItemCode, mProductVendorItem;
        private TextView mProductReview;
        private View vSpace;
        private TextView mLineTotal;

        /**
         * Each child view is looked up once per holder, so a bind only sets text. Every id must
         * exist in list_order_detail_recycle, or that field stays null and the bind fails on it.
         */
        OrderDetailHolder(View itemView) {
            super(itemView);

            mProductName = (TextView) itemView.findViewById(R.id.product_name);
            mProductQty = (TextView) itemView.findViewById(R.id.product_qty);
            mProductPrice = (TextView) itemView.findViewById(R.id.product_price);
            mProductItemCode = (TextView) itemView.findViewById(R.id.product_itemcode);
            mProductVendorItem = (TextView) itemView.findViewById(R.id.product_vendor_item);
            mProductReview = (TextView) itemView.findViewById(R.id.tvReview);
            vSpace = itemView.findViewById(R.id.vSpace);
            mLineTotal = (TextView) itemView.findViewById(R.id.lbl_line_total);
        }
    }
}
