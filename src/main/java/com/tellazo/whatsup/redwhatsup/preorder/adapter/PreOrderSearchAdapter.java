/*
 * Shows pre-order product search results and lets the user edit each row's unit price and quantity
 * in place. onBindViewHolder fills rows from the shared list. The holder's two text watchers write
 * edits back into the same list item, recompute its total and refresh the total label. addRecords
 * and clearRecords change that list. getSelectedItems reads it back to build the order, stopping
 * at the first half-filled row. The context must be a PreOrderProducts activity, because the
 * constructor looks up its product list view.
 */
package com.tellazo.whatsup.redwhatsup.preorder.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.custom.DecimalDigitsInputFilter;
import com.tellazo.whatsup.redwhatsup.preorder.activity.PreOrderProducts;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderSearchItem;

import java.util.ArrayList;

public class PreOrderSearchAdapter extends RecyclerView.Adapter<PreOrderSearchAdapter.PreorderHolder> {
    Context context;
    ArrayList< PreOrderSearchItem > preOrderSearchList;
    LayoutInflater inflater;
    /**
     * Product list view taken from the hosting activity; only getSelectedItems uses it, to scroll
     * to a row that fails validation.
     */
    RecyclerView rv;

    public PreOrderSearchAdapter(Context context, ArrayList< PreOrderSearchItem > preOrderSearchList) {
        this.context = context;
        this.preOrderSearchList = preOrderSearchList;
        inflater = LayoutInflater.from(context);
        // The cast throws ClassCastException unless the adapter is built from a PreOrderProducts
        // activity, so that is a precondition of construction.
        PreOrderProducts preOrderProducts = (PreOrderProducts)context;
        rv = preOrderProducts.findViewById(R.id.rv_products);
    }

