package com.tellazo.whatsup.redwhatsup.login.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.FileUtilHelper;
import com.tellazo.whatsup.common.method.GlobalMath;
import com.tellazo.whatsup.redwhatsup.locationupdate.helper.Util;
import com.tellazo.whatsup.redwhatsup.login.helper.LoginLinkServiceManager;
import com.tellazo.whatsup.redwhatsup.login.model.Branch;
import com.tellazo.whatsup.redwhatsup.login.model.EmailLoginRequest;
import com.tellazo.whatsup.redwhatsup.login.model.EmailLoginResponse;
import com.tellazo.whatsup.redwhatsup.login.model.EmployeeStatus;
import com.tellazo.whatsup.redwhatsup.login.model.LoginResponse;
import com.tellazo.whatsup.redwhatsup.login.model.UserAccessRequest;
import com.tellazo.whatsup.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.UUID;

/**
 * E-mail sign-in, where logout and the SOS popup send the user. The user enters the e-mail, the
 * device is registered for it and an access code is sent there (Account/RegisterDevice); the code
 * entered is then validated (Account/ValidateAccess), the session stored as LoginActivity stores
 * it, and the user taken to the dashboard of the employee type.
 * Started with the extra EXIT=true (UIUtils.popupDialog, task cleared) it closes at once, which
 * closes the app.
 */
public class EmailLoginActivity extends BaseActivity implements TextWatcher {

