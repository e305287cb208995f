/*
 * Shows one branch-level order hold passed in through the fragment arguments and lets the user
 * approve or reject it with a typed reason. onCreate reads the BranchHoldItem and title.
 * onCreateView then inflates the layout, and setInitViews binds the views, wires both buttons and
 * fills the fields through setInitData. A button press runs validate, which needs a non-empty
 * reason, and then callSubmit, which needs a non-blank order number before it hands the request to
 * the hosting HoldUpdateActivity. One screen-view analytics event is sent on the first onResume
 * after onCreate.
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
import com.tellazo.whatsup.redwhatsup.orderclearence.model.BranchHoldItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BranchFragment extends Fragment {

    /**
     * Hold item read from the "data" argument. It stays null when no arguments were set; the views
     * then keep their layout text and any submit only shows a toast.
     */
    BranchHoldItem bhi;

    AppCompatButton btnApprove, btnReject;

    AppCompatTextView tvSalesOff, tvCustName, tvOrdNo, tvOrdDate,
            tvOrdVal, tvOrdType, tvBillTo, tvHold;

    TextInputEditText tieRelease;

    String title;
    /**
     * Set true in onCreate and cleared by submitAnalytics, so later resumes of the same instance
     * log nothing.
     */
    boolean trackScreen;
    public BranchFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle should carry a serializable BranchHoldItem under "data" and a screen title under
     * "title", the keys onCreate reads.
     */
    public static BranchFragment newInstance(Bundle args) {
        BranchFragment fragment = new BranchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = getArguments();
        if (arg != null) {
            bhi = (BranchHoldItem) arg.getSerializable("data");
            // A missing "title" key gives an empty title; with no arguments at all, title stays
            // null.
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
        View view = inflater.inflate(R.layout.hold_details_branch,container,false);

        setInitViews(view);
        return view;
    }

    /**
     * Runs from onCreateView, which the lifecycle calls after onCreate, so bhi is already set when
     * the null check at the end is reached.
     */
    private void setInitViews(View view) {
        tvSalesOff = view.findViewById(R.id.tv_sales_office);
        tvCustName = view.findViewById(R.id.tv_cust_name);
        tvOrdNo = view.findViewById(R.id.tv_order_no);
        tvOrdDate = view.findViewById(R.id.tv_order_date);
        tvOrdType = view.findViewById(R.id.tv_order_type);
        tvOrdVal = view.findViewById(R.id.tv_order_value);
        tvBillTo = view.findViewById(R.id.tv_bill_to);
        tvHold = view.findViewById(R.id.tv_hold_status);

        tieRelease = view.findViewById(R.id.edt_reason);
        btnApprove = view.findViewById(R.id.btn_approve);
        btnReject = view.findViewById(R.id.btn_reject);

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

        if(bhi!=null) {
            setInitData();
        }

    }

    private void setInitData() {
        // String concatenation turns a null getter result into the text "null"; for example, a
        // missing sales office shows as the code followed by "(null)".
        tvSalesOff.setText(bhi.getCustomerCode() + " (" + bhi.getSalesOffice() + ")");
        tvCustName.setText(bhi.getCustomerName());
        tvOrdNo.setText("OrderNo : " + bhi.getOrderNumber());

        SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdfTar = new SimpleDateFormat("dd/MM/yyyy");
        Date date;
        try {
            // Reads the order date as year, month and day digits and shows it as day/month/year. A
            // string that does not parse leaves the field blank instead of failing.
            date = sdfSrc.parse(bhi.getOrderDate());
            tvOrdDate.setText(sdfTar.format(date));
        } catch (ParseException e) {
            tvOrdDate.setText("");
        }

        tvOrdType.setText("OrderType : "+bhi.getOrderType());
        tvBillTo.setText("BillTo : "+bhi.getBillToParty());
        // Only this field carries a prefix with the currency, joined to the value by a space.
        tvOrdVal.setText("OrderValue : "+bhi.getCurrency() + " " + bhi.getOrderValue());
        tvHold.setText(bhi.getHolderStatusDesc());

    }

    /**
     * Option 1 maps to status "A" and any other value maps to "R". The reason only needs a length
     * above zero, so spaces alone pass; an empty field shows a toast that names the chosen action.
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
     * A null item and a null or blank order number both end in the same toast. The hosting
     * activity must be a HoldUpdateActivity, or the cast throws ClassCastException. The request is
     * labelled "Branch".
     */
    private void callSubmit(String status, String remarks) {
        if (bhi != null){
            String orderNo = bhi.getOrderNumber();
            if(orderNo!=null && orderNo.trim().length()>0){
                ((HoldUpdateActivity) getActivity()).
                        submitReleaseApi(bhi.getOrderNumber(), remarks, "Branch", status);
            } else {
                BaseActivity.shortToast(getActivity(), "Order Number cannot be empty");
            }
        }else {
            BaseActivity.shortToast(getActivity(), "Order Number cannot be empty");
        }
    }

    /**
     * Logs a SCREEN_VIEW event with the given name and this class's simple name as the screen
     * class, then clears trackScreen so that onResume does not repeat it.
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
