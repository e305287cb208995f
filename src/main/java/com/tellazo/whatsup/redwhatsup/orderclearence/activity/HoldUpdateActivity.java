/*
 * Shows one order-hold detail fragment, chosen by the "type" extra, submits a release request for
 * that order, and reports back to the activity that opened it. onCreate reads the "position" and
 * "type" extras, converts type to ORD_CLR_FLAGS, and puts the matching fragment into fl_container.
 * The public submitReleaseApi maps a type label to a numeric code, sends an OrderReleaseRequest
 * with the stored user id, and on status "200" shows a success dialog whose button returns
 * RESULT_OK. The back press returns RESULT_CANCELED, so both outcomes carry the same position and
 * type extras.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.orderclearence.fragments.BranchFragment;
import com.tellazo.whatsup.redwhatsup.orderclearence.fragments.BusinessFragment;
import com.tellazo.whatsup.redwhatsup.orderclearence.fragments.CreditFragment;
import com.tellazo.whatsup.redwhatsup.orderclearence.fragments.OemFragment;
import com.tellazo.whatsup.redwhatsup.orderclearence.fragments.TaxFragment;
import com.tellazo.whatsup.redwhatsup.orderclearence.helper.OrderReleaseServiceManager;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.OrderReleaseRequest;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.OrderReleaseResponse;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;

public class HoldUpdateActivity extends BaseActivity {


    /**
     * Holds this activity and is used for dialogs, toasts and the release call's network check.
     */
    Context context;
    CommonUtils commonUtils;
    /**
     * Copied from the "position" extra, or -1 if it is absent, and echoed unchanged in every
     * result intent.
     */
    int position;
    /**
     * Set only when extras exist; the success button uses it without a null check.
     */
    ORD_CLR_FLAGS infoType;
    /**
     * Read from PreferenceUtils.getEmployeeName and sent as the user in each release request.
     */
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hold_update);
        context = this;
        // Preferences must load before getEmployeeName is read below.
        PreferenceUtils.loadPreferences(context);
        commonUtils = new CommonUtils(context);
        userid = PreferenceUtils.getEmployeeName();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("position", -1);
            // The caller must pass a "type" extra equal to a constant name such as "TAX";
            // Enum.valueOf throws for a null or unknown name.
            infoType = ORD_CLR_FLAGS.valueOf(bundle.getString("type"));
            // Each branch passes the whole extras bundle to the fragment's newInstance.
            switch (infoType) {
                case LFR_OEM:
                    loadLfrOemData(bundle);
                    break;
                case BUSINESS:
                    loadBusinessData(bundle);
                    break;
                case TAX:
                    loadTaxData(bundle);
                    break;
                case BRANCH:
                    loadBranchData(bundle);
                    break;
                case CREDIT:
                    loadCreditData(bundle);
                    break;
            }
        } else {
            // With no extras there is nothing to show, so an error dialog appears whose OK button
            // finishes the activity.
            showErrorDialog();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("type", infoType != null ? infoType.name() : null);
        intent.putExtras(bundle);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void loadTaxData(Bundle bundle) {
        TaxFragment taxHodlValueFragment = TaxFragment.newInstance(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, taxHodlValueFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void loadLfrOemData(Bundle bundle) {
        OemFragment oemFragment = OemFragment.newInstance(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, oemFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void loadCreditData(Bundle bundle) {
        CreditFragment creditFragment = CreditFragment.newInstance(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, creditFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void loadBusinessData(Bundle bundle) {
        BusinessFragment businessFragment = BusinessFragment.newInstance(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, businessFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void loadBranchData(Bundle bundle) {
        BranchFragment branchFragment = BranchFragment.newInstance(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_container, branchFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Logs a screen_view event with tag as the screen name and "HoldUpdateActivity" as the screen
     * class.
     */
    public void submitAnalytics(String tag) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, tag);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * The progress dialog is shown before enqueueing, and each listener branch dismisses it first,
     * so every outcome closes it.
     */
    public void submitReleaseApi(String orderNo, String remarks, String type, String reason) {
        // The type label is turned into a code by getTypeCode before the request is built.
        OrderReleaseRequest request = new OrderReleaseRequest(orderNo, userid, remarks,
                getTypeCode(type), reason);

        commonUtils.showProgressDialog();

        OrderReleaseServiceManager.getOrderReleaseServiceManager(request, context, new ServiceListener() {
            @Override
            public void onSuccess(Object info) {
                commonUtils.dismissProgressDialog();
                if (info != null) {
                    OrderReleaseResponse response = (OrderReleaseResponse) info;
                    String code = response.getStatusCode();
                    // msg falls back to "" when the response has no release item.
                    String msg = response.getOrderReleaseItem() != null ? response.getOrderReleaseItem().getStatus() : "";
                    // Codes are compared as strings, and only "200" counts as success; "201", any
                    // other code and a null body all show the same toast.
                    if ("200".equals(code)) {
                        showDialogMainSuccess("ORDER CLERANCE", msg, orderNo);
                    } else if ("201".equals(code)) {
                        shortToast(context, "Unable to update hold status.");
                    } else {
                        shortToast(context, "Unable to update hold status.");
                    }
                } else {
                    shortToast(context, "Unable to update hold status.");
                }
            }

            @Override
            public void onFailure(Object o) {
                commonUtils.dismissProgressDialog();
                shortToast(context, "Unable to update the request.");
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                shortToast(context, "Please check your internet connection.");
            }
        });
    }

    /**
     * Maps display labels to codes by exact, case-sensitive match after trimming: " Credit " gives
     * "4", "OEM/LFR" gives "3", and "tax" gives "". Null, labels of two characters or fewer, and
     * unknown labels all give "".
     */
    private String getTypeCode(String type) {
        if (type != null && type.trim().length() > 2) {
            String value;
            switch (type.trim()) {
                case "Tax":
                    value = "5";
                    break;
                case "Branch":
                    value = "2";
                    break;
                case "Credit":
                    value = "4";
                    break;
                case "Business":
                    value = "1";
                    break;
                case "OEM/LFR":
                    value = "3";
                    break;
                default:
                    value = "";
                    break;
            }
            return value;
        }
        return "";
    }

    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Error");
        builder.setMessage("Unable to fetch required information.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                HoldUpdateActivity.this.finish();
            }
        });
        builder.create().show();
    }

    public void showDialogMainSuccess(String title, String msg, String orderNo) {

        // The dialog uses the ActivityDialog style, has no title bar and a transparent window, and
        // outside taps do not close it, so the button is the way forward.
        final Dialog dialog = new Dialog(context, R.style.ActivityDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_preorder_ref_info);
        dialog.setCanceledOnTouchOutside(false);

        TextView mainTitle = dialog.findViewById(R.id.pre_ref_title);
        TextView tvOrderRef = dialog.findViewById(R.id.pre_ref_cont);
        TextView tvMessage = dialog.findViewById(R.id.pre_ref_msg);
        AppCompatButton btnAction = dialog.findViewById(R.id.pre_ref_btm);

        mainTitle.setText(title);
        // The order number is shown with an "OrderNo : " prefix.
        tvOrderRef.setText("OrderNo : " + orderNo);
        tvMessage.setText(msg);

        // Returns RESULT_OK with type and position and finishes the activity.
        btnAction.setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("type", infoType.name());
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
        dialog.show();
    }
}
