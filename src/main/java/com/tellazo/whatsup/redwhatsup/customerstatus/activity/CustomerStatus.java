package com.tellazo.whatsup.redwhatsup.customerstatus.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.customerstatus.adapter.CustomerStatusAdapter;
import com.tellazo.whatsup.redwhatsup.customerstatus.helper.CustomerStatusServiceManager;
import com.tellazo.whatsup.redwhatsup.customerstatus.model.CustomerStatusData;
import com.tellazo.whatsup.redwhatsup.customerstatus.model.CustomerStatusResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

/**
 * Block entries of one customer (extra "CustomerCode"). Tapping a blocked entry asks to unblock it
 * (CustomerStatusAdapter), which calls loadCustomerStatus again when the unblock succeeds.
 */
public class CustomerStatus extends BaseActivity {

    Context context;
    CommonUtils commonUtils;
    RecyclerView rvStatus;
    AppCompatTextView tvCustName, tvCustCode, tvSalesOffice;
    String customerCode;
    private CustomerStatusAdapter customerStatusAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_status);
        context = this;
        commonUtils = new CommonUtils(context);
        // This is null when the extra is absent. It is then shown and sent as is.
        customerCode = getIntent().getStringExtra("CustomerCode");
        toolbar("CUSTOMER STATUS");
        // This runs after customerCode is read, because it writes the code into tvCustCode.
        // bindData uses the views it finds.
        setInitViews();
        // The content layout shows while the first load is in flight.
        showContentUI(UI_FLAGS.CONTENT);
        loadCustomerStatus();
    }

    private void setInitViews() {
        rvStatus = findViewById(R.id.rv_customer_status);
        tvCustName = findViewById(R.id.tv_cs_customer_name);
        tvCustCode = findViewById(R.id.tv_cs_customer_code);
        tvSalesOffice = findViewById(R.id.tv_cs_sales_office);
        tvCustCode.setText(customerCode);
        rvStatus.setHasFixedSize(true);
        rvStatus.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    /**
     * Loads the block entries of the customer; also called by CustomerStatusAdapter after an
     * unblock.
     */
    public void loadCustomerStatus() {
        // Every listener path dismisses this dialog, so no outcome leaves the spinner up.
        commonUtils.showProgressDialog();
        CustomerStatusServiceManager.getStatusList(context, customerCode, new ServiceListener() {
            @Override
            public void onSuccess(Object result) {
                commonUtils.dismissProgressDialog();
                // A null body, as from a non-2xx reply, falls to the server error screen.
                CustomerStatusResponse response = (CustomerStatusResponse) result;
                if (response != null) {
                    // Status codes come as text. "200" with at least one row shows the rows. "200"
                    // with no rows, and "201", show the empty screen with Back. Any other code
                    // shows the server error screen with Retry.
                    if ("200".equals(response.getStatusCode())) {
                        CustomerStatusData data = response.getCustomerStatusData();
                        if (data != null && data.getStatusList() != null && data.getStatusList().size() > 0) {
                            showContentUI(UI_FLAGS.CONTENT);
                            bindData(data);
                        } else {
                            showContentUI(UI_FLAGS.EMPTY);
                        }
                    } else if ("201".equals(response.getStatusCode())) {
                        showContentUI(UI_FLAGS.EMPTY);
                    } else {
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }
                } else {
                    showContentUI(UI_FLAGS.SERVER_ERR);
                }
            }

            @Override
            public void onFailure(Object result) {
                commonUtils.dismissProgressDialog();
                showContentUI(UI_FLAGS.SERVER_ERR);
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                showContentUI(UI_FLAGS.INTERNET_ERR);
            }
        });
    }

    /**
     * A null name or sales office becomes "" for both the header and the adapter. A new adapter is
     * built on each load, so a reload after an unblock replaces every row.
     */
    private void bindData(CustomerStatusData data) {
        String name = data.getCustomerName() != null ? data.getCustomerName() : "";
        String salesOffice = data.getSalesOffice() != null ? data.getSalesOffice() : "";
        tvCustName.setText(name);
        tvSalesOffice.setText(salesOffice);
        customerStatusAdapter = new CustomerStatusAdapter(context, data.getStatusList(), customerCode,
                name, salesOffice, PreferenceUtils.getEmployeeName());
        rvStatus.setAdapter(customerStatusAdapter);
    }

    /*Hide or Show UI components*/
    private void showContentUI(UI_FLAGS flags) {
        View containerLayout = findViewById(R.id.ll_customer_status);
        View noDataLayout = findViewById(R.id.cl_no_data);
        AppCompatButton btnBack = findViewById(R.id.btn_no_data_back);
        // A new listener is set on each call, so the button follows the latest state: Back closes
        // the screen when empty, and Retry reloads on any error.
        btnBack.setOnClickListener(view -> {
            if (flags == UI_FLAGS.EMPTY) {
                finish();
            } else {
                loadCustomerStatus();
            }
        });

        if (flags == UI_FLAGS.CONTENT) {
            containerLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the size of both layouts in place.
            noDataLayout.setVisibility(View.INVISIBLE);
        } else {
            UIUtils.updateErrorUI(noDataLayout, flags);
            btnBack.setText(flags == UI_FLAGS.EMPTY ? "Back" : "Retry");
            containerLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
