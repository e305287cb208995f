/*
 * Shows seat-availability entries in a RecyclerView, one card per SeatAvailabilityData item with
 * its seat number and formatted from and to times. The adapter reads the list it was given
 * directly, so that list's size and order decide the rows. A tap on a card sends that row's
 * adapter position to the listener passed to the three-argument constructor, and the listener
 * looks the entry up itself.
 */
package com.tellazo.whatsup.redwhatsup.seatbooking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.seatbooking.listener.SeatAvailabilityListener;
import com.tellazo.whatsup.redwhatsup.seatbooking.model.SeatAvailabilityData;

import java.util.ArrayList;

public class SeatAvalibilitySatAdapter extends RecyclerView.Adapter<SeatAvalibilitySatAdapter.SeatAvailibilityViewHolder> {
    int[] bgColors = {R.color.seat_checking_bg1, R.color.seat_checking_bg2};
    private Context context;
    /**
     * Held by reference, so later changes to the caller's list appear only after the caller
     * notifies the adapter.
     */
    private ArrayList<SeatAvailabilityData> arrayList;
    SeatAvailabilityListener listener;

    public SeatAvalibilitySatAdapter(Context context, ArrayList<SeatAvailabilityData> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    /**
     * Only this constructor sets the listener that receives card taps.
     */
    public SeatAvalibilitySatAdapter(Context context, ArrayList<SeatAvailabilityData> arrayList, SeatAvailabilityListener listener) {
        this.arrayList = arrayList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SeatAvailibilityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's size parameters resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.temp_seat_avalibility2, parent, false);
        SeatAvailibilityViewHolder mpvh = new SeatAvailibilityViewHolder(v);
        return mpvh;
    }

    @Override
    public void onBindViewHolder(SeatAvailibilityViewHolder holder, int position) {
        SeatAvailabilityData data = arrayList.get(position);

        holder.txtSeatWsSeat.setText(data.getSeatNo());
        holder.txtSeatFrom.setText(data.getFromTimeFormatted());
        holder.txtSeatTo.setText(data.getToTimeFormatted());
    }

    @Override
    public int getItemCount() {

        return arrayList.size();
    }

    class SeatAvailibilityViewHolder extends RecyclerView.ViewHolder {
        private TextView txtSeatWsSeat;
        private TextView txtSeatFrom;
        private TextView txtSeatTo;
        CardView cv;

        SeatAvailibilityViewHolder(View itemView) {
            super(itemView);
            // The row layout's root view is cast to CardView, so that root must be a CardView or
            // this throws ClassCastException.
            cv = (CardView) itemView;

            txtSeatWsSeat = (TextView) itemView.findViewById(R.id.txt_seat_ws_seat);
            txtSeatFrom = (TextView) itemView.findViewById(R.id.txt_seat_from);
            txtSeatTo = (TextView) itemView.findViewById(R.id.txt_seat_to);
            cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time and not stored when the holder is built,
                    // because a recycled holder is reused for different rows. It can be
                    // RecyclerView.NO_POSITION while the holder is not bound to data.
                    listener.setSeatInfo(getAdapterPosition());
                }
            });
        }
    }
}
