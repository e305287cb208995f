/*
 * Lists weekly payment-due entries from ShipmentTrackingBean items, showing each bean's order
 * number as the week name and its invoice number, parsed as a double and formatted with a rupee
 * prefix, as the week value. The constructor also keeps a customer code and an SOS status and
 * description that are never displayed but are forwarded on tap. A tap goes through only when
 * CommonMethod.listAccess() returns true, and then starts PaymentCommitmentDue with a bundle
 * holding the 1-based week number, the row's raw value and name, and the three stored strings.
 */
package com.tellazo.whatsup.redwhatsup.paymentdue.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.redwhatsup.paymentdue.activity.PaymentCommitmentDue;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.ShipmentTrackingBean;
import com.tellazo.whatsup.utils.CommonMethod;

import java.util.List;

public class PaymentDueAdapter extends RecyclerView.Adapter<PaymentDueAdapter.PaymentHolder>
{
    private Context mContext;
    private List<ShipmentTrackingBean> trackingBeanList;
    /**
     * Shared by every row and only passed along to the next screen.
     */
    private String customerCode,sosStatus,sosDescription;
    private CommonMethod commonMethod;

    public PaymentDueAdapter(Context context, String CustomerCode, List<ShipmentTrackingBean> trackingBeans, String sosStatus,String
            sosDescription) {
        this.mContext = context;
        trackingBeanList = trackingBeans;
        // Created once from the constructor context; its listAccess() result gates every row tap.
        commonMethod=new CommonMethod(context);
        this.sosStatus=sosStatus;
        this.sosDescription=sosDescription;
        customerCode=CustomerCode;
    }

    @NonNull
    @Override
    public PaymentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_payment_due, parent, false);
        return new PaymentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentHolder holder, int position) {

        holder.mTextWeekName.setText(trackingBeanList.get(position).getOrderNum());
        // The invoice-number text holds the week's amount and must parse as a double: null throws
        // NullPointerException and non-numeric text NumberFormatException, neither caught here.
        double opareaw2double = Double.parseDouble(trackingBeanList.get(position).getInvoiceNum());
        String amount="₹ "+BaseActivity.isValidNumberFormat().format(opareaw2double);
        holder.mTextWeekValue.setText(amount);
        // Captured when the row is bound and reused by the listener, so the index sent is the one
        // the row had at bind time.
        int pos = holder.getAdapterPosition();
        holder.mTotalLayout.setOnClickListener(view -> {
            if (commonMethod.listAccess()) {
                Bundle bundle = new Bundle();
                // The week number is one-based: the row at index 0 sends "1", index 2 sends "3".
                bundle.putString("week", String.valueOf(pos + 1));
                // The raw unformatted string is sent, not the "₹ ..." text shown in the row.
                bundle.putString("weekValue", trackingBeanList.get(pos).getInvoiceNum());
                bundle.putString("weekName", trackingBeanList.get(pos).getOrderNum());
                bundle.putString("CustomerCode", customerCode);
                bundle.putString("sos_ststus", sosStatus);
                bundle.putString("sos_description", sosDescription);
                Intent intent = new Intent(mContext, PaymentCommitmentDue.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return trackingBeanList.size();
    }

    class PaymentHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout mTotalLayout;
        private AppCompatTextView mTextWeekName, mTextWeekValue;

        private PaymentHolder(@NonNull View itemView) {
            super(itemView);
            // Each new holder overwrites the adapter's shared mContext with the row view's
            // context, so after the first row is created, taps start the activity from that
            // context instead of the constructor's.
            mContext = itemView.getContext();
            mTotalLayout = itemView.findViewById(R.id.totallayout);
            mTextWeekName = itemView.findViewById(R.id.text_week_name);
            mTextWeekValue = itemView.findViewById(R.id.text_week_value);
        }
    }
}