    private Context aContext;
    private GlobalMath globalMath;
    private TextInputLayout tilEmail, tilAccessCode;
    private TextInputEditText edtEmail, edtAccessCode;
    private AppCompatButton btnLogin;
    private AppCompatTextView tvInfo, tvChangeEmail;
    /**
     * false while the e-mail is asked for, true once the access code has been sent.
     */
    private boolean isCodeSent = false;
    private String email = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_email_login);
        aContext = EmailLoginActivity.this;
        globalMath = new GlobalMath(aContext);
        setInit();
    }

    private void setInit() {
        tilEmail = findViewById(R.id.til_email);
        tilAccessCode = findViewById(R.id.til_access_code);
        edtEmail = findViewById(R.id.edt_email);
        edtAccessCode = findViewById(R.id.edt_access_code);
        btnLogin = findViewById(R.id.btn_email_login);
        tvInfo = findViewById(R.id.tv_email_info);
        tvChangeEmail = findViewById(R.id.tv_change_email);

        edtEmail.addTextChangedListener(this);
        edtAccessCode.addTextChangedListener(this);
        btnLogin.setOnClickListener(v -> {
            if (isCodeSent) {
                accessValidation();
            } else {
                emailValidation();
            }
        });
        tvChangeEmail.setOnClickListener(v -> showEmailStep());
        showEmailStep();
    }

    private void showEmailStep() {
        isCodeSent = false;
        edtEmail.setEnabled(true);
        edtAccessCode.setText(null);
        tilAccessCode.setVisibility(View.GONE);
        tvChangeEmail.setVisibility(View.GONE);
        tvInfo.setText("Enter your official e-mail ID. An access code will be sent to it.");
        btnLogin.setText("SEND CODE");
    }

    private void showCodeStep(String message) {
        isCodeSent = true;
        edtEmail.setEnabled(false);
        tilAccessCode.setVisibility(View.VISIBLE);
        tvChangeEmail.setVisibility(View.VISIBLE);
        if (message == null || message.trim().length() == 0) {
            message = "An access code has been sent to " + email + ".";
        }
        tvInfo.setText(message);
        btnLogin.setText("SIGN IN");
        edtAccessCode.requestFocus();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        tilEmail.setError(null);
        tilAccessCode.setError(null);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    private String getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            globalMath.logPrintE(e.toString());
            return "";
        }
    }

    /**
     * Registers the device for the e-mail entered; the server then sends the access code.
     */
    private void emailValidation() {
        closeKeypad();
        email = edtEmail.getText() != null ? edtEmail.getText().toString().trim() : "";
        if (email.isEmpty()) {
            tilEmail.setError("Please enter your e-mail ID");
            return;
        }
        if (!globalMath.isValidEmail(email)) {
            tilEmail.setError("Please enter a valid e-mail ID");
            return;
        }
        tilEmail.setError(null);
        // The device id sent here and at every later sign-in is made once, on first registration.
        if (!FileUtilHelper.isGuidExists(aContext)) {
            FileUtilHelper.setGuid(aContext, UUID.randomUUID().toString());
        }
        globalMath.progStart();
        EmailLoginRequest request = new EmailLoginRequest(email, getDeviceId(aContext), getAppVersion());
        LoginLinkServiceManager.registerDeviceServiceCall(request, aContext, new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                globalMath.progEnd();
                if (object != null) {
                    EmailLoginResponse response = (EmailLoginResponse) object;
                    String statusCode = response.getStatusCode();
                    if ("200".equals(statusCode)) {
                        showCodeStep(response.getDescription());
                    } else if ("201".equals(statusCode)) {
                        globalMath.shortTostIn(getMessage(response.getStatusMessage(), "This e-mail ID is not registered."));
                    } else {
                        globalMath.shortTostIn("Unable to connect to server.");
                    }
                } else {
                    globalMath.shortTostIn("Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object object) {
                globalMath.progEnd();
                globalMath.shortTostIn("Unable to connect to server.");
            }

            @Override
            public void onError() {
                globalMath.progEnd();
                globalMath.shortTostIn("Please check your internet connection.");
            }
        });
    }

    /**
     * Validates the access code; a "200" reply with the employee's status signs the user in.
     */
    private void accessValidation() {
        closeKeypad();
        String accessCode = edtAccessCode.getText() != null ? edtAccessCode.getText().toString().trim() : "";
        if (accessCode.isEmpty()) {
            tilAccessCode.setError("Please enter the access code");
            return;
        }
        tilAccessCode.setError(null);
        globalMath.progStart();
        UserAccessRequest request = new UserAccessRequest(email, accessCode, getDeviceId(aContext));
        LoginLinkServiceManager.validateAccessServiceCall(request, aContext, new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                globalMath.progEnd();
                if (object != null) {
                    LoginResponse loginResponse = (LoginResponse) object;
                    String statusCode = loginResponse.getStatusCode();
                    if ("200".equals(statusCode)) {
                        if (loginResponse.getData() != null && loginResponse.getData().getEmployeeStatus() != null) {
                            loginDataStore(loginResponse);
                        } else {
                            globalMath.shortTostIn("Unable to connect to server.");
                        }
                    } else if ("201".equals(statusCode)) {
                        globalMath.shortTostIn(getMessage(loginResponse.getStatusMessage(), "Incorrect access code."));
                    } else {
                        globalMath.shortTostIn("Unable to connect to server.");
                    }
                } else {
                    globalMath.shortTostIn("Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object object) {
                globalMath.progEnd();
                globalMath.shortTostIn("Unable to connect to server.");
            }

            @Override
            public void onError() {
                globalMath.progEnd();
                globalMath.shortTostIn("Please check your internet connection.");
            }
        });
    }

    private String getMessage(String message, String fallback) {
        return (message != null && message.trim().length() > 0) ? message : fallback;
    }

    /**
     * Stores the session under the keys LoginActivity.loginDataStore writes, plus the e-mail and
     * SAP id that logout reads, then starts the location updates and opens the dashboard.
     */
    private void loginDataStore(LoginResponse loginResponse) {
        EmployeeStatus employeeStatus = loginResponse.getData().getEmployeeStatus();
        String flag = employeeStatus.getFlag() != null ? employeeStatus.getFlag().trim() : "N";
        String empType = String.valueOf(employeeStatus.getType());
        String osVer = Build.VERSION.RELEASE;
        if (null == osVer)
            osVer = "";

        SharedPreferences.Editor editor = getSharedPreferences(PreferenceUtils.PREFS_LOGIN, MODE_PRIVATE).edit();
        editor.putString(PreferenceUtils.LP_EMP_TYPE, empType);
        editor.putString(PreferenceUtils.LP_EMP_CODE, employeeStatus.getEmployeeCode());
        editor.putString(PreferenceUtils.LP_EMP_STATUS, employeeStatus.getStatus());
        editor.putString(PreferenceUtils.LP_EMP_FLAG, flag);
        editor.putString(PreferenceUtils.LP_OS_VER, osVer);
        editor.putString(PreferenceUtils.LP_DEV_MODEL, Build.MANUFACTURER + " - " + Build.MODEL);
        editor.putString(PreferenceUtils.LP_IS_LOGGED_IN, "Y".equalsIgnoreCase(flag) ? "Y" : "N");
        editor.commit();

        PreferenceUtils.loadPreferences(aContext);
        PreferenceUtils.setEmail(email);
        PreferenceUtils.setSapId(loginResponse.getData().getSapId());
        PreferenceUtils.setEmployeeName(employeeStatus.getEmployeeName());
        // The old dashboard key is kept for type 3 users whose flag is N, as in LoginActivity.
        PreferenceUtils.setDashboardKey(flag.equalsIgnoreCase("N") && empType.equals("3") ? "OLD" : "");

        ArrayList<Branch> branchArr = new ArrayList<>();
        Branch all = new Branch();
        all.setBranchCode("All");
        all.setBranchName("All");
        branchArr.add(all);
        if (loginResponse.getData().getBranch() != null) {
            // Branches without a code are left out.
            for (Branch branch : loginResponse.getData().getBranch()) {
                if (branch.getBranchCode() != null && branch.getBranchCode().trim().length() > 0) {
                    branchArr.add(branch);
                }
            }
        }
        PreferenceUtils.setBranchJson(new Gson().toJson(branchArr));

        Util.scheduleJob(aContext);
        openDashboard(aContext, true);
        finish();
    }
}