    @NonNull
    @Override
    public PreorderHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.preorder_product_item, viewGroup, false);
        return new PreorderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PreorderHolder holder, int i) {
        PreOrderSearchItem preOrderSearchItem = preOrderSearchList.get(i);

        holder.lblItemCode.setText(preOrderSearchItem.getItemCode());
        holder.lblVendor.setText(preOrderSearchItem.getVendorPartCode());
        holder.lblDesc.setText(preOrderSearchItem.getItemDesc());

        // A price of zero or less shows an empty field, and setText(null) also clears text left
        // over in a recycled row; quantity below follows the same rule.
        if(preOrderSearchItem.getRetailPrice() > 0)
            holder.edtRetail.setText(String.valueOf(preOrderSearchItem.getRetailPrice()));
        else
            holder.edtRetail.setText(null);

        if(preOrderSearchItem.getQuantity() > 0)
            holder.edtQty.setText(String.valueOf(preOrderSearchItem.getQuantity()));
        else
            holder.edtQty.setText(null);

        // The total is shown as stored on the item; only the two text watchers recompute it, when
        // the user edits a field.
        holder.lblTotal.setText(String.valueOf(preOrderSearchItem.getTotalAmount()));
    }

    @Override
    public int getItemCount() {
        return preOrderSearchList.size();
    }

    /**
     * Appends a page of results and returns size before appending minus 5, e.g. 20 existing rows
     * give 15. When the list is null it is created first and 0 is returned.
     */
    public int addRecords(ArrayList< PreOrderSearchItem > data) {
        int offSetCount = 0;

        if(preOrderSearchList == null) {
            preOrderSearchList = new ArrayList<>();
        }
        else {
            // With fewer than five existing rows the result is negative, e.g. 3 rows give -2 and
            // an empty list gives -5.
            offSetCount = preOrderSearchList.size() - 5;
        }
        preOrderSearchList.addAll(data);
        notifyDataSetChanged();
        return offSetCount;
    }

    public void clearRecords() {
        preOrderSearchList.clear();
        notifyDataSetChanged();
    }

    class PreorderHolder extends RecyclerView.ViewHolder {
        AppCompatTextView lblItemCode;
        AppCompatTextView lblVendor;
        AppCompatTextView lblDesc;
        AppCompatTextView lblTotal;
        AppCompatEditText edtRetail;
        AppCompatEditText edtQty;

        public PreorderHolder(@NonNull View itemView) {
            super(itemView);

            lblItemCode = itemView.findViewById(R.id.lbl_item_code);
            lblVendor = itemView.findViewById(R.id.lbl_vendor_code);
            lblDesc = itemView.findViewById(R.id.lbl_description);
            lblTotal = itemView.findViewById(R.id.lbl_total);
            edtRetail = itemView.findViewById(R.id.edt_unit_price);
            edtQty = itemView.findViewById(R.id.edt_quantity);

            edtRetail.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
            edtRetail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

                @Override
                public void afterTextChanged(Editable editable) {
                    // setText calls from onBindViewHolder also fire this watcher; acting only
                    // while the field has focus keeps those programmatic updates out of the model,
                    // so only user typing changes the item.
                    if(edtRetail.hasFocus())
                    {
                        String value = editable.toString();
                        // The position is read at edit time because this holder is reused for
                        // different rows as the list scrolls.
                        int pos = getAdapterPosition();

                        // An emptied field resets the price to 0, which makes the total 0 as well.
                        if(value == null || value.length() <= 0)
                            preOrderSearchList.get(pos).setRetailPrice(0);
                        else
                            preOrderSearchList.get(pos).setRetailPrice(getValidValue(value));

                        // Total is price times quantity, e.g. 2.5 and 4 give 10.0, and it is
                        // written to the item and the row's label together.
                        preOrderSearchList.get(pos).setTotalAmount(preOrderSearchList.get(pos).getRetailPrice()
                                        * preOrderSearchList.get(pos).getQuantity());

                        lblTotal.setText(String.valueOf(preOrderSearchList.get(pos).getTotalAmount()));
                    }
                }
            });

            // twQty is a field initializer, which Java runs before this constructor body, so it is
            // already set here.
            edtQty.addTextChangedListener(twQty);
        }

        TextWatcher twQty = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {

                if(edtQty.hasFocus())
                {
                    String value = editable.toString();
                    int pos = getAdapterPosition();

                    // Non-empty text goes through Integer.parseInt, which throws
                    // NumberFormatException for text that is not a whole number in int range.
                    if(value == null || value.length() <= 0)
                        preOrderSearchList.get(pos).setQuantity(0);
                    else
                        preOrderSearchList.get(pos).setQuantity(Integer.parseInt(value));

                    preOrderSearchList.get(pos).setTotalAmount(preOrderSearchList.get(pos).getRetailPrice()
                            * preOrderSearchList.get(pos).getQuantity());

                    lblTotal.setText(String.valueOf(preOrderSearchList.get(pos).getTotalAmount()));
                }
            }
        };

        // Pads a leading or trailing decimal point with zeros so it parses
        private double getValidValue(String value) {
            // Examples: ".5" becomes "0.50" and parses to 0.5, "12." becomes "12.0", and "." alone
            // becomes "0.0"; other text goes straight to Double.parseDouble.
            if(value.startsWith(".") || value.endsWith(".")) {
                if(value.trim().startsWith("."))
                    value = "0" + value.trim() + "0";
                else if(value.trim().endsWith("."))
                    value = value.trim() + "0";
            }

            return Double.parseDouble(value);
        }
    }

    /**
     * Collects rows with a positive price and a positive quantity, skipping rows with neither. The
     * first row with only one of them ends the scan: a toast names what is missing, the list
     * scrolls there and null is returned. E.g. rows (5, 2), (0, 0), (0, 3) give a toast for the
     * third row and null.
     */
    public ArrayList< PreOrderSearchItem > getSelectedItems() {
        ArrayList< PreOrderSearchItem > selectedItems = new ArrayList<>();

        for (int i = 0; i < preOrderSearchList.size(); i++) {
            PreOrderSearchItem item = preOrderSearchList.get(i);

            if(item.getRetailPrice() > 0 && item.getQuantity() > 0)
                selectedItems.add(item);
            else if(item.getRetailPrice() <= 0 && item.getQuantity() > 0) {
                BaseActivity.shortToast(context, "Unit Price is missing for " + item.getItemDesc());
                rv.scrollToPosition(i);
                return null;
            }
            else if(item.getRetailPrice() > 0 && item.getQuantity() <= 0) {
                BaseActivity.shortToast(context, "Quantity is missing for " + item.getItemDesc());
                rv.scrollToPosition(i);
                return null;
            }
        }

        // No selected rows also yields null, so the return value alone does not tell this apart
        // from a validation stop.
        if (selectedItems.size() > 0)
            return selectedItems;
        else
            return null;
    }
}
