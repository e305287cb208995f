/*
 * Lists product spread rows, with the entry at position 0 shown as a header. getItemViewType
 * returns the position itself, so onCreateViewHolder uses the header layout only for position 0
 * and the data row layout for every other position. onBindViewHolder leaves the header unbound.
 * addRecords appends pages of entries to the shared list.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ProductSpread;

import java.util.ArrayList;
import java.util.List;

public class MyProductSpreadAdapter extends RecyclerView.Adapter<MyProductSpreadAdapter.ViewHolder> {
    List<ProductSpread> psList;
    Context context;
    LayoutInflater li;

    public MyProductSpreadAdapter(Context context, List<ProductSpread> psList) {
        this.psList = psList;
        this.context = context;
        li = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Positions are never negative, so viewType > 0 means any non-header row. For example,
        // position 3 gives type 3 and inflates fragment_productspread.
        if (viewType > 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_productspread, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_productspread_headder, parent, false);
        }
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The header's element in psList is never read, so it can be a placeholder. The holder's
        // text views are not touched for the header, so the header layout need not contain those
        // IDs.
        if (getItemViewType(position) != 0) {
            final ProductSpread item = psList.get(position);
            holder.tvCode.setText(item.getProfitCenter());
            holder.tvDesc.setText(item.getProfitCenterDetail());
            holder.tvSales.setText(item.getMonthlySales());
        }
    }

    @Override
    public int getItemCount() {
        return psList.size();
    }

    public void addRecords(ArrayList<ProductSpread> psList) {
        if (this.psList == null) {
            this.psList = new ArrayList<>();
        }
        this.psList.addAll(psList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvCode, tvDesc, tvSales;

        public ViewHolder(View view) {
            super(view);
            tvCode = view.findViewById(R.id.tv_biz_code);
            tvDesc = view.findViewById(R.id.tv_description);
            tvSales = view.findViewById(R.id.tv_sales);
        }

    }
}
