package com.tellazo.whatsup.redwhatsup.customerinactive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.customerinactive.model.CustomerInActiveData;

import java.util.ArrayList;

/**
 * Shows the inactive customers: code, name, sales office and city, with the last sale.
 */
public class CustomerInActiveAdapter extends RecyclerView.Adapter<CustomerInActiveAdapter.DataViewHolder> {

    Context context;
    ArrayList<CustomerInActiveData> customerList;
    LayoutInflater li;

    /**
     * The list reference is stored as given; addRecords appends to it.
     */
    public CustomerInActiveAdapter(Context context, ArrayList<CustomerInActiveData> customerList) {
        this.context = context;
        // The list is not copied. addRecords grows the caller's list too, and the caller's own
        // changes show after the next notify.
        this.customerList = customerList;
        li = LayoutInflater.from(context);
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = li.inflate(R.layout.customer_inactive_item, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        // Each value goes straight to setText, and a null shows as empty text.
        CustomerInActiveData item = customerList.get(position);
        holder.tvCustName.setText(item.getCustomerName());
        holder.tvCustCode.setText(item.getCustomerCode());
        holder.tvSalesOffice.setText(item.getSalesOffice());
        holder.tvCity.setText(item.getCity());
        holder.tvLastSalesDate.setText(item.getLastSalesDate());
        holder.tvLastSalesAmount.setText(item.getLastSalesAmount());
    }

    @Override
    public int getItemCount() {
        return customerList.size();
    }

    /**
     * Appends the next page to the end of the list.
     */
    public void addRecords(ArrayList<CustomerInActiveData> customerList) {
        // A null or empty page leaves the list and the view untouched, so an empty last page
        // causes no redraw.
        if (customerList != null && customerList.size() > 0) {
            this.customerList.addAll(customerList);
            // This rebinds every row, not only the appended ones.
            notifyDataSetChanged();
        }
    }

    class DataViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvCustName;
        AppCompatTextView tvCustCode;
        AppCompatTextView tvSalesOffice;
        AppCompatTextView tvCity;
        AppCompatTextView tvLastSalesDate;
        AppCompatTextView tvLastSalesAmount;

        /**
         * Each id must exist in customer_inactive_item. A missing one leaves its field null, and
         * binding then throws NullPointerException.
         */
        public DataViewHolder(View itemView) {
            super(itemView);
            tvCustName = itemView.findViewById(R.id.tv_inactive_cust_name);
            tvCustCode = itemView.findViewById(R.id.tv_inactive_cust_code);
            tvSalesOffice = itemView.findViewById(R.id.tv_inactive_sales_office);
            tvCity = itemView.findViewById(R.id.tv_inactive_city);
            tvLastSalesDate = itemView.findViewById(R.id.tv_inactive_last_sales_date);
            tvLastSalesAmount = itemView.findViewById(R.id.tv_inactive_last_sales_amount);
        }
    }
}
