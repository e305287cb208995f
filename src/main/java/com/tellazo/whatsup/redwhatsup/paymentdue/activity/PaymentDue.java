/*
 * Shows a customer's payment dues: the overall overdue and invoice totals, plus a list of five
 * week buckets taken from the first header of the payment-due response. On create it reads
 * CustomerCode from the intent and asks PaymentDueManager for dues with an empty week, with this
 * activity as the listener. onSuccess maps the response status to the content view or to the
 * no-data panel through showContentUI. Tapping the totals block opens PaymentCommitmentDue with
 * only the customer code.
 */
package com.tellazo.whatsup.redwhatsup.paymentdue.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.paymentdue.adapter.PaymentDueAdapter;
import com.tellazo.whatsup.redwhatsup.paymentdue.helper.PaymentDueManager;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.PaymentDueHeader;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.PaymentDueResponse;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.ShipmentTrackingBean;
import com.tellazo.whatsup.util.IntentLaunchManager;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.util.ArrayList;

public class PaymentDue extends BaseActivity implements ServiceListener {
    private Context mContext;
    private AppCompatTextView mOverallAmount, mInvoiceAmount;
    private CommonUtils commonUtils;
    String customerCode;
    /**
     * Five slots that match, by index, the five labels in prepareData; they are filled from week1
     * to week4 and then mGreater4.
     */
    private String[] weekValues = new String[]{"", "", "", "", ""};
    String sosStatus;
    String sosDescription;
    String userId;
    private LinearLayout totalLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_due_new);
        // Content is shown at once, before any data arrives, and the network callbacks may switch
        // it to the no-data panel later.
        showContentUI(UI_FLAGS.CONTENT);
        mContext = this;
        commonUtils = new CommonUtils(mContext);
        PreferenceUtils.loadPreferences(mContext);
        userId = PreferenceUtils.getEmployeeName();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            customerCode = extras.getString("CustomerCode", "");
        } else {
            customerCode = "";
        }

        toolbar("PAYMENT DUES");
        setInitViews();
    }

    private void setInitViews() {
        totalLayout = (LinearLayout)findViewById(R.id.total_layout);
        ImageView overdueImage = (ImageView)findViewById(R.id.overdue_image);
        overdueImage.setColorFilter(Color.WHITE);

        // Only CustomerCode is passed, so PaymentCommitmentDue sees a single extra and loads with
        // an empty week and no week row.
        totalLayout.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("CustomerCode", customerCode);
            IntentLaunchManager.routeToActivityBundleStack(mContext, PaymentCommitmentDue.class, bundle);
        });
        mOverallAmount = (AppCompatTextView) findViewById(R.id.text_overall_amount);
        mInvoiceAmount = (AppCompatTextView) findViewById(R.id.text_invoice_amount);
        callPaymentApi();
    }

    public void menuBack(View view) {
        setMenuBack(view.getContext());
    }

    private void callPaymentApi() {
        commonUtils.showProgressDialog();
        // This is the same call PaymentCommitmentDue makes when it has no week: an empty week
        // string.
        PaymentDueManager.getPaymentDueServiceCall(customerCode, "", mContext,this);
    }

   @Override
    public void onSuccess(Object result) {

        commonUtils.dismissProgressDialog();
        PaymentDueResponse response = (PaymentDueResponse) result;

        if (response != null) {
            String statusCode = response.getStatusCode();
            // A null status becomes "", because a switch on a null String throws
            // NullPointerException.
            if (statusCode == null) {
                statusCode = "";
            }
            // A missing or empty header list forces "201", so the 200 branch can always read
            // header 0.
            if(response.getData().getHeader() == null || response.getData().getHeader().size()<=0)
               statusCode = "201";
            switch (statusCode) {
                case "200":
                    showContentUI(UI_FLAGS.CONTENT);
                    totalLayout.setVisibility(View.VISIBLE);
                    weekValues[0] = String.valueOf(response.getData().getHeader().get(0).getWeek1());
                    weekValues[1] = String.valueOf(response.getData().getHeader().get(0).getWeek2());
                    weekValues[2] = String.valueOf(response.getData().getHeader().get(0).getWeek3());
                    weekValues[3] = String.valueOf(response.getData().getHeader().get(0).getWeek4());
                    weekValues[4] = String.valueOf(response.getData().getHeader().get(0).getmGreater4());

                    mOverallAmount.setText("\u20B9 " + isValidNumberFormat().format(response.getData().getHeader().get(0).getTotalOverDue()));
                    mInvoiceAmount.setText("\u20B9 " + isValidNumberFormat().format(response.getData().getHeader().get(0).getTotalInvoiceValue()));
                    // The SOS status and description are handed to the adapter for its rows.
                    sosStatus = response.getSosStatus();
                    sosDescription = response.getSosDescription();
                    bindRecyclerViews(sosStatus, sosDescription);

                    break;
                case "201":
                    showContentUI(UI_FLAGS.EMPTY);
                    break;
                default:
                    shortToast(mContext, "Unable to connect to server.");
                    // SERVER_ERR shows the no-data panel in showContentUI.
                    showContentUI(UI_FLAGS.SERVER_ERR);
                    break;
            }
        } else {
            // A null response shows the server-error panel but, unlike the default branch, shows
            // no toast.
            showContentUI(UI_FLAGS.SERVER_ERR);
        }
    }

    @Override
    public void onFailure(Object result) {
        commonUtils.dismissProgressDialog();
        shortToast(mContext, "Unable to connect to server.");
        showContentUI(UI_FLAGS.SERVER_ERR);
    }

    @Override
    public void onError() {
        commonUtils.dismissProgressDialog();
        // Only the internet-error panel is shown here; no toast appears.
        showContentUI(UI_FLAGS.INTERNET_ERR);
    }

    /**
     * A new adapter is built on each successful load from the current weekValues.
     */
    private void bindRecyclerViews(String sosStatus,String sosDes) {
        RecyclerView recyclerView = findViewById(R.id.recycle_view_payment);
        recyclerView.setHasFixedSize(true);
        ArrayList<ShipmentTrackingBean> list = prepareData();
        PaymentDueAdapter paymentDueAdapter = new PaymentDueAdapter(mContext, customerCode, list, sosStatus,sosDes);
        recyclerView.setAdapter(paymentDueAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
    }

    /**
     * Pairs each label with the week value at the same index; for example, index 4 pairs "Greater
     * than 1 month" with mGreater4.
     */
    private ArrayList<ShipmentTrackingBean> prepareData() {
        ArrayList<ShipmentTrackingBean> beans = new ArrayList<>();
        String[] content = {"First Week", "Second Week", "Third Week", "Fourth Week", "Greater than 1 month"};
        for (int i = 0; i < content.length; i++) {
            ShipmentTrackingBean bean = new ShipmentTrackingBean(content[i], weekValues[i]);
            beans.add(bean);
        }
        return beans;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Switches between the content and the no-data panel; EMPTY, INTERNET_ERR and SERVER_ERR all
     * show the panel and have updateErrorUI set its message.
     */
    private void showContentUI(UI_FLAGS uiFlag){
        View svPaymentDue = findViewById(R.id.sv_payment_due);
        findViewById(R.id.sfl_dashboard);
        View clNoData = findViewById(R.id.cl_no_data);
        View btnNoDataBack = findViewById(R.id.btn_no_data_back);
        // Each call sets the no-data back button to close the activity, whichever flag is given.
        btnNoDataBack.setOnClickListener(v -> finish());
        if(uiFlag == UI_FLAGS.CONTENT){
            svPaymentDue.setVisibility(View.VISIBLE);
            clNoData.setVisibility(View.INVISIBLE);
        }else if(uiFlag == UI_FLAGS.SHIMMER){
            svPaymentDue.setVisibility(View.INVISIBLE);
            clNoData.setVisibility(View.INVISIBLE);
        }else if(uiFlag == UI_FLAGS.EMPTY || uiFlag == UI_FLAGS.INTERNET_ERR || uiFlag == UI_FLAGS.SERVER_ERR){
            UIUtils.updateErrorUI(clNoData, uiFlag);
            svPaymentDue.setVisibility(View.INVISIBLE);
            clNoData.setVisibility(View.VISIBLE);
        }
    }
}
