/*
 * Shows one customer's key credit figures: limits, utilisation, open orders and available amounts
 * per category and in total, the last sale and payment, the highest outstanding, and the
 * outstanding balance split into age ranges. onCreate binds the views and then fills them from the
 * first KeyInfoData passed in the intent extras, or fetches that data from
 * CustomerThreeSixtyServiceManager when no usable item was passed. Tapping the product spread
 * image fetches a ProductSpread list and shows it in a ProductSpreadFragment, or shows an alert
 * when there is nothing to show. showContentUI switches between the scrolling content and the
 * no-data container according to a UI_FLAGS value.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.DateUtils;
import com.tellazo.whatsup.redwhatsup.threesixty.fragments.ProductSpreadFragment;
import com.tellazo.whatsup.redwhatsup.threesixty.helper.C360ProductSpreadServiceManager;
import com.tellazo.whatsup.redwhatsup.threesixty.helper.CustomerThreeSixtyServiceManager;
import com.tellazo.whatsup.redwhatsup.threesixty.model.KeyInfoData;
import com.tellazo.whatsup.redwhatsup.threesixty.model.KeyInfoResponse;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ProductSpread;
import com.tellazo.whatsup.redwhatsup.threesixty.model.ProductSpreadResponse;
import com.tellazo.whatsup.utils.CommonUtils;

import java.util.ArrayList;

public class ThreeSixtyKeyInfoActivity extends BaseActivity {

    Context context;
    CommonUtils commonUtils;
    DateUtils dateUtils;
    /**
     * Read from the launching intent, defaulting to "" when absent, and sent with both service
     * requests and to the spread fragment.
     */
    String customerCode;
    /**
     * These views are looked up in setInitViews and written only by setData, so setData must not
     * run before setInitViews.
     */
    AppCompatTextView tvCustCode, tvCustName, tvStatus, tvCoverChq, tvClSoft, tvUtSoft, tvOoSoft, tvAvlSoft;
    AppCompatTextView tvClDbc, tvUtDbc, tvOoDbc, tvAvlDbc, tvClAhc, tvUtAhc, tvOoAhc, tvAvlAhc;
    AppCompatTextView tvClCloud, tvUtCloud, tvOoCloud, tvAvlCloud, tvClApple, tvUtApple, tvOoApple, tvAvlApple;
    AppCompatTextView tvClTotal, tvUtTotal, tvOoTotal, tvAvlTotal, tvHgtOst, tvLastSale, tvLastPayment, tvLastSaledt;
    AppCompatTextView tvHgtDate, tvLastPaymentDt, tvOstBal, tvNyd, tv1_7Days, tv8_15Days, tv16_30Days, tv_31_60Days;
    AppCompatTextView tv61_120Days, tv120PlusDays, tvGrpOd, tvArItems, tvTotOd, tvGrpExpo, tvIntrOs;
    AppCompatImageView ivPrdSpread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_sixty_key_info);
        // Starts on the content container; getKeyInfo may later switch to the empty or error
        // state.
        showContentUI(UI_FLAGS.CONTENT);
        context = this;
        commonUtils = new CommonUtils(context);
        dateUtils = new DateUtils();
        toolbar("KEY INFORMATION");

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, because getExtras returns null when there are
        // none and this line calls it directly.
        customerCode = extras.getString("CustomerCode", "");
        // The cast is unchecked, and a missing "key_info_list" entry yields null, which sends
        // control to the service call below.
        ArrayList<KeyInfoData> data = (ArrayList<KeyInfoData>) extras.getSerializable("key_info_list");
        // Views have to be bound here, before setData or getKeyInfo's callback writes to them.
        setInitViews();

        // Only the first list item is shown. An empty list or a null first item counts as "no
        // data" and triggers a fetch.
        if (data != null && data.size() > 0 && data.get(0) != null) {
            setData(data.get(0));
        } else {
            getKeyInfo();
        }

    }

    private void setInitViews() {
        tvCustCode = findViewById(R.id.tv_customer_code);
        tvCustName = findViewById(R.id.tv_customer_name);
        tvStatus = findViewById(R.id.tv_status);
        tvCoverChq = findViewById(R.id.tv_cover_cheque);
        ivPrdSpread = findViewById(R.id.iv_product_speed);
        tvClSoft = findViewById(R.id.tv_cl_soft);
        tvUtSoft = findViewById(R.id.tv_ut_soft);
        tvOoSoft = findViewById(R.id.tv_oo_soft);
        tvAvlSoft = findViewById(R.id.tv_acl_soft);
        tvClDbc = findViewById(R.id.tv_cl_dbc);
        tvUtDbc = findViewById(R.id.tv_ut_dbc);
        tvOoDbc = findViewById(R.id.tv_oo_dbc);
        tvAvlDbc = findViewById(R.id.tv_acl_dbc);
        tvClAhc = findViewById(R.id.tv_cl_adhoc);
        tvUtAhc = findViewById(R.id.tv_ut_adhoc);
        tvOoAhc = findViewById(R.id.tv_oo_adhoc);
        tvAvlAhc = findViewById(R.id.tv_acl_adhoc);
        tvClCloud = findViewById(R.id.tv_cl_cloud);
        tvUtCloud = findViewById(R.id.tv_ut_cloud);
        tvOoCloud = findViewById(R.id.tv_oo_cloud);
        tvAvlCloud = findViewById(R.id.tv_acl_cloud);
        tvClApple = findViewById(R.id.tv_cl_apple);
        tvUtApple = findViewById(R.id.tv_ut_apple);
        tvOoApple = findViewById(R.id.tv_oo_apple);
        tvAvlApple = findViewById(R.id.tv_acl_apple);
        tvClTotal = findViewById(R.id.tv_cl_total);
        tvUtTotal = findViewById(R.id.tv_ut_total);
        tvOoTotal = findViewById(R.id.tv_oo_total);
        tvAvlTotal = findViewById(R.id.tv_acl_total);
        tvHgtOst = findViewById(R.id.tv_high_os);
        tvLastSale = findViewById(R.id.tv_last_sale);
        tvLastPayment = findViewById(R.id.tv_last_payment);
        tvLastSaledt = findViewById(R.id.tv_last_sale_date);
        tvHgtDate = findViewById(R.id.tv_high_dt);
        tvLastPaymentDt = findViewById(R.id.tv_last_payment_date);
        tvOstBal = findViewById(R.id.tv_outstanding_balance);
        tvNyd = findViewById(R.id.tv_not_yet_due);
        tv1_7Days = findViewById(R.id.tv_1_to_7_days);
        tv8_15Days = findViewById(R.id.tv_8_to_15_days);
        tv16_30Days = findViewById(R.id.tv_16_to_30_days);
        tv_31_60Days = findViewById(R.id.tv_31_to_60_days);
        tv61_120Days = findViewById(R.id.tv_61_to_120_days);
        tv120PlusDays = findViewById(R.id.tv_120_plus_days);
        tvGrpOd = findViewById(R.id.tv_grp_overdue);
        tvArItems = findViewById(R.id.tv_ar_items);
        tvTotOd = findViewById(R.id.tv_tot_outstanding);
        tvGrpExpo = findViewById(R.id.tv_grp_exposure);
        tvIntrOs = findViewById(R.id.tv_intrest_outstanding);

        // Every tap starts a new product spread request; nothing blocks repeated taps apart from
        // the progress dialog.
        ivPrdSpread.setOnClickListener(v -> loadSpreadInfo());
    }

    /**
     * Copies each field into its view as given, with no formatting or null handling here. Only the
     * three dates are converted through DateUtils.
     */
    private void setData(KeyInfoData mobj) {
        tvCustCode.setText(mobj.getCustomerCode());
        tvCustName.setText(mobj.getCustomerName());
        tvStatus.setText(mobj.getStatus());
        tvCoverChq.setText(mobj.getCoverCheque());
        tvClSoft.setText(mobj.getSoftLimit());
        tvUtSoft.setText(mobj.getLimitUtilised());
        tvOoSoft.setText(mobj.getLimitOpenOrders());
        tvAvlSoft.setText(mobj.getLimitAvailableCreditLimit());
        tvClDbc.setText(mobj.getDbc());
        tvUtDbc.setText(mobj.getDbcUtilised());
        tvOoDbc.setText(mobj.getDbcOpenOrders());
        tvAvlDbc.setText(mobj.getDbcAvailableCreditLimit());
        tvClAhc.setText(mobj.getAdHocLimit());
        tvUtAhc.setText(mobj.getAdHocUtlised());
        tvOoAhc.setText(mobj.getAdHocOpenOrders());
        tvAvlAhc.setText(mobj.getAdHocAvailableCreditLimit());
        tvClCloud.setText(mobj.getCloudCreditLimit());
        tvUtCloud.setText(mobj.getCloudUtilised());
        tvOoCloud.setText(mobj.getCloudOpenOrders());
        tvAvlCloud.setText(mobj.getCloudAvailableCreditLimit());
        tvClApple.setText(mobj.getAppleCreditLimit());
        tvUtApple.setText(mobj.getAppleUtilised());
        tvOoApple.setText(mobj.getAppleOpenOrders());
        tvAvlApple.setText(mobj.getAppleAvailableLimit());
        tvClTotal.setText(mobj.getTotalCreditLimit());
        tvUtTotal.setText(mobj.getTotalUtilisedLimit());
        tvOoTotal.setText(mobj.getTotalOpenOrders());
        tvAvlTotal.setText(mobj.getTotalAvailableOrders());
        tvHgtOst.setText(mobj.getHighestOs());
        tvLastSale.setText(mobj.getLastSalesAmount());
        tvLastPayment.setText(mobj.getLastPaymentAmount());
        // Dates go through dateUtils.getDateString, while all amounts are displayed exactly as the
        // model returns them.
        tvHgtDate.setText(dateUtils.getDateString(mobj.getHighestOsDate()));
        tvLastSaledt.setText(dateUtils.getDateString(mobj.getLastSalesDate()));
        tvLastPaymentDt.setText(dateUtils.getDateString(mobj.getLastPaymentDate()));
        tvOstBal.setText(mobj.getTotalOutstanding());
        // The not-yet-due view shows getNetOutstanding, not a separate not-yet-due field.
        tvNyd.setText(mobj.getNetOutstanding());
        tv1_7Days.setText(mobj.getD1d7DaysOutstanding());
        tv8_15Days.setText(mobj.getD8d15DaysOutstanding());
        tv16_30Days.setText(mobj.getD16d30DaysOutstanding());
        tv_31_60Days.setText(mobj.getD31d60DaysOutstanding());
        tv61_120Days.setText(mobj.getD61d120DaysOutstanding());
        tv120PlusDays.setText(mobj.getD120AboveOutstanding());
        tvGrpOd.setText(mobj.getGroupOverdue());
        tvArItems.setText(mobj.getArItems());
        // Shows the same getTotalOutstanding value as tvOstBal above, so the two views always
        // match.
        tvTotOd.setText(mobj.getTotalOutstanding());
        tvGrpExpo.setText(mobj.getGroupExposure());
        tvIntrOs.setText(mobj.getIntrestOutstanding());
    }

    /**
     * Sends the customer code with the fixed arguments "10" and "1", which are passed on
     * unchanged. The progress dialog shown here is dismissed first in each of the three callbacks.
     */
    private void loadSpreadInfo() {
        commonUtils.showProgressDialog();
        C360ProductSpreadServiceManager.getProductSpread(context, customerCode, "10", "1", new ServiceListener() {
            @Override
            public void onSuccess(Object data) {
                commonUtils.dismissProgressDialog();
                if (data != null) {
                    ProductSpreadResponse response = (ProductSpreadResponse) data;
                    // Only status "200" with a non-empty list opens the fragment. "201", any other
                    // status, an empty or null list and null data all end in the same "not
                    // available" alert.
                    if ("200".equals(response.getStatusCode())) {
                        ArrayList<ProductSpread> spreadData = response.getProductSpreadList();
                        if (spreadData != null && spreadData.size() > 0) {
                            // prepend an empty entry before handing the list to the dialog
                            spreadData.add(0, new ProductSpread());
                            // The list handed on is one longer than the server's, with the blank
                            // entry at index 0; for example, 3 items from the server become 4 in
                            // the fragment's "spread_list".
                            openDialog(spreadData);
                        } else {
                            showErrorDialog();
                        }
                    } else if ("201".equals(response.getStatusCode())) {
                        showErrorDialog();
                    } else {
                        showErrorDialog();
                    }
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFailure(Object data) {
                // A failure and an error both dismiss the progress dialog but show different
                // toasts, and neither retries the request.
                commonUtils.dismissProgressDialog();
                shortToast(context, "Unable to connect to server.");
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                shortToast(context, "Please check your internet connection.");
            }
        });
    }

    /**
     * Runs only when the intent held no usable item. It maps the outcome to a screen state: a
     * non-empty list gives CONTENT and shows item 0; an empty list gives EMPTY; null data, a null
     * list or onFailure give SERVER_ERR; onError gives INTERNET_ERR.
     */
    private void getKeyInfo() {
        commonUtils.showProgressDialog();
        CustomerThreeSixtyServiceManager.getCustomerKeyInfo(context, customerCode, new ServiceListener() {
            @Override
            public void onSuccess(Object data) {
                commonUtils.dismissProgressDialog();

                if (data != null) {
                    KeyInfoResponse response = (KeyInfoResponse) data;
                    if (response != null && response.getData() != null) {

                        if (response.getData().size() > 0) {
                            // Content is set visible again before filling, because an earlier call
                            // could have left an error or empty state showing.
                            showContentUI(UI_FLAGS.CONTENT);
                            ArrayList<KeyInfoData> dataList = response.getData();
                            setData(dataList.get(0));
                        } else {
                            showContentUI(UI_FLAGS.EMPTY);
                        }
                    } else {
                        showContentUI(UI_FLAGS.SERVER_ERR);
                    }
                } else {
                    showContentUI(UI_FLAGS.SERVER_ERR);
                }

            }

            @Override
            public void onFailure(Object data) {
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
     * Passes the prepared list and the customer code to the fragment as arguments. The fragment is
     * shown under the tag "dialog", the same tag looked up below.
     */
    private void openDialog(ArrayList<ProductSpread> dataList) {
        ProductSpreadFragment fragment = new ProductSpreadFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("spread_list", dataList);
        bundle.putString("CustomerCode", customerCode);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Any fragment still attached under "dialog" is removed in the same transaction, so a
        // repeated tap replaces it instead of stacking a second one.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // Adding the transaction to the back stack lets the back button pop the dialog and undo
        // the removal as a single step.
        ft.addToBackStack(null);
        fragment.show(ft, "dialog");
    }

    /**
     * Builds a fresh alert on each call with a fixed message. This alert is used for every
     * unsuccessful spread outcome except failure and error, which use toasts instead.
     */
    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Product Spread not available for this customer.");
        builder.setPositiveButton("  OK  ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dia, int which) {
                dia.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        // With both flags off, neither an outside touch nor the back button closes the alert; only
        // the OK button dismisses it.
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Views are looked up again on every call rather than cached. INVISIBLE is used instead of
     * GONE, so both containers keep their layout space.
     */
    private void showContentUI(UI_FLAGS flags) {
        View container = (View) findViewById(R.id.scroll_key);
        View noDataContainer = findViewById(R.id.cl_no_data);
        // CONTENT shows the data and hides the no-data view, SHIMMER hides both, and every other
        // flag (EMPTY, SERVER_ERR, INTERNET_ERR) shows the same no-data container, so this method
        // does not tell those three states apart.
        if (flags == UI_FLAGS.CONTENT) {
            container.setVisibility(View.VISIBLE);
            noDataContainer.setVisibility(View.INVISIBLE);
        } else if (flags == UI_FLAGS.SHIMMER) {
            container.setVisibility(View.INVISIBLE);
            noDataContainer.setVisibility(View.INVISIBLE);
        } else {
            container.setVisibility(View.INVISIBLE);
            noDataContainer.setVisibility(View.VISIBLE);
        }
    }

}
