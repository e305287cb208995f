/*
 * Shows a list of CollectionDetail records in a RecyclerView, one row each with customer code,
 * customer name, expected amount and expected collection date. Rows are inflated with a
 * LayoutInflater made once in the constructor and filled by position from the list the caller
 * passed in, which is kept by reference. Tapping a row wraps that one record in a new list, stores
 * it in a Bundle and hands it to IntentLaunchManager to open PaymentCollectionDetails.
 */
package com.tellazo.whatsup.redwhatsup.paymentdue.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.paymentdue.activity.PaymentCollectionDetails;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.CollectionDetail;
import com.tellazo.whatsup.util.IntentLaunchManager;

import java.util.ArrayList;

public class CustomerDetailsAdapter extends RecyclerView.Adapter<CustomerDetailsAdapter.CustomerDetailHlder> {

    ArrayList<CollectionDetail> collectionDetails;
    Context context;
    LayoutInflater li;

    public CustomerDetailsAdapter(Context context, ArrayList<CollectionDetail> collectionDetails) {
        this.context = context;
        this.collectionDetails = collectionDetails;
        // Built once from the constructor context and reused by onCreateViewHolder for every row.
        this.li= LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public CustomerDetailHlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView= li.inflate(R.layout.collection_details_item,parent,
                false);
        return new CustomerDetailHlder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull CustomerDetailHlder holder, int position) {

        CollectionDetail collectionDetail= collectionDetails.get(position);

        holder.tvCode.setText(collectionDetail.getCustomerCode());
        holder.tvName.setText(collectionDetail.getCustomerName());

        // The amount is appended as returned, after the rupee sign and a space, with no number
        // formatting applied here.
        String amt = "₹" + " " + collectionDetail.getExpAmount();
        holder.tvAmt.setText(amt);

        holder.tvDate.setText(collectionDetail.getExpDateOfCollection());

    }

    @Override
    public int getItemCount() {
        return collectionDetails.size();
    }

    class CustomerDetailHlder extends RecyclerView.ViewHolder{
        AppCompatTextView tvCode,tvName,tvAmt,tvDate;
        public CustomerDetailHlder(View itemView){
            super(itemView);

             tvCode = itemView.findViewById(R.id.lbl_customer_code);
             tvName = itemView.findViewById(R.id.lbl_customer);
             tvAmt = itemView.findViewById(R.id.lbl_amount);
             tvDate= itemView.findViewById(R.id.lbl_date);

             // The position is read at click time rather than bind time, so a row that has moved
             // still opens the record now at its index.
             itemView.setOnClickListener(view -> {
                int position = getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the row is being removed or before
                // layout has run; ignoring the click keeps get(position) from being called with
                // -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                openDetailsView(position);
             });
        }

    }

    private void openDetailsView(int position){

        // Only the tapped record is sent, so the receiving screen gets a list with exactly one
        // entry; putSerializable needs each element to be Serializable when the bundle is written.
        ArrayList<CollectionDetail> arrayList= new ArrayList<>();
        arrayList.add(collectionDetails.get(position));

        Bundle bundle = new Bundle();
        bundle.putSerializable("COLLECTION DETAILS", arrayList);

        IntentLaunchManager.routeToActivityBundleStack(context, PaymentCollectionDetails.class, bundle);
    }

}
