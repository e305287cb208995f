/*
 * Shows a customer's payment-due summary. onCreate reads the customer code from the launching
 * intent and binds the views, then asks PaymentDueManager for data while a progress dialog is
 * shown. Each listener callback dismisses the dialog and picks a screen state: content, empty,
 * server error or no connection. Only a "200" response with at least one collection header stores
 * paymentData and fills the views from its first header. Tapping a week row or the header block
 * opens PaymentCommitmentDue with the week index, the customer code and that week's amount.
 * paymentData is shared by loadContent and openWeek and is null until such a response arrives.
 */
package com.tellazo.whatsup.redwhatsup.paymentdue.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.paymentdue.helper.PaymentDueManager;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.CollectionHeadder;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.PaymentData;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.PaymentDueResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

public class PaymentDue2 extends BaseActivity {

    Context context;
    /**
     * loadContent fills ow1 to ow5 with the same week amounts as tvWeek1 to tvGrtMonth, cw1 to cw5
     * with the matching collection figures and nw1 to nw5 with the matching balance figures.
     */
    AppCompatTextView tvOdAmt, tvOstBal, tvNnyd, tvExpCol, tvBalOst, tvWeek1, tvWeek2, tvWeek3,
            tvWeek4, tvGrtMonth, ow1, ow2, ow3, ow4, ow5, cw1, cw2, cw3, cw4, cw5, nw1, nw2, nw3, nw4, nw5;
    LinearLayout llWeek1, llWeek2, llWeek3, llWeek4, llGrtMonth;
    CommonUtils commonUtils;
    String userId, customerCode;
    /**
     * Set only in the "200" branch of callPaymentApi, always with at least one collection header.
     */
    PaymentData paymentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_due2);
        // showContentUI looks its views up itself, so it works before setInitViews has bound the
        // fields.
        showContentUI(UI_FLAGS.CONTENT);
        context = this;
        toolbar("PAYMENT DUE");
        commonUtils = new CommonUtils(context);
        // Preferences are loaded first so getEmployeeCode reads stored values.
        PreferenceUtils.loadPreferences(context);
        userId = PreferenceUtils.getEmployeeCode();
        Bundle extras = getIntent().getExtras();
        // With no extras the code falls back to "", so the service call and openWeek always get a
        // non-null string.
        if (extras != null) {
            customerCode = extras.getString("CustomerCode", "");
        } else {
            customerCode = "";
        }

        // Views are bound before the request starts because the success callback writes to these
        // fields through loadContent.
        setInitViews();
        callPaymentApi();

    }

    private void setInitViews() {
        tvOdAmt = findViewById(R.id.tv_over_due);
        tvOstBal = findViewById(R.id.tv_outstanding);
        tvNnyd = findViewById(R.id.tv_not_yet_due);
        tvExpCol = findViewById(R.id.tv_exp_collection);
        tvBalOst = findViewById(R.id.tv_bal_outstanding);
        llWeek1 = findViewById(R.id.llh_week1);
        llWeek2 = findViewById(R.id.llh_week2);
        llWeek3 = findViewById(R.id.llh_week3);
        llWeek4 = findViewById(R.id.llh_week4);
        llGrtMonth = findViewById(R.id.llh_week_more);
        tvWeek1 = findViewById(R.id.tv_week1);
        tvWeek2 = findViewById(R.id.tv_week2);
        tvWeek3 = findViewById(R.id.tv_week3);
        tvWeek4 = findViewById(R.id.tv_week4);
        tvGrtMonth = findViewById(R.id.tv_week_more);
        ow1 = findViewById(R.id.ow1);
        ow2 = findViewById(R.id.ow2);
        ow3 = findViewById(R.id.ow3);
        ow4 = findViewById(R.id.ow4);
        ow5 = findViewById(R.id.ow5);
        cw1 = findViewById(R.id.cw1);
        cw2 = findViewById(R.id.cw2);
        cw3 = findViewById(R.id.cw3);
        cw4 = findViewById(R.id.cw4);
        cw5 = findViewById(R.id.cw5);
        nw1 = findViewById(R.id.nw1);
        nw2 = findViewById(R.id.nw2);
        nw3 = findViewById(R.id.nw3);
        nw4 = findViewById(R.id.nw4);
        nw5 = findViewById(R.id.nw5);

        // Rows map to indexes 1 to 4, the longer-than-a-month row to 5 and the header block to 0;
        // openWeek turns each index into the extras for the next screen.
        llWeek1.setOnClickListener(v -> openWeek(1));
        llWeek2.setOnClickListener(v -> openWeek(2));
        llWeek3.setOnClickListener(v -> openWeek(3));
        llWeek4.setOnClickListener(v -> openWeek(4));
        llGrtMonth.setOnClickListener(v -> openWeek(5));
        findViewById(R.id.llv_headders).setOnClickListener(v -> openWeek(0));

    }

    /**
     * Builds string extras for PaymentCommitmentDue. For example, position 3 sends week "3",
     * weekValue from getWeek3() and weekName "Third Week". Index 0 sends empty value and name.
     * Every case reads header 0, the same header that loadContent shows.
     */
    private void openWeek(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("week", String.valueOf(position));
        bundle.putString("CustomerCode", customerCode);
        switch (position) {
            case 0:
                bundle.putString("weekValue", "");
                bundle.putString("weekName", "");
                break;
            case 1:
                bundle.putString("weekValue", paymentData.getCollectionHeadders().get(0).getWeek1());
                bundle.putString("weekName", "First Week");
                break;
            case 2:
                bundle.putString("weekValue", paymentData.getCollectionHeadders().get(0).getWeek2());
                bundle.putString("weekName", "Second Week");
                break;
            case 3:
                bundle.putString("weekValue", paymentData.getCollectionHeadders().get(0).getWeek3());
                bundle.putString("weekName", "Third Week");
                break;
            case 4:
                bundle.putString("weekValue", paymentData.getCollectionHeadders().get(0).getWeek4());
                bundle.putString("weekName", "Fourth Week");
                break;
            case 5:
                bundle.putString("weekValue", paymentData.getCollectionHeadders().get(0).getWeekGreater4());
                bundle.putString("weekName", "Greater than 1 month");
                break;
        }
        Intent intent = new Intent(this, PaymentCommitmentDue.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void callPaymentApi() {
        commonUtils.showProgressDialog();
        PaymentDueManager.getPaymentDueServiceCall(
                customerCode,
                "",
                context,
                new ServiceListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        commonUtils.dismissProgressDialog();
                        // The listener delivers a plain Object, so it is cast to the response type
                        // this call returns.
                        PaymentDueResponse response = (PaymentDueResponse) obj;
                        if (response != null) {
                            String statusCode = response.getStatusCode();
                            // A switch on a null String throws NullPointerException, so a missing
                            // status is turned into "", which falls to the default branch.
                            if (statusCode == null) {
                                statusCode = "";
                            }
                            // No collection headers means there is nothing to show, whatever the status
                            if (response.getData() == null
                                    || response.getData().getCollectionHeadders() == null
                                    || response.getData().getCollectionHeadders().size() <= 0) {
                                // This overrides even a "200". For example, status "200" with an
                                // empty header list becomes "201" and shows the empty state, so
                                // the "200" branch can always call get(0) safely.
                                statusCode = "201";
                            }
                            switch (statusCode) {
                                case "200":
                                    paymentData = response.getData();
                                    showContentUI(UI_FLAGS.CONTENT);
                                    loadContent();
                                    break;
                                case "201":
                                    showContentUI(UI_FLAGS.EMPTY);
                                    break;
                                // Any other code, such as "500" or an empty status, shows a toast
                                // and the server-error state.
                                default:
                                    shortToast(context, "Unable to connect to server.");
                                    showContentUI(UI_FLAGS.SERVER_ERR);
                                    break;
                            }
                        } else {
                            // A null response goes to the server-error state without the toast
                            // used for unknown codes.
                            showContentUI(UI_FLAGS.SERVER_ERR);
                        }
                    }

                    @Override
                    public void onFailure(Object obj) {
                        commonUtils.dismissProgressDialog();
                        // A failure reported by the service is shown as a server error.
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }

                    @Override
                    public void onError() {
                        commonUtils.dismissProgressDialog();
                        // onError is shown as a connection problem, not a server error, so the
                        // error view gets the internet variant.
                        showContentUI(UI_FLAGS.INTERNET_ERR);
                    }
                }
        );
    }

    /**
     * Fills every amount view from header 0, which callPaymentApi guarantees exists before calling
     * this.
     */
    private void loadContent() {
        CollectionHeadder collectionHeadder = paymentData.getCollectionHeadders().get(0);
        // Each value is prefixed with the rupee sign and a space. For example, "1500" becomes "₹
        // 1500"; String.format renders a null getter result as "₹ null".
        tvOdAmt.setText(String.format("%s %s", "\u20B9", collectionHeadder.getTotalOverDue()));
        tvOstBal.setText(String.format("%s %s", "\u20B9", collectionHeadder.getOutstandingBalance()));
        tvNnyd.setText(String.format("%s %s", "\u20B9", collectionHeadder.getNotYetDue()));
        tvExpCol.setText(String.format("%s %s", "\u20B9", collectionHeadder.getExpectedCollection()));
        tvBalOst.setText(String.format("%s %s", "\u20B9", collectionHeadder.getBalanceOutstanding()));

        tvWeek1.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek1()));
        tvWeek2.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek2()));
        tvWeek3.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek3()));
        tvWeek4.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek4()));
        tvGrtMonth.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeekGreater4()));
        // These repeat the week amounts of the summary rows above, in the same order: weeks 1 to
        // 4, then more than a month.
        ow1.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek1()));
        ow2.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek2()));
        ow3.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek3()));
        ow4.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek4()));
        ow5.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeekGreater4()));
        // Collection figures for the same five periods, in the same order.
        cw1.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek1Collection()));
        cw2.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek2Collection()));
        cw3.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek3Collection()));
        cw4.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek4Collection()));
        cw5.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeekGreater4Collection()));
        // Balance figures for the same five periods, in the same order.
        nw1.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek1balance()));
        nw2.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek2balance()));
        nw3.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek3balance()));
        nw4.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeek4balance()));
        nw5.setText(String.format("%s %s", "\u20B9", collectionHeadder.getWeekGreater4balance()));
    }

    /**
     * Views are looked up on every call rather than cached, which is why onCreate can call this
     * before setInitViews.
     */
    private void showContentUI(UI_FLAGS ui_flags) {

        View rlContent = findViewById(R.id.rl_payment_due);
        View shimmer = findViewById(R.id.sfl_dashboard);
        View errUI = findViewById(R.id.cl_no_data);

        // The back button on the error layout closes the activity; it is set again on every call,
        // replacing the previous listener.
        findViewById(R.id.btn_no_data_back).setOnClickListener(v -> finish());

        if (ui_flags == UI_FLAGS.CONTENT) {
            rlContent.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden view's layout space, so content and
            // error views can swap without a relayout.
            errUI.setVisibility(View.INVISIBLE);

        } else if (ui_flags == UI_FLAGS.SHIMMER) {

            // The shimmer state hides both content and error views.
            rlContent.setVisibility(View.INVISIBLE);
            errUI.setVisibility(View.INVISIBLE);

        } else if (ui_flags == UI_FLAGS.EMPTY || ui_flags == UI_FLAGS.INTERNET_ERR) {
            // The error view is updated for the given flag before it is shown, so it matches the
            // empty or connection case.
            UIUtils.updateErrorUI(errUI, ui_flags);
            rlContent.setVisibility(View.INVISIBLE);
            errUI.setVisibility(View.VISIBLE);

        } else if (ui_flags == UI_FLAGS.SERVER_ERR) {
            // Server errors follow the same steps as the empty and connection cases, with their
            // own flag passed to updateErrorUI.
            UIUtils.updateErrorUI(errUI, ui_flags);
            rlContent.setVisibility(View.INVISIBLE);
            errUI.setVisibility(View.VISIBLE);
        }
    }
}
