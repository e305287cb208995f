/*
 * Displays booking-status records as a RecyclerView list. Each row's reference, date, from and to
 * text views are filled from the SeatBookStatusData entry at the same position. Rows have no click
 * handling, and the adapter only reads the list given to its constructor.
 */
package com.tellazo.whatsup.redwhatsup.seatbooking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatBookStatusData;

import java.util.List;

public class SeatBookingSatAdapter extends RecyclerView.Adapter<SeatBookingSatAdapter.SeatBookingViewHolder> {
    /**
     * Kept by reference, so the list's current size is what getItemCount reports.
     */
    private List<SeatBookStatusData> arrayList;

    public SeatBookingSatAdapter(List<SeatBookStatusData> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public SeatBookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.temp_seat_booking_status, parent, false);
        SeatBookingViewHolder mpvh = new SeatBookingViewHolder(v);
        return mpvh;
    }

    @Override
    public void onBindViewHolder(SeatBookingViewHolder holder, int position) {
        // The entry is fetched by position on each of these four lines, so all four show the same
        // record only if the list is not changed during binding.
        holder.txtSeatRef.setText(arrayList.get(position).getRef());
        holder.txtSeatDate.setText(arrayList.get(position).getDate());
        holder.txtSeatFrom.setText(arrayList.get(position).getFrom());
        holder.txtSeatTo.setText(arrayList.get(position).getTo());
    }

    @Override
    public int getItemCount() {

        return arrayList.size();
    }

    /**
     * Static, so the holder keeps no reference to the adapter. It finds its four views once so
     * that binding does not repeat findViewById.
     */
    static class SeatBookingViewHolder extends RecyclerView.ViewHolder {
        private TextView txtSeatRef;
        private TextView txtSeatDate;
        private TextView txtSeatFrom;
        private TextView txtSeatTo;

        SeatBookingViewHolder(View itemView) {
            super(itemView);
            txtSeatRef = (TextView) itemView.findViewById(R.id.txt_seat_ref);
            txtSeatDate = (TextView) itemView.findViewById(R.id.txt_seat_date);
            txtSeatFrom = (TextView) itemView.findViewById(R.id.txt_seat_from);
            txtSeatTo = (TextView) itemView.findViewById(R.id.txt_seat_to);
        }
    }
}
