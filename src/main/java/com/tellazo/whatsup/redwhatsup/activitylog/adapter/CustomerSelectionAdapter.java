/*
 * Lists customers from a search and, when one is tapped, sends the user to a screen chosen by the
 * action code given at construction. Binding fills the code, name, address, phone and mail fields,
 * and in review mode (action 13) marks customers already updated. The tap handler builds the
 * extras for the target screen. Action 13 goes first through verifyStatus, which may show a dialog
 * from showMessage before opening the review screen, and any unlisted action returns the chosen
 * customer to the calling selection screen instead.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.ActivityLogHistory;
import com.tellazo.whatsup.redwhatsup.activitylog.activity.CustomerSelection;
import com.tellazo.whatsup.redwhatsup.chequepending.activity.ChequePendingActivity;
import com.tellazo.whatsup.redwhatsup.customerstatus.activity.CustomerStatus;
import com.tellazo.whatsup.redwhatsup.dashboard.model.CustomerSearch;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusActivity;
import com.tellazo.whatsup.redwhatsup.paymentdue.activity.PaymentDue2;
import com.tellazo.whatsup.redwhatsup.preorder.activity.PreOrderAddress;
import com.tellazo.whatsup.redwhatsup.questionnaire.activity.UserReview;
import com.tellazo.whatsup.redwhatsup.threesixty.activity.ThreeSixtyActivity;
import com.tellazo.whatsup.util.IntentLaunchManager;

import java.util.ArrayList;

public class CustomerSelectionAdapter extends RecyclerView.Adapter<CustomerSelectionAdapter.CustomerHolder> {

    ArrayList<CustomerSearch> customers;
    Context context;
    LayoutInflater li;
    /**
     * Branch code and description, passed on unchanged to the preorder screen and in the selection
     * result.
     */
    String brCode, brDesc;
    /**
     * Fixed at construction; it decides both the updated marker during binding and where a tap
     * leads.
     */
    int action;
    /**
     * Codes compared in showMessage to pick the dialog text and buttons.
     */
    private final int ALLOWED = 0;
    private final int UPDATED = 1;
    private final int BLOCKED = 2;

    public CustomerSelectionAdapter(Context context, ArrayList<CustomerSearch> customers, String brCode, String brDesc, int action) {

        this.context = context;
        this.customers = customers;
        li = LayoutInflater.from(context);
        this.brCode = brCode;
        this.brDesc = brDesc;
        this.action = action;
    }

    @NonNull
    @Override
    public CustomerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = li.inflate(R.layout.customer_selection_item, parent, false);
        return new CustomerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerHolder holder, int position) {

        CustomerSearch cs = customers.get(position);
        holder.tvCustCode.setText(cs.getCUSTOMERCODE());
        holder.tvCustomer.setText(cs.getCUSTOMERNAME());
        holder.tvAddr1.setText(cs.getADDRESS1());
        // Address lines two and three share one view, e.g. "Park St" and "Sector 5" show as "Park
        // St, Sector 5"; city and pin code are joined with " - ".
        holder.tvAddr2.setText(cs.getADDRESS2() + ", " + cs.getADDRESS3());
        holder.tvAddr3.setText(cs.getCITY() + " - " + cs.getPINCODE());
        holder.tvPhone.setText("PHONE : " + cs.getPHONENUMBER());
        holder.tvEmail.setText("MAILID : " + cs.getMAILID());

        // The updated marker appears only when action is 13 and the updated flag is y or Y. The
        // else branch resets it because holders are reused across rows.
        if(this.action == 13 && cs.getUpdated().equalsIgnoreCase("y")){

            holder.tvUpdated.setVisibility(View.VISIBLE);
        }
        else{

            holder.tvUpdated.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    /**
     * Picks the review flow for the tapped customer. An allowed customer already updated gets a
     * confirmation dialog, and an allowed customer not yet updated opens the review screen
     * directly. A customer not allowed gets a blocking message. Both flags are matched against y
     * without regard to case.
     */
    private void verifyStatus(int position, Bundle b){

        if(customers.get(position).getAllowed().equalsIgnoreCase("y")){

            if(customers.get(position).getUpdated().equalsIgnoreCase("y")){

                showMessage(UPDATED, b);
            }
            else{

                IntentLaunchManager.routeToActivityBundleStack(context, UserReview.class, b);
            }
        }
        else{

            showMessage(BLOCKED, b);
        }
    }

    /**
     * Builds a one-off dialog. For BLOCKED it shows only an Ok button that closes it. UPDATED adds
     * Cancel, and its Ok opens the review screen with the same extras the tap built.
     */
    private void showMessage(int type, Bundle b){

        String message = "";

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if(type == BLOCKED){

            message = "User is not authorized to update.";
        }
        else if(type == UPDATED){

            message = "Are you sure you want to update?";
            builder.setNegativeButton("Cancel", (dialog, which) -> {

                    dialog.dismiss();
            });
        }

        builder.setMessage(message);
        builder.setPositiveButton("  Ok  ", (dialog, which) -> {

                if(type == BLOCKED){
                    dialog.dismiss();
                }
                else{
                    IntentLaunchManager.routeToActivityBundleStack(context, UserReview.class, b);
                }

        });

        builder.create().show();
    }

    /**
     * Appends a further batch of results: a null batch is ignored, a missing list is created
     * first, and all rows are rebound afterwards.
     */
    public void addRecords(ArrayList<CustomerSearch> customers) {
        if (customers != null) {
            if (this.customers == null)
                this.customers = new ArrayList<>();
            this.customers.addAll(customers);
            notifyDataSetChanged();
        }
    }

    /**
     * Row holder; its constructor also installs the tap handler, which reads the customer at the
     * holder's current adapter position.
     */
    class CustomerHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvCustomer, tvCustCode, tvAddr1, tvAddr2, tvAddr3, tvContact, tvPhone, tvEmail, tvUpdated;

        public CustomerHolder(View itemView) {
            super(itemView);


            tvCustomer = itemView.findViewById(R.id.lbl_customer);
            tvCustCode = itemView.findViewById(R.id.lbl_customer_code);
            tvAddr1 = itemView.findViewById(R.id.lbl_addr1);
            tvAddr2 = itemView.findViewById(R.id.lbl_addr2);
            tvAddr3 = itemView.findViewById(R.id.lbl_addr3);
            tvContact = itemView.findViewById(R.id.lbl_contact);
            tvPhone = itemView.findViewById(R.id.lbl_phone);
            tvEmail = itemView.findViewById(R.id.lbl_email);
            tvUpdated = itemView.findViewById(R.id.lbl_updated);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = getAdapterPosition();

                    // i1 carries the full selection: code, name, branch, action and the customer
                    // object. It is used only in the final branch, which sets it as the OK result
                    // of the CustomerSelection screen and finishes that screen, so that branch
                    // needs the context to be that activity.
                    Intent i1 = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("customercode", customers.get(pos).getCUSTOMERCODE());
                    bundle.putString("customername", customers.get(pos).getCUSTOMERNAME());
                    bundle.putString("brcode", brCode);
                    bundle.putString("brdesc", brDesc);
                    bundle.putInt("action", action);
                    bundle.putSerializable("selected_customers", customers.get(pos));
                    i1.putExtras(bundle);

                    // b is the smaller bundle handed to the destination screens, keyed
                    // "CustomerCode" with capitals, unlike the lowercase keys in i1.
                    Bundle b = new Bundle();
                    b.putString("CustomerCode", customers.get(pos).getCUSTOMERCODE());

                    // Each listed action opens its own screen; for example action 8 opens
                    // PaymentDue2 with just the customer code.
                    if (action == 5) {

                        IntentLaunchManager.routeToActivityBundleStack(context, OrderStatusActivity.class, b);
                    }
                    else if (action == 8) {

                        IntentLaunchManager.routeToActivityBundleStack(context, PaymentDue2.class, b);
                    }
                    else if (action == 9) {

                        IntentLaunchManager.routeToActivityBundleStack(context, ChequePendingActivity.class, b);
                    }
                    else if (action == 10) {

                        // Only the preorder screen also gets the branch details and the whole
                        // customer object, which are added to b here.
                        b.putString("brcode", brCode);
                        b.putString("brdesc", brDesc);
                        b.putSerializable("selected_customers", customers.get(pos));
                        IntentLaunchManager.routeToActivityBundleStack(context, PreOrderAddress.class, b);
                    }
                    else if(action == 13){

                        verifyStatus(pos, b);
                    }
                    else if(action == 14){

                        IntentLaunchManager.routeToActivityBundleStack(context, ActivityLogHistory.class, b);
                    }
                    else if(action == 16){

                        IntentLaunchManager.routeToActivityBundleStack(context, CustomerStatus.class, b);
                    }
                    else if(action == 100){

                        IntentLaunchManager.routeToActivityBundleStack(context, ThreeSixtyActivity.class, b);
                    }
                    else{

                        ((CustomerSelection) context).setResult(Activity.RESULT_OK, i1);
                        ((CustomerSelection) context).finish();
                    }
                }

            });



        }
    }
}
