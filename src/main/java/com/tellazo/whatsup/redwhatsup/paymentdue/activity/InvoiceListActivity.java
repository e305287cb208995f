/*
 * Displays a customer's overdue invoices in a vertical list. onCreate reads a serialized list of
 * payment-due rows and a week string from the intent. paymentDueApi then shows the first row's
 * customer name and passes the list to initViews, which binds an InvoiceAdapter to the
 * RecyclerView. When called as a ServiceListener, onSuccess rebuilds the same view from a
 * PaymentDueResponse, while onFailure and onError close the progress dialog and show a toast.
 */
package com.tellazo.whatsup.redwhatsup.paymentdue.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.paymentdue.adapter.InvoiceAdapter;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.PaymentDueDetail;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.PaymentDueResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;

import java.util.ArrayList;

public class InvoiceListActivity extends BaseActivity implements ServiceListener {
    private Context mContext;
    private TextView mCustomerName;
    /**
     * Holds the rows from the intent's "summary" extra; it is null when there are no extras, and
     * paymentDueApi replaces a null with an empty list.
     */
    private ArrayList<PaymentDueDetail> arrayList;
    /**
     * Read from the "CustomerCode" extra, falling back to an empty string when the key is absent.
     */
    String customerCode;
    String userID;
    private CommonUtils commonUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        mContext = this;
        commonUtils = new CommonUtils(mContext);
        PreferenceUtils.loadPreferences(mContext);
        userID = PreferenceUtils.getEmployeeName();

        mCustomerName = (TextView) findViewById(R.id.txt_cust_name);
        toolbar("OVERDUE INVOICE");

        Bundle extras =  getIntent().getExtras();
         // The unchecked cast expects the "summary" extra to be a serializable ArrayList of
         // PaymentDueDetail; a missing key gives null.
         arrayList = extras != null ? (ArrayList<PaymentDueDetail>) extras.getSerializable("summary") : null;

      // Without extras, paymentDueApi is never called, so no adapter is set and the name text is
      // left as the layout defines it.
      if (extras != null) {
        String week = extras.getString("week");
          customerCode = extras.getString("CustomerCode","");
        // A missing week is passed on as a single space.
        if (week == null) {
            paymentDueApi(" ");
        } else {
            paymentDueApi(week);
        }
    }
    }

    // Shows the summary passed in the intent; the week is not used here.
    private void paymentDueApi(String week) {
        // A null summary list is shown as an empty one; the name is set only when a row exists.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        if (!arrayList.isEmpty()) {
            mCustomerName.setText(arrayList.get(0).getCustomerName());
        }
        initViews(arrayList);
    }

    /**
     * Each call creates a new layout manager and a new InvoiceAdapter, so calling it again, as
     * onSuccess does, replaces whatever rows were shown.
     */
    private void initViews(ArrayList<PaymentDueDetail> arrayList) {
        RecyclerView recyclerView = findViewById(R.id.invoice_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        InvoiceAdapter adapter = new InvoiceAdapter(this, arrayList);
        recyclerView.setAdapter(adapter);
    }

    public void menuBack(View v) {
        setMenuBack(v.getContext());
    }

    @Override
    public void onSuccess(Object object) {
        // The dialog is dismissed before anything else, so it closes on every outcome, including
        // each toast below.
        commonUtils.dismissProgressDialog();
        PaymentDueResponse response = (PaymentDueResponse) object;
        if (response != null) {
            // Codes "200" and "201" are handled alike: a non-empty detail list sets the name from
            // its first row and replaces the shown rows, while an empty list, any other code or a
            // null response only shows a toast.
            switch (response.getStatusCode()) {
                case "200":
                    // Copying into a new ArrayList gives the adapter a list separate from the one
                    // held by the response.
                    ArrayList<PaymentDueDetail> paymentDueDetailArrayList = new ArrayList<>(response.getData().getDetail());
                    if (paymentDueDetailArrayList.size() > 0) {
                        mCustomerName.setText(paymentDueDetailArrayList.get(0).getCustomerName());
                        initViews(paymentDueDetailArrayList);
                    } else {
                        shortToast(mContext, "No Records Found!");
                    }
                    break;
                case "201":
                    ArrayList<PaymentDueDetail> paymentDueDetailArrayList1 = new ArrayList<>(response.getData().getDetail());
                    if (paymentDueDetailArrayList1.isEmpty()) {
                        shortToast(mContext, "No Records Found!");
                    } else {
                        mCustomerName.setText(paymentDueDetailArrayList1.get(0).getCustomerName());
                        initViews(paymentDueDetailArrayList1);
                    }
                    break;
                default:
                    shortToast(mContext, "No Records Found!");
                    break;
            }
        } else {
            shortToast(mContext, "No Records Found!");
        }
    }

    @Override
    public void onFailure(Object object) {
        commonUtils.dismissProgressDialog();
        shortToast(mContext, "Unable to connect to server.");
    }

    @Override
    public void onError() {
        commonUtils.dismissProgressDialog();
        shortToast(mContext, "Please check your internet connection.");
    }
}
