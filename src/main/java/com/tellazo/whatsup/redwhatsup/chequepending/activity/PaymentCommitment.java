/*
 * Collects a payment commitment for one pending cheque. onCreate reads the invoice, customer and
 * balance extras passed by the list adapter, fills the screen and wires the submit, date and
 * details taps. Submitting runs a chain of gates in order: mPayCommit checks the passed status,
 * calLPaymentScreen checks the typed amount, validateData requires a picked date, and only then
 * does callInvoiceCommitment post the request. The date picker stores its choice in selectedDate,
 * which validateData reads later, so no request goes out before a date is picked. The server reply
 * is handled in a listener where every callback closes the progress dialog before showing the
 * result.
 */
package com.tellazo.whatsup.redwhatsup.chequepending.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.custom.NoPasteEditText;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.GlobalMath;
import com.tellazo.whatsup.redwhatsup.orderstatus.activity.OrderStatusDetailActivity;
import com.tellazo.whatsup.redwhatsup.paymentdue.helper.InvoiceCommitmentServiceManager;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.InvoiceCommitData;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.InvoiceCommitRequest;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.InvoiceCommitResponse;
import com.tellazo.whatsup.utils.CommonMethod;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PaymentCommitment extends BaseActivity {

    private Context context;
    private AppCompatTextView textOverdueAmt;
    private NoPasteEditText editExpectedValue;
    private AppCompatEditText editRemarks;
    private AppCompatButton btnSubmit;
    /**
     * Parsed from the BALANCE_DUEAMOUNT extra; stays 0.0 when the activity is started without
     * extras.
     */
    private Double totalOverdueAmt;
    /**
     * Raw, untrimmed text of the expected-value field, refreshed on each submit attempt.
     */
    private String expValue = "";
    StringBuilder prevText;
    AppCompatTextView tvDetails;
    String customerCode, invoiceNumber, userID;
    private CommonUtils commonUtils;
    private AppCompatTextView tvCollectionDate;
    /**
     * Count of digits before the decimal point of the shown overdue amount, worked out once in
     * onCreate.
     */
    private int totalLength;

    /**
     * Null until the user picks a date; validateData refuses to submit while it is still null.
     */
    Date selectedDate;

    AlertDialog ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_commitment);
        context = this;
        hideKeyboard(PaymentCommitment.this);
        prevText = new StringBuilder();
        commonUtils = new CommonUtils(context);

        PreferenceUtils.loadPreferences(context);
        // loadPreferences runs before the getter so the stored employee name can be read; the
        // value becomes the user field of the commitment request.
        userID = PreferenceUtils.getEmployeeName();

        AppCompatImageView imgInvoice = findViewById(R.id.image_merge);
        imgInvoice.setImageResource(R.drawable.cheque);

        TextView txtBizDesc = findViewById(R.id.txt_biz_desc);
        TextView tvInvoiceValue = findViewById(R.id.tv_invoiceValue);
        textOverdueAmt = findViewById(R.id.tv_overdueAmt);
        editExpectedValue = findViewById(R.id.ed_expectedValue);
        editRemarks = findViewById(R.id.ed_remarks);
        btnSubmit = findViewById(R.id.btn_submit_inv);
        tvDetails = findViewById(R.id.txt_view_details);
        tvCollectionDate = findViewById(R.id.tv_exp_collection_date);

        Bundle bundle = getIntent().getExtras();
        // Default so the amount is defined even when no extras were passed.
        totalOverdueAmt = 0.0;
        if (bundle != null) {
            customerCode = bundle.getString("CustomerCode", "");
            txtBizDesc.setText(bundle.getString("DESC"));
            // These keys match the ones ChequeAdapter puts into the Bundle when a card is tapped.
            tvInvoiceValue.setText("₹ " + bundle.getString("value"));
            totalOverdueAmt = CommonMethod.getValidDouble(bundle.getString("BALANCE_DUEAMOUNT"));
            textOverdueAmt.setText("₹ " + bundle.getString("BALANCE_DUEAMOUNT"));
            invoiceNumber = bundle.getString("number", "");
        }
        // Number of digits before the decimal point of the overdue amount
        if (textOverdueAmt.getText().toString().contains(".")) {
            // Example: "₹ 1234.50" loses its prefix, parses to 1234.5, prints as "1234.5", and the
            // part before '.' is "1234", giving 4.
            double overdueAmt = Double.parseDouble(handleRightMinus(textOverdueAmt.getText().toString()
                    .replace("₹ ", "")));
            Double db = overdueAmt;
            String strOverdueAmt = Double.toString(db);
            String oneVal = strOverdueAmt.substring(0, strOverdueAmt.indexOf('.'));
            totalLength = oneVal.length();
        } else {
            // Without a decimal point the whole displayed text is counted, prefix included, so "₹
            // 500" gives 5.
            totalLength = textOverdueAmt.getText().length();
        }

        // Submit goes through the status check and the checks in calLPaymentScreen before the
        // amount and date are checked.
        btnSubmit.setOnClickListener(this::mPayCommit);

        tvCollectionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });

        toolbar("PAYMENT COMMITMENT");

        tvDetails.setOnClickListener(v -> openDetails());
    }

    private void openDetails() {
        Intent intent = new Intent(PaymentCommitment.this, OrderStatusDetailActivity.class);
        // The invoice number travels under the "order" key, with a fixed screen title alongside.
        intent.putExtra("order", invoiceNumber);
        intent.putExtra("title", "CHEQUE PENDING DETAILS");
        startActivity(intent);
    }

    public void menuBack(View view) {
        setMenuBack(view.getContext());
    }

    /**
     * Entry point for the submit button. The status and description come from extras ChequeAdapter
     * stores under "sos_ststus" and "sos_description", so the key spelling must match on both
     * sides. With no extras at all the tap does nothing.
     */
    public void mPayCommit(View view) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String sosStatus = bundle.getString("sos_ststus", "");
            String sosDescription = bundle.getString("sos_description", "");
            if (CommonMethod.allowApplicationFlow(sosStatus)) {
                calLPaymentScreen(view.getContext());
            } else {
                // A blocked status shows the passed description in a popup instead of checking the
                // form.
                UIUtils.popupDialog(PaymentCommitment.this, sosDescription);
            }
        }

    }

    /**
     * The empty check comes before the zero check, and a trailing "." is refused as well; only a
     * value passing all of these goes on to validateData.
     */
    private void calLPaymentScreen(Context context) {

        expValue = editExpectedValue.getText().toString();
        String remValue = textOverdueAmt.getText().toString().replace("₹ ", "");
        // The number is parsed from the trimmed text, while the empty and last-character checks
        // below use the untrimmed expValue.
        Double doubValue = doubleValidate(editExpectedValue.getText().toString().trim());

        if (expValue.isEmpty()) {
            shortToast(this.context, "Please Enter The Expected Value.");
        } else
            if (doubValue == 0) {
            shortToast(this.context, "You cannot have 0 Value.");
            return;
        } else {
            // The last character decides: "250." is refused while "250.5" passes. The empty check
            // above guarantees at least one character here.
            char[] expVal = expValue.toCharArray();
            String lastChar = String.valueOf(expVal[expVal.length - 1]);
            if (lastChar.contains(".")) {
                shortToast(this.context, "Please enter the valid expected value.");
                return;
            }
            // validateData re-reads the fields and also requires a picked collection date.
            validateData();

        }
    }

    /**
     * Builds the request from the customer code, the yyyy-MM-dd date, the typed amount, the remark
     * and userID. It then shows a progress dialog that each callback below dismisses first.
     */
    private void callInvoiceCommitment(String expCollVal, String remark, String colDate) {

        InvoiceCommitRequest mPayentCommitRequest = new InvoiceCommitRequest(customerCode, colDate, expCollVal, remark, userID);
        commonUtils.showProgressDialog();
        InvoiceCommitmentServiceManager.invoiceCommitmentService(mPayentCommitRequest,
                context, new ServiceListener() {
                    @Override
                    public void onSuccess(Object mObject) {
                        InvoiceCommitResponse paymentCommitment;
                        commonUtils.dismissProgressDialog();
                        if (mObject != null) {
                            paymentCommitment = (InvoiceCommitResponse) mObject;
                            String mStatus = paymentCommitment.getmStatusCode();
                            InvoiceCommitData commitData = paymentCommitment.getIcData();
                            // Only status code "200" with a non-empty RefNo counts as saved. A 200
                            // without a RefNo shows the same failure toast as any other code.
                            if ("200".equals(mStatus)) {
                                if (commitData != null && commitData.getRefNo() != null && commitData.getRefNo().length() > 0) {
                                    GlobalMath globalMath = new GlobalMath(context);
                                    globalMath.showDialogMainSuccess("Invoice Commitment", "Invoice Commitment Successfully Saved.", "RefNo : " + paymentCommitment.getIcData().getRefNo(), true);
                                } else {
                                    shortToast(context, "Invoice Commitment Failed.");
                                }
                            } else {
                                shortToast(context, "Invoice Commitment Failed.");
                            }
                        } else {
                            // A null result in onSuccess is reported like a failed connection.
                            shortToast(context, "Unable to connect to server.");
                        }
                    }

                    @Override
                    public void onFailure(Object mError) {
                        commonUtils.dismissProgressDialog();
                        shortToast(context, "Unable to connect to server.");
                    }

                    @Override
                    public void onError() {
                        commonUtils.dismissProgressDialog();
                        // onError is reported as a connectivity problem, unlike onFailure.
                        shortToast(context, "Please check your internet connection.");
                    }
                });
    }

    /**
     * The remark may be empty. The amount must be non-empty and a collection date must have been
     * picked. The date is sent as yyyy-MM-dd whatever format the screen shows.
     */
    private void validateData() {
        String remark = editRemarks.getText().toString();
        String expectedAmt = editExpectedValue.getText().toString();

        if (expectedAmt != null && expectedAmt.length() > 0) {

            if (selectedDate != null){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String mDate = sdf.format(selectedDate);
                callInvoiceCommitment(expectedAmt, remark, mDate);
            } else {
                shortToast(context, "Please enter expected collection date.");
            }
        } else {
            shortToast(context, "Please enter expected amount.");
        }
    }

    /**
     * Opens a picker that starts on today. The callback's monthOfYear is zero-based like
     * Calendar.MONTH, so it goes into Calendar.set unchanged. The chosen day is shown as
     * dd-MM-yyyy, while validateData later formats the same Date as yyyy-MM-dd.
     */
    private void pickDate() {

        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
        Calendar newCalendar = Calendar.getInstance();

        DatePickerDialog datePicker = new DatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
            // Starts from the current time, so selectedDate keeps the current time of day. Only
            // the date part appears in either format.
            Calendar date = Calendar.getInstance();
            date.set(year, monthOfYear, dayOfMonth);
            date.set(year, monthOfYear, dayOfMonth);
            selectedDate = date.getTime();
            tvCollectionDate.setText(dateFormatter.format(selectedDate));
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        datePicker.show();
    }

}
