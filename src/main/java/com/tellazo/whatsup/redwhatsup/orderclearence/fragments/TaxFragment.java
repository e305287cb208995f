/*
 * Shows the details of one order held for taxation, including its line, quantity, material and
 * incoterms, and lets the user approve or reject the hold with a reason. The order item and title
 * come from the fragment arguments in onCreate. onCreateView then inflates the taxation layout,
 * binds views and fills them only when the item exists. Button clicks pass through validate, which
 * needs a reason, and callSubmit, which needs an order number, before
 * HoldUpdateActivity.submitReleaseApi is called with category "Tax" and status "A" or "R". A
 * screen-view analytics event is logged on the first onResume, and submitAnalytics clears
 * trackScreen so later resumes skip it.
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
import com.tellazo.whatsup.redwhatsup.orderclearence.model.TaxationHoldItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TaxFragment extends Fragment {

    /**
     * The held order item read from the "data" argument; it is null when no arguments were
     * supplied.
     */
    TaxationHoldItem thi;

    AppCompatTextView tvSalesOff,  tvCustName, tvOrdNo, tvOrdDate, tvOrdQty, tvOrdVal, tvLnNo, tvHold,
                    tvMtGrp, tvMtDesc, tvIncoTerms;
    TextInputEditText tieRelease;
    AppCompatButton btnApprove, btnReject;
    /**
     * Set in onCreate and cleared after logging, so a screen view is logged once per fragment
     * instance.
     */
    private boolean trackScreen;
    private String title;

    public TaxFragment() {
    }

    public static TaxFragment newInstance(Bundle bundle) {
        TaxFragment fragment = new TaxFragment();
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        if (arguments != null) {
            thi = (TaxationHoldItem) arguments.getSerializable("data");
            // An absent key yields an empty title; absent arguments leave it null.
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
        View view = inflater.inflate(R.layout.hold_details_taxation, container, false);
        setInitViews(view);
        return view;
    }


    private void setInitViews(View view) {
        tvSalesOff = view.findViewById(R.id.tv_sales_office);
        tvCustName = view.findViewById(R.id.tv_cust_name);
        tvOrdNo = view.findViewById(R.id.tv_order_no);
        tvOrdDate = view.findViewById(R.id.tv_order_date);
        tvOrdVal = view.findViewById(R.id.tv_order_value);
        tvOrdQty = view.findViewById(R.id.tv_order_qty);
        tvLnNo = view.findViewById(R.id.tv_line_no);
        tvHold = view.findViewById(R.id.tv_hold_status);

        tieRelease = view.findViewById(R.id.edt_reason);

        btnApprove = view.findViewById(R.id.btn_approve);
        btnReject = view.findViewById(R.id.btn_reject);

        tvMtGrp = view.findViewById(R.id.tv_mt_group);
        tvMtDesc = view.findViewById(R.id.tv_mt_desc);
        tvIncoTerms = view.findViewById(R.id.tv_mt_inco_terms);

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

        // When no item was passed the fields stay at their layout defaults, but the buttons are
        // still wired.
        if (thi != null) {
            setInitData();
        }

    }

    private void setInitData() {

        tvSalesOff.setText(thi.getCustomerCode() + " (" + thi.getSalesOffice() + ")");
        tvCustName.setText(thi.getCustomerName());

        tvOrdNo.setText("OrderNo : " + thi.getOrderNumber());
        // The raw order date is expected as yyyyMMdd and is reformatted to dd/MM/yyyy for display.
        SimpleDateFormat sdy = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        try {
            Date dt = sdy.parse(thi.getOrderDate());
            tvOrdDate.setText(sdf.format(dt));
        }catch (ParseException p){tvOrdDate.setText("");}


        tvOrdQty.setText(thi.getOrderQty());
        tvLnNo.setText(thi.getLineNumber());
        tvOrdVal.setText("OrderValue : " + thi.getOrderValue());
        // Material group and material code are joined with " - " into one field.
        tvMtGrp.setText(thi.getMaterialGroup() + " - " + thi.getMaterialCode());
        tvMtDesc.setText(thi.getMaterialDesc());
        tvIncoTerms.setText(thi.getIncoterms());
        tvHold.setText(thi.getHoldStatusDesc());
    }

    // 1 = approve ("A"), anything else = reject ("R")
    private void validate(int i) {

        // Only emptiness is checked, so a reason of spaces alone is accepted and submitted.
        if (tieRelease.getText().toString().length() > 0) {
            // Button 1 (Approve) maps to "A"; the reject button passes 2 and maps to "R".
            callSubmit(i == 1? "A" : "R", tieRelease.getText().toString());
        } else {
            String s = i == 1? "Enter reason for Approval" : "Enter reason for Rejection";
            BaseActivity.shortToast(getActivity(), s);
        }
    }

    private void callSubmit(String status, String reason) {

        if (thi != null) {
            String ordnum = thi.getOrderNumber();
            // Rejects a null or all-whitespace order number; the untrimmed value is what gets
            // submitted.
            if (ordnum != null && ordnum.trim().length() > 0) {
                // Assumes the host is HoldUpdateActivity; this fragment cannot submit from any
                // other activity.
                HoldUpdateActivity activity = (HoldUpdateActivity) getActivity();
                activity.submitReleaseApi(thi.getOrderNumber(), reason, "Tax", status);
            } else {
                BaseActivity.shortToast(getActivity(), "Order Number cannot be empty");
            }
        } else {
            // A missing item gives the same message as a blank order number.
            BaseActivity.shortToast(getActivity(), "Order Number cannot be empty");
        }
    }

    public void submitAnalytics(String name) {
        // Uses getActivity() as context, so this must run while the fragment is attached.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        // Clearing the flag makes onResume skip logging on later resumes.
        trackScreen = false;
    }
}
