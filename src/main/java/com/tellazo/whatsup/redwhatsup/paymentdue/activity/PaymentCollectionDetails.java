/*
 * Shows a single collection record on a detail screen. onCreate reads a serialized list of
 * CollectionDetail from the "COLLECTION DETAILS" extra. setInitViews then looks up the text views,
 * and setData fills them from the first entry, so the views must be found before data is set and
 * the list must hold at least one item. getFormattedVal reformats the update date and time strings
 * and returns an empty string for a missing or malformed value.
 */
package com.tellazo.whatsup.redwhatsup.paymentdue.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.CollectionDetail;
import com.tellazo.whatsup.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PaymentCollectionDetails extends BaseActivity {
    Context context;
    CommonUtils commonUtils;
    ArrayList<CollectionDetail> collectionDetailList;

    AppCompatTextView tvName;
    AppCompatTextView tvCode;
    AppCompatTextView tvWeek;
    AppCompatTextView tvExpDate;
    AppCompatTextView tvExpAmt;
    AppCompatTextView tvUpdateDate;
    AppCompatTextView tvUpdateTime;
    AppCompatTextView tvUpdateBy;
    AppCompatTextView tvRemarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_collection_details);
        context = PaymentCollectionDetails.this;
        commonUtils = new CommonUtils(context);
        toolbar("COLLECTION DETAILS");
        // getExtras() is not checked for null, so this screen must be started with extras that
        // include this key.
        collectionDetailList = (ArrayList<CollectionDetail>) getIntent().getExtras().getSerializable("COLLECTION DETAILS");
        setInitViews();
        setData();
    }

    private void setInitViews() {
        tvName = findViewById(R.id.tv_cust_name);
        tvCode = findViewById(R.id.tv_cust_code);
        tvWeek = findViewById(R.id.tv_week);
        tvExpDate = findViewById(R.id.tv_exp_collection_date);
        tvExpAmt = findViewById(R.id.tv_exp_collection_amt);
        tvUpdateDate = findViewById(R.id.tv_updated_on);
        tvUpdateTime = findViewById(R.id.tv_updated_at);
        tvUpdateBy = findViewById(R.id.tv_updated_by);
        tvRemarks = findViewById(R.id.tv_remarks);
    }

    private void setData() {
        // Only the first entry is displayed; any further entries are ignored.
        CollectionDetail collectionDtl = collectionDetailList.get(0);

        tvName.setText(collectionDtl.getCustomerName());
        tvCode.setText(collectionDtl.getCustomerCode());
        tvWeek.setText(collectionDtl.getWeek());
        tvExpDate.setText(collectionDtl.getExpDateOfCollection());
        // The amount is prefixed with the rupee sign and a space, so 1500 is shown as "₹ 1500".
        tvExpAmt.setText(String.format("%s %s", "₹", collectionDtl.getExpAmount()));
        tvUpdateDate.setText(getFormattedVal(collectionDtl.getUpdatedOn(), 1));
        tvUpdateTime.setText(getFormattedVal(collectionDtl.getUpdatedAt(), 2));
        tvUpdateBy.setText(collectionDtl.getUpdatedBy());
        tvRemarks.setText(collectionDtl.getRemarks());
    }

    // valType 1 formats a yyyyMMdd date, any other value an HHmmss time.
    private String getFormattedVal(String strVal, int valType) {
        // A value is parsed only when its trimmed length fits the pattern, 8 characters for dates
        // and 6 for times; any other length, or a string that fails to parse, gives "".
        if(valType == 1) {
            if(strVal == null || strVal.trim().length() != 8)
                return "";
            Date date;
            try {
                date = new SimpleDateFormat("yyyyMMdd").parse(strVal.trim());
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
            return new SimpleDateFormat("dd/MM/yyyy").format(date);
        } else {
            if(strVal == null || strVal.trim().length() != 6)
                return "";
            Date date;
            try {
                // For example, "093045" parses to 09:30:45 and is shown as "09:30", with the
                // seconds dropped.
                date = new SimpleDateFormat("HHmmss").parse(strVal.trim());
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
            return new SimpleDateFormat("HH:mm").format(date);
        }
    }
}
