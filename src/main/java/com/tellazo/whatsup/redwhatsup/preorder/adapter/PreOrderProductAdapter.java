/*
 * Shows pages of PreOrderItem products in an editable RecyclerView and keeps each item's retail
 * price, quantity and total in step with what the user types. Text watchers in each holder write
 * edits into the list entry at the holder's current position and recompute the total as price
 * times quantity. addRecords appends further products and carries over values already entered for
 * searched items. updateProductList applies edited values from search results and refreshes the
 * changed rows. getSelectedItems checks every row and returns those with both a price and a
 * quantity.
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
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderItem;
import com.tellazo.whatsup.redwhatsup.preorder.model.PreOrderSearchItem;

import java.util.ArrayList;

public class PreOrderProductAdapter extends RecyclerView.Adapter<PreOrderProductAdapter.PreorderHolder> {

    Context context;
    ArrayList<PreOrderItem> preOrderList;
    LayoutInflater li;
    RecyclerView rv;

    public PreOrderProductAdapter(Context context, ArrayList<PreOrderItem> preOrderList) {
        this.context = context;
        this.preOrderList = preOrderList;
        this.li = LayoutInflater.from(context);
        // The cast and lookup require the context to be a PreOrderProducts activity whose layout,
        // holding rv_products, is already set; rv is used later to scroll to a row that fails
        // validation.
        this.rv = ((PreOrderProducts) context).findViewById(R.id.rv_products);
    }

    // Creates a row from preorder_product_item and wraps it in a PreorderHolder
    @NonNull
    @Override
    public PreorderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = li.inflate(R.layout.preorder_product_item, parent, false);
        return new PreorderHolder(view);
    }

    // Holder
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

            // The watchers below are added once per holder, not once per bind, so each one reads
            // the adapter position at edit time instead of keeping a fixed index.
            edtRetail.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(10,2)});
            edtRetail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // When user changed the Text
                    if(edtRetail.hasFocus())
                    {
                        // Only edits made while the field has focus reach the model, so text set
                        // by binding into an unfocused field leaves the item unchanged.
                        String value = s.toString();

                        int index = getAdapterPosition();
                        if (value != null && value.length() > 0) {
                            preOrderList.get(index).setRetailPrice(getValidValue(value));

                        } else {
                            // An empty field counts as a price of 0.0 rather than leaving the old
                            // price in place.
                            preOrderList.get(index).setRetailPrice(0.0);
                        }

                        // The total is recomputed from both stored values; for example, price 2.5
                        // and quantity 4 give 10.0, shown as "10.0".
                        preOrderList.get(index).setTotalAmount
                                (preOrderList.get(index).getRetailPrice() * preOrderList.get(index).getQuantity());

                        lblTotal.setText(String.valueOf(preOrderList.get(index).getTotalAmount()));
                    }

                }
            });


            TextWatcher twQty = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // When user changed the Text
                    if(edtQty.hasFocus())
                    {
                        String value = s.toString();
                        int index = getAdapterPosition();
                        if (value != null && value.length() > 0) {
                            // Quantity is parsed as a whole number, so "4" gives 4, and an empty
                            // field sets 0.
                            preOrderList.get(index).setQuantity(Integer.parseInt(value));

                        } else {
                            preOrderList.get(index).setQuantity(0);
                        }

                        preOrderList.get(index).setTotalAmount
                                (preOrderList.get(index).getRetailPrice() * preOrderList.get(index).getQuantity());

                        lblTotal.setText(String.valueOf(preOrderList.get(index).getTotalAmount()));
                    }

                }
            };

            edtQty.addTextChangedListener(twQty);
        }

        // Pads a leading or trailing decimal point with zeros before parsing
        private double getValidValue(String data)
        {
            // Text starting with a point is wrapped in zeros and text ending with a point gets a
            // trailing zero: ".5" becomes "0.50" (0.5), "12." becomes "12.0" (12.0), and a lone
            // "." becomes "0.0".
            if(data.startsWith(".") || data.endsWith("."))
            {
                if (data.trim().startsWith(".")) {
                    return Double.parseDouble("0" + data.trim() + "0");
                }else if (data.trim().endsWith(".")) {
                    return Double.parseDouble(data.trim() + "0");
                }
            }

            return Double.parseDouble(data);
        }
    }

    // Fills the row with the item at the given position
    @Override
    public void onBindViewHolder(@NonNull PreorderHolder holder, int position) {
        PreOrderItem preOrderItem = preOrderList.get(position);

        holder.lblItemCode.setText(preOrderItem.getItemCode());
        holder.lblVendor.setText(preOrderItem.getVendorPartCode());
        holder.lblDesc.setText(preOrderItem.getItemDesc());

        // Zero or negative values are shown as an empty field rather than "0.0" or "0", while the
        // total is always shown.
        if (preOrderItem.getRetailPrice() > 0) {
            holder.edtRetail.setText(String.valueOf(preOrderItem.getRetailPrice()));
        } else {
            holder.edtRetail.setText(null);
        }

        if (preOrderItem.getQuantity() > 0) {
            holder.edtQty.setText(String.valueOf(preOrderItem.getQuantity()));
        } else {
            holder.edtQty.setText(null);
        }

        holder.lblTotal.setText(String.valueOf(preOrderItem.getTotalAmount()));
    }

    @Override
    public int getItemCount() {
        return preOrderList.size();
    }

    public int addRecords(ArrayList<PreOrderItem> prodList, ArrayList<PreOrderSearchItem> searchedList) {

        // Copy price, quantity and total of already searched items onto the new products
        if (searchedList != null && searchedList.size() > 0) {
            for (int j = 0; j < searchedList.size(); j++) {

                for (int i = 0; i < prodList.size(); i++) {

                    // Codes are compared after trimming, and the break means each searched item
                    // updates only the first product with a matching code.
                    if (searchedList.get(j).getItemCode().trim().equals(prodList.get(i).getItemCode().trim())) {
                        prodList.get(i).setRetailPrice(searchedList.get(j).getRetailPrice());
                        prodList.get(i).setQuantity(searchedList.get(j).getQuantity());
                        prodList.get(i).setTotalAmount(searchedList.get(j).getTotalAmount());
                        break;
                    }

                }
            }
        }

        // When preOrderList is null, a new empty list is created, prodList is not appended, and 0
        // is returned.
        int lastScrolledPosition = 0;

        if (preOrderList == null)
            preOrderList = new ArrayList<>();
        else {
            lastScrolledPosition = preOrderList.size();
            // The returned position is five rows before the old end, so with 20 rows already shown
            // it is 15, and with 3 rows it is -2. No notify call is made here, so the caller has
            // to refresh the view.
            lastScrolledPosition = lastScrolledPosition - 5;
            preOrderList.addAll(prodList);
        }

        return lastScrolledPosition;
    }

    public ArrayList<PreOrderItem> getSelectedItems() {
        // Variables
        ArrayList<PreOrderItem> temp = new ArrayList<>();

        // Rows are checked in order, and rows with neither a price nor a quantity are skipped. The
        // first row with only one of the two shows a toast, is scrolled into view and makes the
        // whole call return null, even if earlier rows were valid.
        for (int i = 0; i < preOrderList.size(); i++) {
            PreOrderItem preOrderItem = preOrderList.get(i);

            if (preOrderItem.getRetailPrice() > 0 && preOrderItem.getQuantity() > 0) {
                temp.add(preOrderItem);
            } else if (preOrderItem.getRetailPrice() <= 0 && preOrderItem.getQuantity() > 0) {
                BaseActivity.shortToast(context, "Unit Price is missing for " + preOrderItem.getItemDesc());
                rv.scrollToPosition(i);
                return null;
            } else if (preOrderItem.getRetailPrice() > 0 && preOrderItem.getQuantity() <= 0) {
                BaseActivity.shortToast(context, "Quantity is missing for " + preOrderItem.getItemDesc());
                rv.scrollToPosition(i);
                return null;
            }
        }

        // A non-null result is never empty; null means either a validation failure or no row
        // chosen, and each case has already been reported by a toast.
        if (temp.size() > 0)
            return temp;
        else
            BaseActivity.shortToast(context, "Please choose at least one item.");

        return null;
    }

    public int updateProductList(ArrayList<PreOrderSearchItem> updated) {

        // Copy price, quantity and total of the updated items onto the matching products
        for (int j = 0; j < updated.size(); j++) {

            for (int i = 0; i < preOrderList.size(); i++) {

                // Matching trims both codes and stops at the first product with that code, and
                // each changed row is redrawn through notifyItemChanged.
                if (updated.get(j).getItemCode().trim().equals(preOrderList.get(i).getItemCode().trim())) {
                    preOrderList.get(i).setRetailPrice(updated.get(j).getRetailPrice());
                    preOrderList.get(i).setQuantity(updated.get(j).getQuantity());
                    preOrderList.get(i).setTotalAmount(updated.get(j).getTotalAmount());

                    notifyItemChanged(i);

                    break;
                }

            }
        }

        // The result is always -1, however many products changed.
        return -1;
    }
}
