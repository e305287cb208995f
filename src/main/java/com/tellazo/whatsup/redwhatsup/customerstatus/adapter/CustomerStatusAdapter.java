/*
 * Lists a customer's block entries, each status coloured green for open and red otherwise, and
 * lets a tap on a blocked row release that block after the user confirms. A tap goes from
 * StatusHolder's click listener to showConfirmationDialog, then on OK to callStatusUpdate.
 * callStatusUpdate sends an unblock request through CustomerStatusServiceManager while a progress
 * dialog is shown. On a success message the hosting CustomerStatus activity reloads the list, so
 * this adapter must be created with that activity as its context.
 */
package com.tellazo.whatsup.redwhatsup.customerstatus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.customerstatus.activity.CustomerStatus;
import com.tellazo.whatsup.redwhatsup.customerstatus.helper.CustomerStatusServiceManager;
import com.tellazo.whatsup.redwhatsup.customerstatus.model.CustomerStatusItem;
import com.tellazo.whatsup.redwhatsup.customerstatus.model.CustomerUnBlockRequest;
import com.tellazo.whatsup.redwhatsup.customerstatus.model.CustomerUnBlockResponse;
import com.tellazo.whatsup.utils.CommonUtils;

import java.util.ArrayList;

public class CustomerStatusAdapter extends RecyclerView.Adapter<CustomerStatusAdapter.StatusHolder> {

    /**
     * Same list object the caller passed in; positions from the click listener index straight into
     * it.
     */
    ArrayList<CustomerStatusItem> statusList;
    Context context;
    String user, custCode, custName, salesOff;
    AlertDialog adConfirm;
    CommonUtils commonUtils;
    LayoutInflater li;

    /**
     * The customer code and user name passed here fill every unblock request this adapter sends.
     */
    public CustomerStatusAdapter(Context context, ArrayList<CustomerStatusItem> list, String customerCode
            , String customerName, String salesOffice, String userName) {
        statusList = list;
        this.context = context;
        custCode = customerCode;
        custName = customerName;
        salesOff = salesOffice;
        user = userName;
        li = LayoutInflater.from(context);
        commonUtils = new CommonUtils(context);
    }

    @Override
    public StatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = li.inflate(R.layout.customer_status_item, parent, false);
        StatusHolder statusHolder = new StatusHolder(row);

        return statusHolder;
    }

    @Override
    public void onBindViewHolder(StatusHolder holder, int position) {
        CustomerStatusItem statusObj = statusList.get(position);
        holder.tvDesc.setText(statusObj.getBlockDesc());
        holder.tvId.setText(statusObj.getBlockId());
        holder.tvStatus.setText(statusObj.getStatus());
        // The status is trimmed and compared without case, so " open " and "Open" turn green,
        // while "Blocked" or any other text turns red.
        if (statusObj.getStatus().trim().equalsIgnoreCase("OPEN"))
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_green));
        else
            holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.text_red));
    }

    @Override
    public int getItemCount() {
        return statusList.size();
    }

    /**
     * Show confirmation dialog
     *
     * @param position is selected index value
     */
    private void showConfirmationDialog(final int position) {
        // Only rows whose status equals "Blocked" (any case, not trimmed) open a dialog; taps on
        // other rows do nothing.
        if ("Blocked".equalsIgnoreCase(statusList.get(position).getStatus())) {
            CustomerStatusItem res = statusList.get(position);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setTitle("Block ID : " + res.getBlockId());
            dialogBuilder.setMessage("Are you sure you want to unblock the id ?");
            // The request is started before dismissing; position is the row captured when the
            // dialog was built.
            dialogBuilder.setPositiveButton("  Ok  ", (dialog, whichButton) -> {
                callStatusUpdate(position);
                dialog.dismiss();
            });
            dialogBuilder.setNegativeButton("Cancel", (dialog, whichButton) -> dialog.dismiss());
            AlertDialog alertDialog = dialogBuilder.create();
            // Touching outside the dialog does not close it, so the user has to choose OK or
            // Cancel.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    /**
     * Builds the unblock request from the row's block id plus the stored customer code and user.
     * Each listener callback dismisses the progress dialog shown here.
     */
    private void callStatusUpdate(int position) {
        CustomerUnBlockRequest rs = new CustomerUnBlockRequest();
        rs.setBlockId(statusList.get(position).getBlockId());
        rs.setCustomerCode(custCode);
        rs.setReleasedUserId(user);

        commonUtils.showProgressDialog();
        CustomerStatusServiceManager.updateCustomerStatus(context, rs, new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                commonUtils.dismissProgressDialog();
                // A null body only dismisses the progress dialog, with no toast.
                if (object != null) {
                    CustomerUnBlockResponse response = (CustomerUnBlockResponse) object;
                    if (response != null && response.getData() != null && response.getData().getStatus() != null) {
                        String message = response.getData().getStatus();
                        // Success is detected by text, e.g. "Customer Successfully Unblocked"
                        // lowercases to a string containing "successfully unblock", which triggers
                        // a reload and a toast.
                        if (message.trim().toLowerCase().contains("successfully unblock")) {
                            // Casting here fails with ClassCastException if the adapter was built
                            // with any context other than a CustomerStatus activity.
                            CustomerStatus customerStatus = (CustomerStatus) context;
                            customerStatus.loadCustomerStatus();
                            BaseActivity.shortToast(context, message);
                        } else if (message.trim().length() > 0) {
                            BaseActivity.shortToast(context, message);
                        } else {
                            BaseActivity.shortToast(context, "Customer UnBlock Failed!!");
                        }
                    } else {
                        BaseActivity.shortToast(context, "Customer UnBlock Failed!!");
                    }
                }
            }

            @Override
            public void onFailure(Object object) {
                // Failures and a missing network only close the progress dialog; no message is
                // shown here.
                commonUtils.dismissProgressDialog();
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
            }
        });
    }

    /*------------Viewholder class-------------*/
    class StatusHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvId, tvDesc, tvStatus;

        public StatusHolder(View itemView) {
            super(itemView);
            tvStatus = (AppCompatTextView) itemView.findViewById(R.id.lbl_status);
            tvId = (AppCompatTextView) itemView.findViewById(R.id.lbl_blk_id);
            tvDesc = (AppCompatTextView) itemView.findViewById(R.id.lbl_blk_desc);

            // Row click asks for unblock confirmation
            itemView.setOnClickListener((View v) -> {
                // NO_POSITION means the row is no longer bound to an item, so using it would index
                // outside the list.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                showConfirmationDialog(position);
            });
        }
    }
}
