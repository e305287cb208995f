/*
 * Lists past seat bookings, one row per SeatBookStatusData with reference, date and time range.
 * Each row's clickable area calls seatBookingListData on the hosting SeatsBookingActivity with the
 * two counts given to the constructor. Every row therefore makes the same call, whichever row was
 * tapped. The context must be that activity, because the adapter uses it both to inflate rows and
 * as the target of that call.
 */
package com.tellazo.whatsup.redwhatsup.seatbooking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.seatbooking.activity.SeatsBookingActivity;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookStatusData;

import java.util.List;

public class SeatHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SeatBookStatusData> arrayList;
    private Context aContext;
    private int listSizeCount;
    /**
     * Both counts are passed unchanged to seatBookingListData on each row tap and are not read
     * otherwise.
     */
    private int listCount;

    public SeatHistoryAdapter(Context aContext, List<SeatBookStatusData> arrayList, int listSizeCount, int listCount) {
        this.aContext = aContext;
        this.arrayList = arrayList;
        this.listSizeCount = listSizeCount;
        this.listCount = listCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Inflates from the stored context instead of the parent's. The same layout and holder
        // serve both view types.
        viewHolder = new MyViewHolder(LayoutInflater.from(aContext).inflate(R.layout.temp_seatsavailability, parent, false));
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for even positions and 1 for odd ones, so position 5 gives 1. Because
        // onCreateViewHolder ignores viewType, the only effect is that even and odd rows are
        // recycled from separate pools.
        return position % 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The entry is read once and reused for the four text views. The click listener below is
        // replaced on each bind because holders are recycled across rows.
        final SeatBookStatusData seatData = arrayList.get(position);

        ((MyViewHolder) holder).seatRef.setText(seatData.getRef());
        ((MyViewHolder) holder).seatDate.setText(seatData.getDate());
        ((MyViewHolder) holder).seatFrm.setText(seatData.getFrom());
        ((MyViewHolder) holder).seatTo.setText(seatData.getTo());

        ((MyViewHolder) holder).seataAvailabe.setOnClickListener(view -> ((SeatsBookingActivity) aContext).seatBookingListData(listSizeCount, listCount));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * onBindViewHolder casts every holder to this class. The cast holds because onCreateViewHolder
     * creates no other type.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout seataAvailabe;
        private TextView seatRef, seatDate, seatFrm, seatTo;

        private MyViewHolder(View itemView) {
            super(itemView);
            seataAvailabe = (LinearLayout) itemView.findViewById(R.id.seataAvailabe);
            seatRef = (TextView) itemView.findViewById(R.id.seat_ref);
            seatDate = (TextView) itemView.findViewById(R.id.seat_date);
            seatFrm = (TextView) itemView.findViewById(R.id.seat_frm);
            seatTo = (TextView) itemView.findViewById(R.id.seat_to);
        }
    }
}
