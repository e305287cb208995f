/*
 * Shows one credit-level order hold together with the customer's credit limit, exposure and
 * exceeded amount, and lets the user approve or reject it with a reason. onCreate reads the
 * CreditHoldItem and title from the arguments. onCreateView inflates the credit layout, after
 * which setInitViews binds the views, attaches the two button listeners and fills the fields when
 * an item exists. Approve and reject go through validate for a non-empty reason and then
 * callSubmit for a non-blank order number, before the call reaches the hosting HoldUpdateActivity
 * with the label "Credit". The first onResume after onCreate logs a screen view to Firebase
 * Analytics.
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
import com.tellazo.whatsup.redwhatsup.orderclearence.model.CreditHoldItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CreditFragment extends Fragment {

    /**
     * Credit hold read from the "data" argument. It is null when the fragment was built without
     * arguments, which leaves the views unfilled and makes submits show only the empty-order
     * toast.
     */
    CreditHoldItem chi;

    AppCompatButton btnApprove, btnReject;

    /**
     * Every view listed here is looked up in setInitViews. Adding one requires a matching id in
     * hold_details_credit and a line in setInitData.
     */
    AppCompatTextView tvSalesOff, tvCustName, tvOrdNo, tvOrdDate,
            tvOrdQty, tvLnNo, tvOrdVal, tvOrdType, tvOrdPayTerms,
            tvBillTo, tvShipTo, tvMtGrp, tvMtDesc, tvMtPayTerms,tvCrdLmt, tvCrdExp, tvExdLmt, tvHold;

    TextInputEditText tieRelease;

    /**
     * Becomes true in onCreate and false once submitAnalytics runs, limiting screen-view logging
     * to one event per onCreate.
     */
    private boolean trackScreen;
    private String title;

    public CreditFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle needs a CreditHoldItem under "data", since onCreate casts to that type, and
     * optionally a "title" string.
     */
    public static CreditFragment newInstance(Bundle args) {
        CreditFragment fragment = new CreditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            chi = (CreditHoldItem) arg.getSerializable("data");
            // Defaults to an empty string when the key is missing; title stays null if there were
            // no arguments at all.
            title = arg.getString("title", "");
        }
        trackScreen=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(trackScreen){
            submitAnalytics(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hold_details_credit,container,false);

        setInitViews(view);

        return view;
    }

    /**
     * The grouping follows the layout sections: order fields, then reason and buttons, material
     * fields and credit figures. Everything must be bound before setInitData runs at the end.
     */
    private void setInitViews(View view) {
        tvSalesOff = view.findViewById(R.id.tv_sales_office);
        tvCustName = view.findViewById(R.id.tv_cust_name);
        tvOrdNo = view.findViewById(R.id.tv_order_no);
        tvOrdDate = view.findViewById(R.id.tv_order_date);
        tvOrdVal = view.findViewById(R.id.tv_order_value);
        tvOrdQty = view.findViewById(R.id.tv_order_qty);

        tvLnNo = view.findViewById(R.id.tv_line_no);
        tvBillTo = view.findViewById(R.id.tv_bill_to);
        tvShipTo = view.findViewById(R.id.tv_ship_to);
        tvOrdType = view.findViewById(R.id.tv_order_type);
        tvOrdPayTerms = view.findViewById(R.id.tv_payment_terms);

        tvHold = view.findViewById(R.id.tv_hold_status);

        tieRelease = view.findViewById(R.id.edt_reason);
        btnApprove = view.findViewById(R.id.btn_approve);
        btnReject = view.findViewById(R.id.btn_reject);

        tvMtGrp = view.findViewById(R.id.tv_mt_group);
        tvMtDesc = view.findViewById(R.id.tv_mt_desc);
        tvMtPayTerms = view.findViewById(R.id.tv_mt_pay_terms);

        tvCrdLmt = view.findViewById(R.id.tv_credit_lmt);
        tvCrdExp = view.findViewById(R.id.tv_credit_exposure);
        tvExdLmt = view.findViewById(R.id.tv_exceed_limit);

        btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate(1);
            }
        });

        btnReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate(2);
            }
        });

        // onCreate has already run by now, so a null means no credit item was passed in.
        if(chi!=null){
            setInitData();
        }

    }

    private void setInitData() {
        // Any null value from a getter appears as the text "null", because of string
        // concatenation.
        tvSalesOff.setText(chi.getCustomerCode() + " (" + chi.getSalesOffice() + ")");
        tvCustName.setText(chi.getCustomerName());
        tvOrdNo.setText("OrderNo : " + chi.getOrderNumber());

        SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdfTar = new SimpleDateFormat("dd/MM/yyyy");
        Date date;
        try {
            // Turns year-month-day digits into day/month/year. A ParseException clears the field,
            // so a bad date never shows raw input.
            date = sdfSrc.parse(chi.getOrderDate());
            tvOrdDate.setText(sdfTar.format(date));
        } catch (ParseException e) {
            tvOrdDate.setText("");
        }

        tvOrdQty.setText("OrderQty : "+chi.getOrderQty());
        tvLnNo.setText("LineNo : "+chi.getLineNumber());
        tvOrdVal.setText("OrderValue : "+chi.getOrderValue());
        tvBillTo.setText("BillTo : "+chi.getBillToParty());
        tvShipTo.setText("ShipTo : "+chi.getShipToParty());
        tvOrdType.setText("OrderType : "+chi.getOrderType());
        tvOrdPayTerms.setText("PaymentTerms : "+chi.getPaymentTermsOrd());

        // Group and code share one line, separated by " - ".
        tvMtGrp.setText(chi.getMaterialGroup() + " - " + chi.getMaterialCode());
        tvMtDesc.setText(chi.getMaterialDesc());
        // The material-group payment terms, shown separately from the order payment terms set
        // above.
        tvMtPayTerms.setText("PaymentTerms : "+chi.getPaymentTermsMatGrp());

        // The three credit figures are shown exactly as the item returns them, with only a label
        // in front.
        tvCrdLmt.setText("CreditLimit : "+chi.getCreditLimit());
        tvCrdExp.setText("CreditExposure : "+chi.getCreditExposure());
        tvExdLmt.setText("ExceedLimit : "+chi.getExceedLimit());
        tvHold.setText(chi.getHoldStatusDesc());
    }

    /**
     * Status "A" goes with option 1 and "R" with anything else. The length test does not trim, so
     * a reason of only spaces is accepted; an empty one produces a toast that names approval or
     * rejection.
     */
    private void validate(int option) {
        if (tieRelease.getText().toString().length() > 0) {
            callSubmit(option == 1 ? "A" : "R", tieRelease.getText().toString());
        } else
        {
            String message = option == 1 ? "Enter reason for Approval" :
                                "Enter reason for Rejection";

            BaseActivity.shortToast(getActivity(), message);
        }
    }

    /**
     * A missing item and a blank order number share the same toast. The host must be a
     * HoldUpdateActivity, or the cast throws ClassCastException. The request is labelled "Credit".
     */
    private void callSubmit(String status, String remarks) {
        if (chi != null){
            String orderNo = chi.getOrderNumber();
            if(orderNo!=null && orderNo.trim().length()>0){
                ((HoldUpdateActivity) getActivity()).
                        submitReleaseApi(chi.getOrderNumber(), remarks, "Credit", status);
            } else {
                BaseActivity.shortToast(getActivity(), "Order Number cannot be empty");
            }
        }else {
            BaseActivity.shortToast(getActivity(), "Order Number cannot be empty");
        }
    }

    /**
     * Uses the title as screen name and the runtime class's simple name as screen class. Clearing
     * trackScreen keeps later resumes from logging again.
     */
    public void submitAnalytics(String screenName) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        trackScreen = false;
    }

}
