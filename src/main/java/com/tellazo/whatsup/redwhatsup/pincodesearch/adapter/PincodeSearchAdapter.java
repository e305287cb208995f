/*
 * Shows pin-code search results as a RecyclerView list, one row per PinCodeAddr, reading directly
 * from the list passed in at construction. The adapter keeps that same list reference, so
 * clearRecords and pagination change what the list shows. clearRecords empties it and triggers a
 * full rebind, while pagination appends the next batch to its end. Each bound row folds four
 * address parts into three optional lines and hides the address heading when none remain.
 */
package com.tellazo.whatsup.redwhatsup.pincodesearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.pincodesearch.model.PinCodeAddr;

import java.util.ArrayList;

public class PincodeSearchAdapter extends RecyclerView.Adapter<PincodeSearchAdapter.PincodeSearchHolder> {

    Context context;
    ArrayList<PinCodeAddr> addressList;
    LayoutInflater li;

    public PincodeSearchAdapter(Context context, ArrayList<PinCodeAddr> addressList) {
        this.context = context;
        this.addressList = addressList;
        li = LayoutInflater.from(context);
    }

    private void setupData(){
        addressList.get(1).setCustomerAddr1("");
        addressList.get(1).setCustomerAddr3("");
        addressList.get(2).setCustomerAddr2("");
        addressList.get(4).setCustomerAddr4("");
        addressList.get(6).setCustomerAddr1("");
        addressList.get(6).setCustomerAddr3("");
        addressList.get(6).setCustomerAddr2("");
        addressList.get(6).setCustomerAddr4("");
    }

    @NonNull
    @Override
    public PincodeSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself; the parent is still
        // passed so the item layout's params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.pincode_search_item2,parent,false);
        return new PincodeSearchHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PincodeSearchHolder holder, int position) {
        // number of address lines that are empty and hidden
        int unfilledCount = 0;
        // Every address getter below is trimmed without a null check, so each must return a
        // non-null string.
        PinCodeAddr model = addressList.get(position);

        holder.custName.setText(model.getCustomerName());
        holder.custCode.setText(model.getCustomerCode());
        String branchStr = model.getBranchName()+" ("+model.getBranchCode()+")";
        holder.branch.setText(branchStr);

        // The first line merges Addr3 and Addr1 and shows if either has text after trimming. For
        // example, Addr3 "Flat 2" with Addr1 "" gives "Flat 2 ", while both blank hides the line
        // and counts it as unfilled.
        String addr1 = model.getCustomerAddr3().trim()+model.getCustomerAddr1().trim();
        if(addr1.length()>0){
            // Visibility is set in both branches because a recycled holder keeps whatever state an
            // earlier row left on it.
            holder.addr1.setVisibility(View.VISIBLE);
            holder.addr1.setText(model.getCustomerAddr3().trim()+" "+model.getCustomerAddr1().trim());
        }else{
            holder.addr1.setVisibility(View.GONE);
            unfilledCount++;
        }
        if(model.getCustomerAddr2().trim().length()>0){
            holder.addr2.setVisibility(View.VISIBLE);
            // The emptiness check uses the trimmed value but the text is set untrimmed, so
            // surrounding spaces stay in the label.
            holder.addr2.setText(model.getCustomerAddr2());
        }else{
            holder.addr2.setVisibility(View.GONE);
            unfilledCount++;
        }
        // The third label shows Addr4, not Addr3, which was already merged into the first line.
        if(model.getCustomerAddr4().trim().length()>0){
            holder.addr3.setVisibility(View.VISIBLE);
            holder.addr3.setText(model.getCustomerAddr4());
        }else{
            holder.addr3.setVisibility(View.GONE);
            unfilledCount++;
        }
        // The heading hides only when all three lines are gone. For example, Addr2 "Main St" with
        // the rest blank leaves unfilledCount at 2, so the heading stays visible.
        if(unfilledCount==3){
            holder.addrTitle.setVisibility(View.GONE);
        }else{
            holder.addrTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.addressList.size();
    }

    /**
     * Looks up the seven labels once per inflated row, so binding a recycled row does not repeat
     * findViewById.
     */
    class PincodeSearchHolder extends RecyclerView.ViewHolder{

        AppCompatTextView addr1;
        AppCompatTextView addr2;
        AppCompatTextView addr3;
        AppCompatTextView addrTitle;

        AppCompatTextView custName;
        AppCompatTextView custCode;
        AppCompatTextView branch;

        public PincodeSearchHolder(@NonNull View itemView) {
            super(itemView);
            addr1 = itemView.findViewById(R.id.lbl_addr1);
            addr2 = itemView.findViewById(R.id.lbl_addr2);
            addr3 = itemView.findViewById(R.id.lbl_addr3);
            addrTitle = itemView.findViewById(R.id.lbl_addr_title);
            custName = itemView.findViewById(R.id.lbl_customer);
            custCode = itemView.findViewById(R.id.lbl_cust_code);
            branch = itemView.findViewById(R.id.lbl_branch_info);
        }
    }

    public void clearRecords(){
        if(addressList!=null){
            addressList.clear();
        }
        // Runs even when the list is null, so the view is told to redraw as empty either way.
        notifyDataSetChanged();
    }
    /**
     * Appends the next page after the existing entries, keeping earlier results in place and in
     * order.
     */
    public void pagination(ArrayList<PinCodeAddr> map){
        addressList.addAll(map);
    }

}
