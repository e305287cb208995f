/*
 * Shows the details of one held order and lets the user approve or reject its hold with a typed
 * reason. onCreate reads the order item and screen title from the fragment arguments, and
 * onCreateView then inflates the layout, binds the views and fills them. Both buttons go through
 * validate and callSubmit, which pass the order number, reason, the fixed category "OEM/LFR" and
 * an "A" or "R" status to the hosting HoldUpdateActivity. onResume logs an analytics screen view
 * at most once per fragment instance, because trackScreen is set in onCreate and cleared after
 * logging.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.redwhatsup.orderclearence.activity.HoldUpdateActivity;
import com.tellazo.whatsup.redwhatsup.orderclearence.model.LfrOemHoldItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OemFragment extends Fragment {

    /**
     * The order being shown, taken from the "data" argument; it stays null when no arguments were
     * given, and the view is then left unfilled.
     */
    LfrOemHoldItem lhi;

    AppCompatTextView tvSalesOff,  tvCustName, tvOrdNo, tvOrdDate, tvOrdType, tvOrdVal, tvCustProfile, tvHold;
    TextInputEditText tieRelease;
    AppCompatButton btnApprove, btnReject;
    /**
     * True from onCreate until the first screen view is logged, so later resumes of the same
     * instance log nothing.
     */
    private boolean trackScreen;
    private String title;

    public OemFragment() {
    }

    public static OemFragment newInstance(Bundle bundle) {

        OemFragment fragment = new OemFragment();
        fragment.setArguments(bundle);

        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        if (arguments != null) {
            // onCreate runs before onCreateView, so lhi is already set when setInitViews checks
            // it.
            lhi = (LfrOemHoldItem) arguments.getSerializable("data");
            // Falls back to an empty title when the key is absent; with no arguments at all it
            // stays null.
            title = arguments.getString("title", "");
        }
        trackScreen = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (trackScreen) {
            submitAnalytics(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hold_details_lfroem, container, false);
        setInitViews(view);
        return view;
    }

    private void setInitViews(View view) {
        tvSalesOff = view.findViewById(R.id.tv_sales_office);
        tvCustName = view.findViewById(R.id.tv_cust_name);
        tvOrdNo = view.findViewById(R.id.tv_order_no);
        tvOrdDate = view.findViewById(R.id.tv_order_date);
        tvOrdType = view.findViewById(R.id.tv_order_type);
        tvOrdVal = view.findViewById(R.id.tv_order_value);
        tvCustProfile = view.findViewById(R.id.tv_cust_profile);
        tvHold = view.findViewById(R.id.tv_hold_status);

        tieRelease = view.findViewById(R.id.edt_reason);

        btnApprove = view.findViewById(R.id.btn_approve);
        btnReject = view.findViewById(R.id.btn_reject);

        btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate(1);
            }
        });

        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate(2);
            }
        });

        // Skipping the fill for a null item still leaves the buttons working; callSubmit then
        // reports the missing order number.
        if (lhi != null) {
            setInitData();
        }
    }

    private void setInitData() {

        tvSalesOff.setText(lhi.getCustomerCode() + " (" + lhi.getSalesOffice() + ")");
        tvCustName.setText(lhi.getCustomerName());
        tvCustProfile.setText(lhi.getCustomerProfile());

        tvOrdNo.setText("OrderNo : " + lhi.getOrderNumber());
        // The order date is parsed from the compact yyyyMMdd form and shown as dd/MM/yyyy.
        SimpleDateFormat sdy = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        try {
            Date dt = sdy.parse(lhi.getOrderDate());
            tvOrdDate.setText(sdf.format(dt));
        }catch (ParseException p){tvOrdDate.setText("");}

        tvOrdType.setText("OrderType : " + lhi.getOrderType());
        tvOrdVal.setText("OrderValue :  " + lhi.getOrderValue());
        tvHold.setText(lhi.getHoldStatusDesc());

    }


    // 1 = approve ("A"), anything else = reject ("R")
    private void validate(int i) {

        // Any non-empty text counts as a reason, including text made only of spaces.
        if (tieRelease.getText().toString().length() > 0) {
            callSubmit(i == 1? "A" : "R", tieRelease.getText().toString());
        } else {
            String s = i == 1? "Enter reason for Approval" : "Enter reason for Rejection";
            BaseActivity.shortToast(getActivity(), s);
        }
    }

    private void callSubmit(String status, String reason) {

        if (lhi != null) {
            String ordnum = lhi.getOrderNumber();
            // A missing item and a blank or whitespace-only order number both show the same toast,
            // and nothing is submitted.
            if (ordnum != null && ordnum.trim().length() > 0) {
                // Requires the fragment to be hosted by HoldUpdateActivity, since the cast assumes
                // that activity type.
                HoldUpdateActivity activity = (HoldUpdateActivity) getActivity();
                activity.submitReleaseApi(lhi.getOrderNumber(), reason, "OEM/LFR", status);
            } else {
                BaseActivity.shortToast(getActivity(), "Order Number cannot be empty");
            }
        } else {
            BaseActivity.shortToast(getActivity(), "Order Number cannot be empty");
        }
    }

    public void submitAnalytics(String name) {
        // Needs the fragment to be attached, because the analytics instance is taken from
        // getActivity().
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        // Cleared here so that onResume's check stops any repeat logging for this instance.
        trackScreen = false;
    }
}
