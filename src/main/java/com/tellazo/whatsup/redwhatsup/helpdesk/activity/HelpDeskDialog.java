/*
 * Screen for raising a new helpdesk ticket: the user enters a mobile number and description and
 * picks a category, while device model, OS release and app version are attached automatically.
 * initViews wires the input checks and submit button and reads the device details once. Submission
 * packs everything into an ordered list for TicketSubmissionManager, with this activity as the
 * ServiceListener. On a 200 reply a modal dialog shows the new ticket number and its OK button
 * closes the screen; other replies only show a toast so the user can try again.
 */
package com.tellazo.whatsup.redwhatsup.helpdesk.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.PopupOkCancel;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.helpdesk.helper.TicketSubmissionManager;
import com.tellazo.whatsup.redwhatsup.helpdesk.model.TicketSubmissionJsonResponse;
import com.tellazo.whatsup.util.PermissionUtils;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;

import java.util.ArrayList;

public class HelpDeskDialog extends BaseActivity implements ServiceListener {

    private String appVersionName, getMobileNumber, getDescription, userID, ticketNum;
    AlertDialog ad;
    private Context mContext;
    private CommonUtils commonUtils;
    /**
     * Initialised to empty strings so the submission list gets a non-null value for them;
     * modelName and osVersion are overwritten in initViews.
     */
    private String imageString = "", modelName = "", osVersion = "";
    private PermissionUtils permissionUtils;
    ArrayList<String> permissions = new ArrayList<>();
    AppCompatSpinner spnCategory;
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_helpdesk);

        mContext = this;
        // Keeps the soft keyboard hidden when the screen opens, even if an EditText takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Runs before commonUtils and userID are set; they are only read inside the submit click,
        // which cannot fire during onCreate.
        initViews();
        toolbar("HELPDESK TICKET");

        commonUtils = new CommonUtils(mContext);
        userID = PreferenceUtils.getEmployeeName();

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        drawable.setCornerRadii(new float[]{15, 15, 15, 15, 0, 0, 0, 0});

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        EditText mMobileNumber = findViewById(R.id.ed_mobileNumber);
        mMobileNumber.setPadding(15, 0, 0, 0);
        EditText editDescription = findViewById(R.id.ed_description);
        spnCategory = findViewById(R.id.spn_category);
        editDescription.setPadding(15, 10, 0, 0);
        AppCompatButton btnSubmit = findViewById(R.id.btn_ticket_submit);

        mMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // String.matches needs the whole text to match, so the field is cleared only when
                // its entire content is the single character 0, e.g. a first keystroke of 0.
                if (mMobileNumber.getText().toString().matches("^0")) {
                    // Not allowed
                    mMobileNumber.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Checks stop at the first failure, in this order: empty number, number shorter than 10
        // characters (e.g. 9 digits), then empty description; only when all pass is a ticket
        // submitted with the device details gathered below.
        btnSubmit.setOnClickListener(view -> {
            getMobileNumber = mMobileNumber.getText().toString();
            getDescription = editDescription.getText().toString();

            if (getMobileNumber.length() == 0) {
                shortToast(mContext, "Please enter mobile number");
            } else if ((getMobileNumber.length() < 10)) {
                shortToast(mContext, "Please enter phone number");
            } else if (getDescription.matches("")) {
                shortToast(mContext, "Please enter description");
            } else {
                loadTicketSubmission(userID, getMobileNumber, getDescription, modelName, osVersion, appVersionName, imageString);
            }
        });

        // Device details are read once, before any click can happen; if the package lookup fails,
        // appVersionName stays null and is sent as null.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            log(e.getMessage());
        }
        modelName = Build.MANUFACTURER + " " + Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
    }

    private void loadTicketSubmission(String userID, String mobileNumber, String description, String modelName, String osVsersion, String appVersionName, String imageString) {
        // Values travel only by position in this list: user, mobile, description, model, OS
        // version, app version, image, category, then the fixed tag "WHATSUP"; reordering the adds
        // changes what each slot carries.
        ArrayList<String> data = new ArrayList<>();
        data.add(userID);
        data.add(mobileNumber);
        data.add(description);
        data.add(modelName);
        data.add(osVsersion);
        data.add(appVersionName);
        data.add(imageString);
        data.add(getTicketCategory());
        data.add("WHATSUP");
        commonUtils.showProgressDialog();
        TicketSubmissionManager.getTicketSubmissionCall(data, this, this);
    }

    private String getTicketCategory() {
        // Maps spinner position to a category code: 0 gives WHATSUP, 1 SAP, 2 NETWORK; any other
        // position, such as -1 when nothing is selected, gives an empty string.
        switch (spnCategory.getSelectedItemPosition()) {
            case 0:
                return "WHATSUP";
            case 1:
                return "SAP";
            case 2:
                return "NETWORK";
            default:
                return "";
        }
    }

    private void showDialogSuccess(Context lContext, String tNum) {
        // Positional array handed to getAlertDialog with style 3, holding the message, the OK
        // label and the ticket number line.
        String[] data = new String[]{"", "Your ticket has been successfully generated", "OK", null, "Ticket No : " + tNum};
        // ad is assigned before the dialog is shown, so okButtonPressed can dismiss it and then
        // finish this screen.
        ad = getAlertDialog(lContext, 3, data, false, new PopupOkCancel() {
            @Override
            public void okButtonPressed() {
                ad.dismiss();
                finish();
            }

            @Override
            public void cancelButtonPressed() {
            }
        });
        // Touches outside are ignored, so OK is the way out and it also closes the activity.
        ad.setCanceledOnTouchOutside(false);
        ad.show();
    }

    @Override
    public void onSuccess(Object response) {
        commonUtils.dismissProgressDialog();
        TicketSubmissionJsonResponse jsonResponse = (TicketSubmissionJsonResponse) response;
        if (jsonResponse != null) {
            switch (jsonResponse.getStatusCode()) {
                case "200":
                    ticketNum = jsonResponse.getData().getTicketNumber();
                    showDialogSuccess(this, ticketNum);
                    break;
                case "201":
                    shortToast(mContext, "Ticket Not Generated..!");
                    break;
                default:
                    shortToast(mContext, "Unable to connect to server.");
                    break;
            }
        } else {
            shortToast(mContext, "Unable to connect to server.");
        }
    }

    @Override
    public void onFailure(Object response) {
        // Both error paths close the progress dialog first so the form stays usable for another
        // try.
        commonUtils.dismissProgressDialog();
        shortToast(mContext, "Unable to connect to server.");
    }

    @Override
    public void onError() {
        commonUtils.dismissProgressDialog();
        shortToast(mContext, "Please check your internet connection.");
    }
}
