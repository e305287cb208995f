/*
 * Shows a list of hold and status entries for one order. Each row has the hold text and the
 * status, plus a user row and a date row; both are shown only when the entry's user id is not
 * blank. getFormattedDate turns the entry's compact date and time strings into readable text,
 * using the two SimpleDateFormat fields as parsers and a new formatter on each call. The list
 * passed in is kept by reference, and its size gives the row count.
 */
package com.tellazo.whatsup.redwhatsup.orderstatus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderStatusInfoItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderStatusInfoAdapter extends RecyclerView.Adapter<OrderStatusInfoAdapter.OrderStatusInfoHolder> {
    Context context;
    ArrayList<OrderStatusInfoItem> statusList;
    LayoutInflater li;

    /**
     * Parsers for the joined date-and-time string and for the date alone. SimpleDateFormat is
     * lenient by default, so out-of-range digits roll over into the next unit instead of throwing.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");

    public OrderStatusInfoAdapter(Context context, ArrayList<OrderStatusInfoItem> statusList) {
        this.context = context;
        this.statusList = statusList;
        li = LayoutInflater.from(context);
    }

    @Override
    public OrderStatusInfoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View viewItem = li.inflate(R.layout.order_status_info_item, viewGroup, false);
        return new OrderStatusInfoHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(OrderStatusInfoHolder holder, int index) {
        OrderStatusInfoItem item = statusList.get(index);

        holder.tvHold.setText(item.getzAppHold());
        holder.tvStatus.setText(item.getStatus());
        // A user id that is empty or only whitespace hides the user row.
        if (item.getzUserId().trim().length() > 0) {
            holder.llUser.setVisibility(View.VISIBLE);
            holder.tvUser.setText(item.getzUserId());
        } else {
            holder.llUser.setVisibility(View.GONE);
        }

        // The date row uses the same user-id test, so an entry without a user shows no date even
        // when date and time are filled.
        if (item.getzUserId().trim().length() > 0) {
            holder.llDate.setVisibility(View.VISIBLE);
            holder.tvDate.setText(getFormattedDate(item.getDate(), item.getTime()));
        } else {
            holder.llDate.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    class OrderStatusInfoHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvHold, tvStatus;
        AppCompatTextView tvUser, tvDate;
        LinearLayout llUser, llDate;

        public OrderStatusInfoHolder(View itemView) {
            super(itemView);
            llUser = itemView.findViewById(R.id.ll_user);
            llDate = itemView.findViewById(R.id.ll_date);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvUser = itemView.findViewById(R.id.tv_user);
            tvStatus = itemView.findViewById(R.id.tv_hold_status);
            tvHold = itemView.findViewById(R.id.tv_hold);
        }
    }

    // Date is yyyyMMdd and time HHmmss; time is shown only when it has six digits
    private String getFormattedDate(String odataDate, String time) {

        // Eight date digits and six time digits are parsed together and printed as yyyy-MM-dd
        // HH:mm, which drops the seconds. Any parse failure gives an empty string instead of an
        // exception.
        if (odataDate.length() == 8 && time.length() == 6) {
            try {
                Date date = sdf1.parse(odataDate + time);
                // This local formatter hides the field of the same name and is only used for
                // output.
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                return sdf2.format(date);
            } catch (ParseException e) {
                return "";
            }
        } else if (odataDate.length() == 8) {
            try {
                // Only the date is parsed here, so a time string of any other length does not
                // change the result.
                Date date = sdf2.parse(odataDate);
                // Output drops the time entirely and prints just yyyy-MM-dd.
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                return sdf2.format(date);
            } catch (ParseException e) {
                return "";
            }
        } else {
            // A date string that is not eight characters long gives an empty string, whatever the
            // time holds.
            return "";
        }
    }

}
