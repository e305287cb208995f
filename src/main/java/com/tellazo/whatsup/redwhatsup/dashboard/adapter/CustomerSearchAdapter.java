/*
 * Shows customer search results in a RecyclerView, one row per CustomerSearch, with the name,
 * address lines, contact, phone and mail. onCreateViewHolder inflates a row, and CustomerHolder
 * looks up its text views once. onBindViewHolder then fills those views from the list entry at
 * that position. The list is held by reference and grows through addRecords, which appends a
 * further page and redraws.
 */
package com.tellazo.whatsup.redwhatsup.dashboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearch;

import java.util.ArrayList;

public class CustomerSearchAdapter extends RecyclerView.Adapter<CustomerSearchAdapter.CustomerHolder> {

    Context context;
    ArrayList<CustomerSearch> customers;
    LayoutInflater li;

    /**
     * Keeps the caller's list itself rather than a copy, so appends made through addRecords change
     * the caller's list too; a null list is allowed and counts as empty.
     */
    public CustomerSearchAdapter(Context context, ArrayList<CustomerSearch> customers) {
        this.context = context;
        this.customers = customers;
        li = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public CustomerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = li.inflate(R.layout.customer_search_item, parent, false);
        return new CustomerHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerHolder holder, int position) {

        CustomerSearch customer = customers.get(position);

        holder.tvCustomer.setText(customer.getCUSTOMERNAME());
        holder.tvAddr1.setText(customer.getADDRESS1());
        // Joins two address parts, for example Block A and Main Road give "Block A, Main Road";
        // string concatenation writes a null part as the text null.
        holder.tvAddr2.setText(customer.getADDRESS2() + ", " + customer.getADDRESS3());
        // City and PIN code share one line, for example City and 12345 give "City - 12345".
        holder.tvAddr3.setText(customer.getCITY() + " - " + customer.getPINCODE());
        holder.tvContact.setText(customer.getCONTACTPERSON());
        holder.tvPhone.setText(customer.getPHONENUMBER());
        holder.tvEmail.setText(customer.getMAILID());
    }

    @Override
    public int getItemCount() {
        return customers == null ? 0 : customers.size();
    }

    /**
     * Appends a page of results after the ones already shown. A null argument changes nothing, and
     * a null list is first replaced by an empty one. notifyDataSetChanged rebinds every visible
     * row, not only the new range.
     */
    public void addRecords(ArrayList<CustomerSearch> dataList){

        if(dataList!=null) {
            if (customers == null)
                customers = new ArrayList<>();
            customers.addAll(dataList);

            notifyDataSetChanged();

        }
    }


    class CustomerHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvCustomer, tvAddr1, tvAddr2, tvAddr3, tvContact, tvPhone, tvEmail;

        public CustomerHolder(@NonNull View itemView) {
            super(itemView);
            tvCustomer = (AppCompatTextView) itemView.findViewById(R.id.lbl_customer);
            tvAddr1 = (AppCompatTextView) itemView.findViewById(R.id.lbl_addr1);
            tvAddr2 = (AppCompatTextView) itemView.findViewById(R.id.lbl_addr2);
            tvAddr3 = (AppCompatTextView) itemView.findViewById(R.id.lbl_addr3);
            tvContact = (AppCompatTextView) itemView.findViewById(R.id.lbl_contact);
            tvPhone = (AppCompatTextView) itemView.findViewById(R.id.lbl_phone);
            tvEmail = (AppCompatTextView) itemView.findViewById(R.id.lbl_email);
        }
    }
}
