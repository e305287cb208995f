/*
 * Shows the status history of one sale order in a list. The order number comes from the intent and
 * is shown as "SALE ORDER NO : <number>" in the header. OrderStatusServiceManager loads the
 * history behind a progress dialog, and the result is either bound to OrderStatusInfoAdapter or
 * replaced by an empty or error screen. On that screen the button closes the activity for an empty
 * result, and for server or connection errors it calls loadOrderStatusInfo again.
 */
package com.tellazo.whatsup.redwhatsup.orderstatus.activity;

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
import com.tellazo.whatsup.redwhatsup.orderstatus.adapter.OrderStatusInfoAdapter;
import com.tellazo.whatsup.redwhatsup.orderstatus.helper.OrderStatusServiceManager;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderStatusInfoItem;
import com.tellazo.whatsup.redwhatsup.orderstatus.model.OrderStatusInfoResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class OrderStatusInfo extends BaseActivity {


    RecyclerView rvStatus;
    AppCompatTextView tvSlNo;

    Context context;
    CommonUtils commonUtils;
    String orderNo;
    private OrderStatusInfoAdapter orderStatusInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status_info);
        // This works before setInitViews and before context is set, because showContentUI finds
        // its own views and does not use context.
        showContentUI(UI_FLAGS.CONTENT);
        context = this;
        commonUtils = new CommonUtils(context);
        orderNo = getIntent().getStringExtra("order");
        toolbar("ORDER STATUS");
        setInitViews();
        loadOrderStatusInfo();
    }

    private void setInitViews() {
        rvStatus = findViewById(R.id.rv_status_list);
        tvSlNo = findViewById(R.id.tv_sl_no);
        tvSlNo.setText(String.format("SALE ORDER NO : %s", orderNo));

    }
    private void loadOrderStatusInfo() {
        commonUtils.showProgressDialog();
        // Every callback dismisses the progress dialog before changing the visible state.
        OrderStatusServiceManager.getOrderStatusInfo(context, orderNo, new ServiceListener() {
            @Override
            public void onSuccess(Object result) {
                commonUtils.dismissProgressDialog();
                // Casting a null result is allowed in Java, and a null result is treated as a
                // server error below.
                OrderStatusInfoResponse orderStatusInfoResponse = (OrderStatusInfoResponse) result;
                if(orderStatusInfoResponse!=null){
                    // "200" with a non-empty list shows the content. "200" with a null or empty
                    // list and "201" both show the empty state, and any other code shows a server
                    // error.
                    if("200".equals(orderStatusInfoResponse.getStatusCode()) ){
                        if(orderStatusInfoResponse.getData() != null && orderStatusInfoResponse.getData().size()>0){
                            showContentUI(UI_FLAGS.CONTENT);
                            bindData(orderStatusInfoResponse.getData());
                        } else {
                            showContentUI(UI_FLAGS.EMPTY);
                        }
                    } else if("201".equals(orderStatusInfoResponse.getStatusCode())){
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
     * Called after each successful load, so a retry that succeeds replaces the previous adapter.
     */
    private void bindData(ArrayList<OrderStatusInfoItem> data){
        rvStatus.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        rvStatus.setLayoutManager(layoutManager);
        orderStatusInfoAdapter = new OrderStatusInfoAdapter(context, data);
        rvStatus.setAdapter(orderStatusInfoAdapter);
    }
    /*Hide or Show UI components*/
    private void showContentUI(UI_FLAGS flags) {

        View containerLayout = findViewById(R.id.rl_status);
        View noDataLayout = findViewById(R.id.cl_no_data);
        AppCompatButton btnBack = findViewById(R.id.btn_no_data_back);
        // The lambda keeps the flag from this call. For CONTENT or SHIMMER the button does
        // nothing, for EMPTY it closes the screen, and for either error flag it reloads.
        btnBack.setOnClickListener(view -> {
            if(flags==UI_FLAGS.EMPTY){
                finish();
            } else  if(flags == UI_FLAGS.SERVER_ERR || flags == UI_FLAGS.INTERNET_ERR) {
                loadOrderStatusInfo();
            }
        });

        if (flags == UI_FLAGS.CONTENT) {
            containerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
        } else if (flags == UI_FLAGS.SHIMMER) {
            containerLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
        } else {
            // Both branches update the error layout, but only error flags relabel the button as
            // "Retry" to match its reload action.
            if(flags==UI_FLAGS.EMPTY){
                UIUtils.updateErrorUI(noDataLayout, flags);
            } else {
                 UIUtils.updateErrorUI(noDataLayout, flags);
                 btnBack.setText("Retry");
            }
            noDataLayout.invalidate();
            containerLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

    }
}
