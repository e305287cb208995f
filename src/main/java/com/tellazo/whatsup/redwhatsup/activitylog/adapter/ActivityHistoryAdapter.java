/*
 * Shows a list of visit history entries, one card per entry with its visit id and date, and opens
 * the visit details screen when a card is tapped. Binding, counting, click handling and addRecords
 * all use one list held by the adapter. The holder resolves a tapped row through its current
 * adapter position, so a tap reads the list as it is at tap time.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.ActivityLogDetails;
import com.tellazo.whatsup.redwhatsup.activitylog.model.ActivityLogHistoryData;

import java.util.ArrayList;

public class ActivityHistoryAdapter extends RecyclerView.Adapter<ActivityHistoryAdapter.VisitHolder> {
    ArrayList<ActivityLogHistoryData> dataList;
    Context context;

    public ActivityHistoryAdapter(Context context, ArrayList<ActivityLogHistoryData> dataList) {

        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public VisitHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.dashboard_visithistory_tile, parent, false);
        return new VisitHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VisitHolder holder, int position) {

        // Each row is filled from the entry at its position, e.g. visit id 42 shows as "VISIT ID :
        // 42".
        holder.tvTitle.setText("VISIT ID : " + dataList.get(position).getVisitId());
        holder.tvDate.setText("VISIT DT : " + dataList.get(position).getDate());

    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class VisitHolder extends RecyclerView.ViewHolder {

        CardView cv;
        TextView tvEmpty, tvTitle, tvDate;
        RelativeLayout rl;

        public VisitHolder(View itemView) {
            super(itemView);

            cv = itemView.findViewById(R.id.cv_tile_main);
            tvEmpty = itemView.findViewById(R.id.tv_no_data);
            rl = itemView.findViewById(R.id.rl_content);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);

            // Every inflated tile starts with the no-data text hidden and the content layout
            // shown, so rows from this adapter never show the empty state.
            tvEmpty.setVisibility(View.INVISIBLE);
            rl.setVisibility(View.VISIBLE);


            cv.setOnClickListener(v -> {

                int position = getAdapterPosition();
                // A tap that arrives while the item is being removed, or before layout, yields
                // NO_POSITION; returning here keeps dataList from being read at -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                historyItemClickAction(position);
            });

        }
    }


    private void historyItemClickAction(int position) {

        Bundle b = new Bundle();
        // The details screen receives only the visit id, under the key "visitId".
        b.putString("visitId", dataList.get(position).getVisitId());
        Intent i = new Intent(context, ActivityLogDetails.class);
        i.putExtras(b);
        context.startActivity(i);

    }

    public void addRecords(ArrayList<ActivityLogHistoryData> dataList) {
        // A null batch is ignored; otherwise a missing list is created first, the entries are
        // appended after the existing ones, and every row is refreshed rather than only the
        // inserted range.
        if (dataList != null) {
            if (this.dataList == null)
                this.dataList = new ArrayList<>();
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }
}
