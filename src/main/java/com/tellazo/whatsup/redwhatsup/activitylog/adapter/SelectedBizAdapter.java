/*
 * Supplies a recycler view with one row per selected business item, each inflated from the
 * added-business layout. The row count is the list size, or zero when no list was given, and each
 * holder keeps only its item view.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.activitylog.model.SelectedBusinessItem;

import java.util.ArrayList;

public class SelectedBizAdapter extends RecyclerView.Adapter<SelectedBizAdapter.BusinessHolder> {

    ArrayList<SelectedBusinessItem> selectedBusinessList;
    Context context;
    LayoutInflater li;

    public SelectedBizAdapter(Context context, ArrayList<SelectedBusinessItem> selectedBusinessList) {

        this.context = context;
        this.selectedBusinessList = selectedBusinessList;
        li = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public BusinessHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = li.inflate(R.layout.al_added_business_item, parent, false);
        return new BusinessHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessHolder holder, int position) {

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the adapter can be attached before any selection exists.
        return selectedBusinessList != null? selectedBusinessList.size() : 0;
    }

    class BusinessHolder extends RecyclerView.ViewHolder {

        public BusinessHolder(View itemView) {
            super(itemView);
        }
    }
}
