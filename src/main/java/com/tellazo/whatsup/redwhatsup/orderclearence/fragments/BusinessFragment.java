/*
 * Shows one business-level order hold with its pricing, material and terms details, and lets the
 * user approve or reject it with a reason. onCreate takes the BusinessHoldItem and title from the
 * arguments. onCreateView inflates the business layout and setInitViews binds 22 text views, the
 * reason field and two buttons, filling the text views only when an item was supplied. A button
 * press flows through validate and then callSubmit, which forwards order number, reason, the label
 * "Business" and an A/R status to the hosting HoldUpdateActivity. A screen-view analytics event is
 * sent on the first onResume after each onCreate.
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
import com.tellazo.whatsup.redwhatsup.orderclearence.model.BusinessHoldItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BusinessFragment extends Fragment {

    /**
     * Item deserialized from the "data" argument. If it is null, setInitData is skipped and every
     * submit ends in the "Order Number cannot be empty" toast.
     */
    BusinessHoldItem bhi;

    AppCompatButton btnApprove, btnReject;

    /**
     * Each view is bound by findViewById in setInitViews. A field added here also needs a matching
     * id in hold_details_business, and a setText call in setInitData.
     */
    AppCompatTextView tvSalesOff, tvCustName, tvOrdNo, tvOrdDate,
            tvOrdQty, tvLnNo, tvOrdVal, tvOrdType, tvOrdPayTerms,
            tvReqPrc, tvAvgCost, tvOrcPrc, tvMargin, tvSysPrc, tvMtGrp, tvMtDesc, tvMtPayTerms, tvPlant,
            tvIncoTerms, tvVndRefNo, tvEndCustName, tvHold;

    TextInputEditText tieRelease;

    /**
     * Armed in onCreate and reset inside submitAnalytics, so that only the first onResume per
     * onCreate logs a screen view.
     */
    boolean trackScreen;

    private String title;

    public BusinessFragment() {
        // Required empty public constructor
    }

    /**
     * Expects the same "data" and "title" keys that onCreate reads; the item must be a
     * BusinessHoldItem, or the cast in onCreate fails.
     */
    public static BusinessFragment newInstance(Bundle args) {
        BusinessFragment fragment = new BusinessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            bhi = (BusinessHoldItem) arg.getSerializable("data");
            // The empty default applies when the key is absent; with a null arguments bundle,
            // title stays null.
            title = arg.getString("title", "");
        }
        trackScreen=true;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hold_details_business,container,false);

        setInitViews(view);

        return view;
    }

    /**
     * This method is declared after onCreateView, but the lifecycle still calls it after the view
     * exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(trackScreen){
            submitAnalytics(title);
        }
    }

    /**
     * Binds every view before it attaches listeners and fills data. The listeners and setInitData
     * dereference these fields, so the ids must exist in the inflated layout.
     */
    private void setInitViews(View view) {
        tvSalesOff = view.findViewById(R.id.tv_sales_office);
        tvCustName = view.findViewById(R.id.tv_cust_name);
        tvOrdNo = view.findViewById(R.id.tv_order_no);
        tvOrdDate = view.findViewById(R.id.tv_order_date);
        tvOrdType = view.findViewById(R.id.tv_order_type);
        tvOrdPayTerms = view.findViewById(R.id.tv_payment_terms);
        tvOrdQty = view.findViewById(R.id.tv_order_qty);
        tvLnNo = view.findViewById(R.id.tv_line_no);
        tvOrdVal = view.findViewById(R.id.tv_order_value);
        tvReqPrc = view.findViewById(R.id.tv_prc_requested);
        tvAvgCost = view.findViewById(R.id.tv_avg_cost);
        tvOrcPrc = view.findViewById(R.id.tv_prc_orc);
        tvMargin = view.findViewById(R.id.tv_prc_margin);
        tvSysPrc = view.findViewById(R.id.tv_prc_system);
        tvMtGrp = view.findViewById(R.id.tv_mt_group);
        tvMtDesc = view.findViewById(R.id.tv_mt_desc);
        tvMtPayTerms = view.findViewById(R.id.tv_mt_pay_terms);
        tvPlant = view.findViewById(R.id.tv_plant);
        tvIncoTerms = view.findViewById(R.id.tv_inco_term);
        tvVndRefNo = view.findViewById(R.id.tv_vendor_ref_no);
        tvEndCustName = view.findViewById(R.id.tv_end_cust_name);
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

        // Since onCreate has already run, a null here means the arguments held no item under
        // "data".
        if(bhi!=null) {
            setInitData();
        }
    }

    private void setInitData() {
        // Null getter results show as the word "null" through string concatenation, and this holds
        // for every labelled field below.
        tvSalesOff.setText(bhi.getCustomerCode() + " (" + bhi.getSalesOffice() + ")");
        tvCustName.setText(bhi.getCustomerName());
        tvOrdNo.setText("OrderNo : " + bhi.getOrderNumber());

        SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdfTar = new SimpleDateFormat("dd/MM/yyyy");
        Date date;
        try {
            // Converts a yyyyMMdd string into dd/MM/yyyy. If the input does not parse, the field
            // is blanked rather than left with its layout text.
            date = sdfSrc.parse(bhi.getOrderDate());
            tvOrdDate.setText(sdfTar.format(date));
        } catch (ParseException e) {
            tvOrdDate.setText("");
        }

        tvOrdType.setText("OrderType : "+bhi.getOrderType());
        tvOrdPayTerms.setText("PaymentTerms : "+bhi.getPaymentTermsOrd());
        tvOrdQty.setText("OrderQty : "+bhi.getOrderQty());
        tvLnNo.setText("LineNo : "+bhi.getLineNumber());
        // Unlike the branch screen, the order value is shown without a currency.
        tvOrdVal.setText("OrderValue : "+bhi.getOrderValue());
        tvReqPrc.setText("Requested Price : "+bhi.getReqPrice());
        tvAvgCost.setText("Average Cost : "+bhi.getAvgCost());
        tvOrcPrc.setText("ORC Price : "+bhi.getOrcPrice());
        tvMargin.setText("Margin : "+bhi.getMargin());
        tvSysPrc.setText("System Price : "+bhi.getSystemCalculatedPrice());
        // Combines group and code into one line, with " - " between them.
        tvMtGrp.setText(bhi.getMaterialGroup() + " - " + bhi.getMaterialCode());
        tvMtDesc.setText(bhi.getMaterialDesc());
        // A second payment-terms line, filled from the material-group value rather than the order
        // value shown earlier.
        tvMtPayTerms.setText("PaymentTerms : "+bhi.getPaymentTermsMatGrp());
        tvPlant.setText("Plant : "+bhi.getPlant());
        tvIncoTerms.setText("IncoTerms : "+bhi.getIncoterms());
        tvVndRefNo.setText("Vendor RefNo : "+bhi.getVendorRefNo());
        tvEndCustName.setText("EndCustomer Name : "+bhi.getEndCustomerName());
        tvHold.setText(bhi.getHoldStatusDesc());

    }

    /**
     * Button 1 sends "A" and button 2 sends "R". A reason made of spaces alone has a non-zero
     * length and is sent; an empty field only shows a toast that matches the button.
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
     * Reuses the orderNo that was already checked, instead of reading it again. The cast requires
     * the host to be a HoldUpdateActivity, or it throws ClassCastException. The request is
     * labelled "Business".
     */
    private void callSubmit(String status, String remarks) {
        if (bhi != null){
            String orderNo = bhi.getOrderNumber();
            if(orderNo!=null && orderNo.trim().length()>0){
                ((HoldUpdateActivity) getActivity()).
                        submitReleaseApi(orderNo, remarks, "Business", status);
            } else {
                BaseActivity.shortToast(getActivity(), "Order Number cannot be empty");
            }
        }else {
            BaseActivity.shortToast(getActivity(), "Order Number cannot be empty");
        }
    }

    /**
     * Sends the screen name together with the runtime class name, so a subclass would report its
     * own name. It also disarms trackScreen, making the event one-shot per onCreate.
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
