package com.tellazo.whatsup.redwhatsup.helpdesk.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.helpdesk.activity.HelpDeskActivityStatus;
import com.tellazo.whatsup.redwhatsup.helpdesk.model.TicketHistoryData;

import java.util.ArrayList;

/**
 * Shows the user's helpdesk tickets; tapping a row opens HelpDeskActivityStatus for that ticket.
 */
public class TicketHistoryAdapter extends RecyclerView.Adapter<TicketHistoryAdapter.TicketHolder> {

    Context context;
    String userId;
    ArrayList<TicketHistoryData> ticketList;
    LayoutInflater li;

    /**
     * ticketList must not be null, because getItemCount reads its size. The list is kept rather
     * than copied, so addRecords also grows the caller's list.
     */
    public TicketHistoryAdapter(Context context, String userId, ArrayList<TicketHistoryData> ticketList) {
        this.context = context;
        this.userId = userId;
        this.ticketList = ticketList;
        li = LayoutInflater.from(context);
    }

    @Override
    public TicketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = li.inflate(R.layout.ticket_history_item, parent, false);
        return new TicketHolder(view);
    }

    @Override
    public void onBindViewHolder(TicketHolder holder, int position) {
        TicketHistoryData item = ticketList.get(position);
        holder.tvTicketNo.setText(item.getTicketNumber());
        holder.tvRaiseDate.setText(item.getTicketRaiseDate());
        holder.tvStatus.setText(item.getStatus());
        holder.tvDescription.setText(item.getDescription());
        // Open tickets in orange, completed ones (waiting for feedback) in green, closed in grey.
        String status = item.getStatus() != null ? item.getStatus().trim() : "";
        // The status is trimmed and compared without case, so " closed " turns grey too. Any other
        // text, empty or null included, turns orange.
        if (status.equalsIgnoreCase("Completed")) {
            // The colours are opaque ARGB ints. Without the leading FF alpha byte the text would
            // be transparent.
            holder.tvStatus.setTextColor(0xFF2E7D32);
        } else if (status.equalsIgnoreCase("Closed")) {
            holder.tvStatus.setTextColor(0xFF757575);
        } else {
            holder.tvStatus.setTextColor(0xFFEF6C00);
        }
    }

    @Override
    public int getItemCount() {
        return ticketList.size();
    }

    /**
     * Appends the next page to the end of the list.
     */
    public void addRecords(ArrayList<TicketHistoryData> ticketList) {
        // A null or empty page changes nothing and triggers no redraw.
        if (ticketList != null && ticketList.size() > 0) {
            this.ticketList.addAll(ticketList);
            // Rows are only appended, so existing rows keep their positions.
            notifyDataSetChanged();
        }
    }

    /**
     * Passes the ticket in the extras HelpDeskActivityStatus reads; the user id goes as
     * "CustomerCode", which the feedback is sent for. Null texts are sent as "".
     */
    private void openTicketStatus(int position) {
        // The keys must match what HelpDeskActivityStatus reads, letter for letter.
        TicketHistoryData item = ticketList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("STATUS", valueOf(item.getStatus()));
        bundle.putString("TICKET_NUM", valueOf(item.getTicketNumber()));
        bundle.putString("MOBILE_NUM", valueOf(item.getPhoneNumber()));
        bundle.putString("HP_DESC", valueOf(item.getDescription()));
        bundle.putString("HP_COMMNETS", valueOf(item.getHelpDeskComments()));
        bundle.putString("HP_FEED_BACK", valueOf(item.getFeedbackComments()));
        // The star rating goes out as trimmed text, not as a number.
        bundle.putString("HP_RATING_BAR", valueOf(item.getFeedbackStar()));
        bundle.putString("CustomerCode", userId);

        Intent intent = new Intent(context, HelpDeskActivityStatus.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * This trims as well as replacing null, so " 4 " becomes "4".
     */
    private String valueOf(String text) {
        return text != null ? text.trim() : "";
    }

    class TicketHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvTicketNo;
        AppCompatTextView tvRaiseDate;
        AppCompatTextView tvStatus;
        AppCompatTextView tvDescription;

        public TicketHolder(View itemView) {
            super(itemView);
            tvTicketNo = itemView.findViewById(R.id.tv_ticket_no);
            tvRaiseDate = itemView.findViewById(R.id.tv_ticket_raise_date);
            tvStatus = itemView.findViewById(R.id.tv_ticket_status);
            tvDescription = itemView.findViewById(R.id.tv_ticket_desc);

            // The position is read at click time, so it stays right after more pages are added.
            itemView.setOnClickListener(v -> {
                // NO_POSITION occurs while the adapter updates, and such a tap is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                openTicketStatus(position);
            });
        }
    }
}
