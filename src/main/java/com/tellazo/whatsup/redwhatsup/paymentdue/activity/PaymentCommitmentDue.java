/*
 * Records a customer's payment commitment: the screen loads the customer's payment-due data and
 * then submits an expected amount, date and remark. On create it reads the customer code and
 * optional week details from the launching intent and calls PaymentDueManager with this activity
 * as the listener. A successful response fills the totals and customer name from the first header
 * and keeps the detail and collection lists for the summary and collection-detail links. Submit
 * passes an SOS status check, value checks and date checks, then posts an InvoiceCommitRequest
 * through InvoiceCommitmentServiceManager, which has its own inline listener. The uiTypes tag is
 * set before the due fetch, and the activity's callbacks act only when that tag matches.
 */
package com.tellazo.whatsup.redwhatsup.paymentdue.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.GlobalMath;
import com.tellazo.whatsup.redwhatsup.paymentdue.helper.InvoiceCommitmentServiceManager;
import com.tellazo.whatsup.redwhatsup.paymentdue.helper.PaymentDueManager;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.CollectionDetail;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.InvoiceCommitData;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.InvoiceCommitRequest;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.InvoiceCommitResponse;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.PaymentDueDetail;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.PaymentDueHeader;
import com.tellazo.whatsup.redwhatsup.paymentdue.model.PaymentDueResponse;
import com.tellazo.whatsup.util.IntentLaunchManager;
import com.tellazo.whatsup.utils.CommonMethod;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PaymentCommitmentDue extends BaseActivity implements ServiceListener {
    private Context context;
    private CommonUtils commonUtils;
    AppCompatButton btnSubmit;
    String customerCode;
    /**
     * Header rows from the last status-200 response; only the first element is ever read.
     */
    private ArrayList<PaymentDueHeader> headders;
    StringBuilder prevText;
    /**
     * Detail rows of the last due response, copied into a new list; stays null until a response
     * arrives and is sent to InvoiceListActivity as "summary".
     */
    private ArrayList<PaymentDueDetail> arrayList;
    private AppCompatTextView tvCollectionDate,tvtotalinvoice,tvtotaloverdue;
    private AppCompatEditText expectedValue,remarksEdit;
    /**
     * Set only by the date picker and null until the user picks a date; validateData refuses to
     * submit while it is null.
     */
    Date selectedDate;
    private String week,userID;
    /**
     * Filled only by a status-200 response; the collection-details link checks it before
     * navigating.
     */
    private ArrayList<CollectionDetail> collectionDetails;
    private AppCompatTextView mCustName;
    private String expValue="";
    /**
     * Request tag set in callPaymentApi; onSuccess, onFailure and onError ignore results unless it
     * matches.
     */
    private String uiTypes="";
    private String totalDue;
    private Double totalOverDue;
    private Bundle bundle;
    /**
     * Count of digits before the decimal point of the overdue total, set by dotRemovedFunction.
     */
    private int totalLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paymentdue_commitment);
        context = this;
        prevText = new StringBuilder();
        hideKeyboard(this);
        commonUtils = new CommonUtils(context);
        PreferenceUtils.loadPreferences(context);
        // The stored employee name is later sent as the user field of the commitment request.
        userID = PreferenceUtils.getEmployeeName();
        LinearLayout weekLayout = findViewById(R.id.weeklayout);
        AppCompatTextView title_week = findViewById(R.id.titleWeek);
        AppCompatTextView txt_week = findViewById(R.id.txt_week);
        tvCollectionDate = findViewById(R.id.tv_exp_collection_date);
        bundle = getIntent().getExtras();
        // Only a bundle with more than one key is taken as coming with week data; a bundle
        // carrying just CustomerCode falls to the else branch, which loads all weeks.
        if (bundle != null && bundle.keySet().size() > 1) {
            customerCode = bundle.getString("CustomerCode", "");
            week = bundle.getString("week");
            String weekValue = bundle.getString("weekValue");
            // The week amount is passed through handleRightMinus and then parsed; a value that is
            // not a number makes parseDouble throw NumberFormatException.
            double d = Double.parseDouble(CommonMethod.handleRightMinus(weekValue));
            String weekName = bundle.getString("weekName");
            // A week of "0" hides the week row, and any other week shows its name and its amount
            // behind a rupee sign.
            if (week.trim().equals("0")) {
                weekLayout.setVisibility(View.GONE);
                title_week.setText("");
                txt_week.setText("");
            } else {
                NumberFormat formatter = isValidNumberFormat();
                weekLayout.setVisibility(View.VISIBLE);
                title_week.setText(weekName);
                txt_week.setText("\u20B9 " + formatter.format(d));
            }
            // The fetch is filtered by the given week; the else branch fetches with an empty week
            // string instead.
            callPaymentApi(week);
        } else {
            // With no extras at all, the customer code falls back to an empty string.
            customerCode = bundle != null ? bundle.getString("CustomerCode", "") : "";
            weekLayout.setVisibility(View.GONE);
            callPaymentApi("");
        }

        expectedValue = findViewById(R.id.ed_expectedValue);
        remarksEdit = findViewById(R.id.ed_remarks);
        AppCompatTextView tvSummary = findViewById(R.id.txt_view_summary);
        AppCompatTextView tvColectionDetails = findViewById(R.id.txt_collection_details);
         btnSubmit = findViewById(R.id.btn_submit);
        tvtotalinvoice = findViewById(R.id.tv_totalinvoice);
        tvtotaloverdue = findViewById(R.id.tv_totaloverdue);
        mCustName = findViewById(R.id.txt_biz_desc);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(2.0f);
        gradientDrawable.setStroke(1, ContextCompat.getColor(this, R.color.colorAccent));
        tvSummary.setBackground(gradientDrawable);
        toolbar("PAYMENT COMMITMENT");

        // The summary opens only after a response has filled a non-empty detail list, and passes
        // the week, the customer code and that list.
        tvSummary.setOnClickListener(data->{
            if(arrayList!=null && !arrayList.isEmpty()){
                Bundle bundleSend = new Bundle();
                bundleSend.putString("week",week);
                bundleSend.putString("CustomerCode",customerCode);
                bundleSend.putSerializable("summary",arrayList);

                Intent intent = new Intent(PaymentCommitmentDue.this, InvoiceListActivity.class);
                intent.putExtras(bundleSend);
                startActivity(intent);
            }else{
                shortToast(context, "No Summary Available!");
            }
        });


        tvColectionDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single collection entry opens PaymentCollectionDetails directly, while several
                // open PaymentCollectionList; the list travels under the key "COLLECTION DETAILS".
                if(validateCollectionDetails()){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("COLLECTION DETAILS",collectionDetails);
                    if(collectionDetails!=null && collectionDetails.size()>0){
                        if(collectionDetails.size()==1){
                            IntentLaunchManager.routeToActivityBundleStack(context, PaymentCollectionDetails.class,bundle);
                        }else{
                            IntentLaunchManager.routeToActivityBundleStack(context, PaymentCollectionList.class,bundle);
                        }
                    }else{
                        shortToast(context,"No collection details found.");
                    }


                }
            }
        });

        // Submit goes through mPayCommit so the SOS check runs before any value checks.
        btnSubmit.setOnClickListener(data->{
            mPayCommit(data);

        });

        tvCollectionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });



    }


    /**
     * Returns true only for a non-null, non-empty list, and shows a toast before returning false.
     */
    private boolean validateCollectionDetails() {
        if (collectionDetails !=null && collectionDetails.size()>0){
            return true;
        }else{
            shortToast(context,"Collection Detail is not available for this user.");
            return false;
        }
    }

    /**
     * Runs after calLPaymentScreen has checked the trimmed value, and then requires a non-empty
     * amount and a picked date.
     */
    private void validateData() {

        String remark=remarksEdit.getText().toString();

        String amount=expectedValue.getText().toString();
        if(amount!=null && amount.length()>0){

            if (selectedDate!=null){
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                // The date shown to the user is day-month-year, but the request carries it as
                // year-month-day.
                String reportDate = formatter.format(selectedDate);

                // The amount is sent as the raw typed text, untrimmed and unparsed.
                callInvoiceCommitment(amount,remark,reportDate);


            }else{
                shortToast(context,"Please enter expected collection date.");
            }


        }else{
            shortToast(context,"Please enter expected amount.");
        }

    }

    private void pickDate() {

        final SimpleDateFormat[] dateFormatter = {new SimpleDateFormat("dd-MM-yyyy")};
        // Get Current Date
        Calendar today = Calendar.getInstance();
        // The dialog opens on today's date; its zero-based month is the same one Calendar uses, so
        // it goes straight into cal.set.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,  (view, year, monthOfYear, dayOfMonth) -> {
            Calendar cal = Calendar.getInstance();
            cal.set(year, monthOfYear, dayOfMonth);
            cal.set(year, monthOfYear, dayOfMonth);
             // Only year, month and day are set, so the stored Date keeps the clock time at the
             // moment of picking.
             selectedDate = cal.getTime();
            String niceDateStr = dateFormatter[0].format(selectedDate);
            tvCollectionDate.setText(niceDateStr);
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

        Calendar maxDate = Calendar.getInstance();
        maxDate.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH),0,0,0);

        datePickerDialog.show();
    }

    /**
     * Sets the tag before the call so the activity callbacks accept the result; every activity
     * callback dismisses the progress dialog shown here.
     */
    private void callPaymentApi(String week) {

        uiTypes = "PaymentCommitmentDueActivityInoviceDue";
        commonUtils.showProgressDialog();
        PaymentDueManager.getPaymentDueServiceCall(customerCode,week, context, PaymentCommitmentDue.this);
    }

    public void  mPayCommit(View view) {
        Bundle params = getIntent().getExtras();
        if(params!=null) { //Check sos status
            // The extras are read under the key "sos_ststus" exactly as spelled. PaymentDue
            // launches this screen with only CustomerCode, so there the status is null and the
            // outcome rests on allowApplicationFlow(null).
            String sosStatus = params.getString("sos_ststus", null);
            String sosDescription = params.getString("sos_description","");

            if (CommonMethod.allowApplicationFlow(sosStatus)) {
                calLPaymentScreen(view.getContext());
            } else {
                UIUtils.popupDialog(this, sosDescription);
            }
        }else{
            calLPaymentScreen(view.getContext());
        }
    }
    /**
     * Validates the expected value and shows a toast for empty, zero or trailing-dot input,
     * for example "500."; valid input goes on to validateData.
     */
    private void calLPaymentScreen(Context context){
        expValue= expectedValue.getText().toString().trim();
        // The parsed value is compared with zero, so input such as "0" or "0.00" is refused even
        // though it is not empty.
        Double dValue = CommonMethod.getValidDouble(expValue);
        if (expValue != null && !expValue.isEmpty()) {
            if (dValue != 0) {
                // The last character decides the dot check: "500." is refused, while "500.5" and
                // "12.50" pass.
                char[]a =expValue.toCharArray();
                char lastChar=a[a.length-1];
                String s = String.valueOf(lastChar);
                if (s.contains(".")) {
                    shortToast(context, "Please enter the valid expected value.");
                } else {
                    validateData();
                }
            } else {
                shortToast(context, "You cannot have 0 Value.");
            }
        } else {
            shortToast(context, "Enter the expected value ");
        }
    }
    /* method used for navigating to Menu Screen */
    public void menuBack(View view) {
        setMenuBack(view.getContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onSuccess(Object result) {
        // The progress dialog is dismissed before the tag check, so it closes even for a result
        // the tag filter skips.
        commonUtils.dismissProgressDialog();
        if (uiTypes.equals("PaymentCommitmentDueActivityInoviceDue")) {
            paymentApi(result);
        }
    }

    private void paymentApi(Object result) {
        PaymentDueResponse response = (PaymentDueResponse) result;
        if (response != null) {
            String statusCode = response.getStatusCode();
            switch (statusCode) {
                case "200":
                 // On status 200 the detail list, the collection details and the header list are
                 // all taken from the same response data.
                 arrayList = new ArrayList<>(response.getData().getDetail());
                    collectionDetails= response.getData().getCollectionDetails();
                     headders = (ArrayList<PaymentDueHeader>) response.getData().getHeader();
                    if(headders!=null && headders.size()>0){
                        // Invoice and overdue totals come from the first header only and are
                        // formatted behind a rupee sign.
                        tvtotalinvoice.setText("\u20B9 "+isValidNumberFormat().format(headders.get(0).getTotalInvoiceValue()));
                        totalOverDue = response.getData().getHeader().get(0).getTotalOverDue();
                        tvtotaloverdue.setText("\u20B9 "+isValidNumberFormat().format(headders.get(0).getTotalOverDue()));
                        mCustName.setText(headders.get(0).getCustomerName());
                    }
                    // This must run after the overdue text is set, because dotRemovedFunction
                    // reads the amount back from that text view.
                    if(arrayList!=null && arrayList.size()>0) dotRemovedFunction();
                    break;
                // On 201, header figures are shown only when headers exist and details are empty;
                // "No Records Found!" appears only when both lists are empty.
                case "201":
                    arrayList = new ArrayList<>(response.getData().getDetail());
                    ArrayList<PaymentDueHeader>headersNew = new ArrayList<>(response.getData().getHeader());
                    if(!headersNew.isEmpty() && arrayList.isEmpty()){
                          tvtotalinvoice.setText("\u20B9 "+isValidNumberFormat().format(response.getData().getHeader().get(0).getTotalInvoiceValue()));
                          tvtotaloverdue.setText("\u20B9 "+isValidNumberFormat().format(response.getData().getHeader().get(0).getTotalOverDue()));
                          mCustName.setText(response.getData().getHeader().get(0).getCustomerName());
                          dotRemovedFunction();
                      }else if(headersNew.isEmpty()){
                        if(arrayList!=null && arrayList.isEmpty()){
                            shortToast(PaymentCommitmentDue.this,"No Records Found!");

                        }
                    }

                    break;
                default:
                    shortToast(PaymentCommitmentDue.this, "Unable to connect to server.");
                    break;
            }
        } else {
            shortToast(PaymentCommitmentDue.this, "Unable to connect to server.");
        }
    }

    @Override
    public void onFailure(Object result) {
        commonUtils.dismissProgressDialog();
        if (uiTypes.equals("PaymentCommitmentDueActivityInoviceDue")) {
            shortToast(PaymentCommitmentDue.this, "Unable to connect to server.");
        }
    }

    @Override
    public void onError() {

        commonUtils.dismissProgressDialog();
        if (uiTypes.equals("PaymentCommitmentDueActivityInoviceDue")) {
            shortToast(PaymentCommitmentDue.this,"Please check your internet connection.");
        }
    }
    /**
     * Strips the rupee prefix and commas from the displayed overdue text and counts the digits
     * before any decimal point. For example, "₹ 1,23,456.78" becomes "123456.78", so totalLength
     * is 6; "₹ 500" gives 3.
     */
    private void dotRemovedFunction() {

         totalDue = tvtotaloverdue.getText().toString().replace("\u20B9 ", "");
        totalDue = totalDue.replace(",", "");
        if (tvtotaloverdue.getText().toString().contains(".")) {
            int index = totalDue.indexOf(".");
            totalLength = totalDue.substring(0, index).length();
        } else {
            totalLength = totalDue.length();
        }

    }
    /**
     * Uses its own anonymous listener, so uiTypes plays no part in these results.
     */
    private void callInvoiceCommitment(String amount, String remark, String reportDate) {

        InvoiceCommitRequest commitRequest=new InvoiceCommitRequest(customerCode,reportDate,amount,remark,userID);

        commonUtils.showProgressDialog();
        InvoiceCommitmentServiceManager.invoiceCommitmentService(commitRequest,context, new ServiceListener() {

            @Override
            public void onSuccess(Object result) {

                commonUtils.dismissProgressDialog();
                if (result != null) {

                    InvoiceCommitResponse invoiceCommitResponse=(InvoiceCommitResponse)result;
                    String status=invoiceCommitResponse.getmStatusCode();

                    InvoiceCommitData invoiceCommitData=(InvoiceCommitData)(invoiceCommitResponse.getIcData());

                    // Success needs status "200" and a non-empty reference number; the success
                    // dialog shows that reference number.
                    if ("200".equals(status)) {
                            if(invoiceCommitData!=null && invoiceCommitData.getRefNo()!=null && invoiceCommitData.getRefNo().length()>0) {
                                GlobalMath globalMath = new GlobalMath(context);
                                globalMath.showDialogMainSuccess("Invoice Commitment",
                                        "Invoice Commitment Successfully Saved.",
                                        ("RefNo : "+invoiceCommitResponse.getIcData().getRefNo()), true);

                            }else{
                                shortToast(context,"Invoice Commitment Failed.");
                            }
                    } else {
                                shortToast(context,"Invoice Commitment Failed.");
                    }


                }else{
                    shortToast(context,"Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object result) {
                // Failure and error close the dialog and show a toast; the entered values stay on
                // screen.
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

}
