/*
 * Runs the sign-in screen. Typed credentials are checked for blanks and connectivity, a Firebase
 * messaging token is fetched when none is held, and the location and phone-state permissions are
 * verified before LoginServiceManager sends the request. A 200 response with an employee status is
 * written to the "logininfo.prefs" shared preferences, a background location job or alarm is
 * started, and the user goes to one of two dashboards by employee type. Saved "remember me"
 * credentials prefill the form and build a biometric prompt, which can reopen the dashboard or
 * resubmit the login. The fields isAuthSuccess and isLoginSuccess carry state between the login
 * callback and the biometric callbacks.
 */
package com.tellazo.whatsup.redwhatsup.login.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.GlobalMath;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.MainDashboardActivity;
import com.tellazo.whatsup.redwhatsup.locationupdate.helper.Util;
import com.tellazo.whatsup.redwhatsup.locationupdate.receiver.LocationReceiver;
import com.tellazo.whatsup.redwhatsup.login.fragment.LoginSwipeAdapter;
import com.tellazo.whatsup.redwhatsup.login.helper.LoginServiceManager;
import com.tellazo.whatsup.redwhatsup.login.model.Branch;
import com.tellazo.whatsup.redwhatsup.login.model.EmployeeStatus;
import com.tellazo.whatsup.redwhatsup.login.model.LoginResponse;
import com.tellazo.whatsup.util.InternetConectivity;
import com.tellazo.whatsup.utils.PreferenceUtils;
import com.tellazo.whatsup.utils.UIUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Also acts as the TextWatcher for both input fields, so typing in either one clears the error
 * shown on both.
 */
public class LoginActivity extends BaseActivity implements TextWatcher {

    /**
     * Type codes for showMessage: SUCCESS picks the success image and shows the order number, and
     * any other value picks the failure layout.
     */
    public final int SUCCESS = 0;
    public final int FAIL = 1;
    /**
     * Chooses how authAction builds the biometric prompt, and prepareBioMetrics shows a prompt
     * only when it is SUCCESS or NO_READER. It starts as NO_AUTH, and no shown code assigns it
     * again.
     */
    AUTHFLAG bmFlag = AUTHFLAG.NO_AUTH;
    /**
     * Held as a field so the OK click listener in showMessage can dismiss the dialog it belongs
     * to.
     */
    AlertDialog ad;
    private Context aContext;
    private GlobalMath globalMath;
    private String userName, userPassword;
    private TextInputEditText userNameEdt;
    private TextInputEditText passwordEdt;
    private CheckBox checkBox;
    private ViewPager viewPager;
    /**
     * Index of the next carousel page, advanced by RemindTask on the UI thread.
     */
    private int page = 0;
    private TextInputLayout textInputLayoutUsername, textInputLayoutPassword;
    private Snackbar snackbar;
    private int currentCode = 0;
    private String versionname = "";

    BiometricPrompt biometricPrompt;
    /**
     * Starts true in onCreate and turns false only when a biometric attempt fails. loginDataStore
     * reads it to choose between opening the dashboard and prompting again.
     */
    boolean isAuthSuccess;
    /**
     * Set true once a 200 login has been stored, so a later biometric success goes straight to the
     * dashboard instead of logging in again.
     */
    boolean isLoginSuccess = false;
    private String json = "";
    /**
     * Stays null until updateToken's complete listener stores a token or a failure path sets it to
     * "". loginValidation fetches a token only while it is null or empty.
     */
    String firebaseToken;
    private String currentversion = "";
    private String mime = "";

    /**
     * Line number read in submitLoginDetails, set to "" when the platform returns null, and saved
     * as "mobile_no" after login.
     */
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        aContext = LoginActivity.this;
        globalMath=new GlobalMath(aContext);
        // Login goes straight to the dashboard by default, and only a failed biometric attempt
        // changes this.
        isAuthSuccess = true;
        isLoginSuccess = false;
        // Permissions are requested at start, before any login attempt, because submitLoginDetails
        // will not send a request without them.
        checkAppPermissionState();
        setInit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("tst", "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the indefinite "No Internet Connection" snackbar when the user returns with a
        // working connection.
        if (new InternetConectivity(aContext).isConnected()) {
            if (snackbar != null && snackbar.isShown())
                snackbar.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("tst","tst-onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("tst", "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("tst", "onDestroy");
    }

    /**
     * This method is used for initializing View.
     */
    private void setInit() {
        // Binds the form views and wires the login button to loginValidation. setupViewPager then
        // needs these views, because it reads the remember flag and fills them.
        userNameEdt = (TextInputEditText) findViewById(R.id.edt_login_username);
        passwordEdt = (TextInputEditText) findViewById(R.id.edt_login_password);
        checkBox = (CheckBox) findViewById(R.id.checkBox_remember);
        textInputLayoutUsername = (TextInputLayout) findViewById(R.id.text_input_layout_username);
        textInputLayoutPassword = (TextInputLayout) findViewById(R.id.text_input_layout_password);
        viewPager = (ViewPager) findViewById(R.id.viewpager_login);

        findViewById(R.id.btn_login).setOnClickListener(v -> loginValidation());
        setupViewPager();
    }

    /**
     * This method is used for viewpager on top.
     */
    private void setupViewPager() {
        // Passes the pattern "[A-Z0-9]+" and the value 10 to GlobalMath for the user name field.
        globalMath.isInputTextDigits(userNameEdt, "[A-Z0-9]+", 10);
        LoginSwipeAdapter adapter = new LoginSwipeAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        // Later setters override earlier ones, so the final indicator background is transparent
        // and the final radius is the raw value 7, not 7 × density.
        indicator.setViewPager(viewPager);
        final float density = getResources().getDisplayMetrics().density;

        indicator.setBackgroundColor(Color.WHITE);
        indicator.setRadius(6 * density);
        indicator.setPageColor(0x00000000);
        indicator.setFillColor(ContextCompat.getColor(aContext, R.color.white));
        indicator.setBackgroundColor(0x00000000);
        indicator.setStrokeColor(ContextCompat.getColor(aContext, R.color.md_white_1000));
        indicator.setRadius(7);

        // Starts a timer that advances the carousel every 4 seconds, because pageSwitcher
        // multiplies by 1000 to get 4000 ms.
        pageSwitcher(4);

        // Returning true consumes every touch, so the user cannot swipe. Pages change only through
        // the timer.
        viewPager.setOnTouchListener((v, event) -> {
            return true;
        });

        try {
            // Reads the installed version name into versionname. A missing package is only logged,
            // and versionname stays "".
            versionname = getPackageManager().getPackageInfo("com.tellazo.whatsup", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            globalMath.logPrintE(e.getMessage());
        }

        // Saved "remember" = "Y" fills both fields, ticks the box and builds the biometric prompt.
        // Any other value, or no value, leaves isAuthSuccess true so a successful login opens the
        // dashboard directly.
        if (PreferenceUtils.getRemember() != null) {
            if (PreferenceUtils.getRemember().equals("Y")) {
                userNameEdt.setText(PreferenceUtils.getUserName());

                passwordEdt.setText(PreferenceUtils.getPassword());
                checkBox.setChecked(true);
                prepareBioMetrics();
            } else {
                checkBox.setChecked(false);
                isAuthSuccess = true;
            }
        } else {
            isAuthSuccess = true;
        }

        setClassListener();

    }

    /**
     * this method is used for set the listener methods.
     */

    private void setClassListener() {
        // Focusing the password field erases its text, including a password filled in from saved
        // preferences, so the user must retype it after touching the field.
        passwordEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                passwordEdt.setText("");
        });

        userNameEdt.addTextChangedListener(this);
        passwordEdt.addTextChangedListener(this);
    }

    /**
     * this method is used for the remove errors when entering details in login form.
     */

    @Override
    public void afterTextChanged(Editable editable) {
        // Clears both field errors on any edit, so a stale "Please enter…" message disappears as
        // soon as the user types.
        textInputLayoutUsername.setError(null);
        textInputLayoutPassword.setError(null);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * this method is used for the login validation.
     */
    public void loginValidation() {
        // Order of checks: blank user name, then blank password, then connectivity, then the
        // Firebase token. Each one stops the chain with its own message. Values are trimmed first,
        // so input made only of spaces counts as empty.
        closeKeypad();
        userName = userNameEdt.getText().toString().trim();
        userPassword = passwordEdt.getText().toString().trim();
        if (userName.isEmpty()) {
            textInputLayoutUsername.setError("Please enter the User Name");
        } else {
            if (userPassword.isEmpty()) {
                textInputLayoutUsername.setError(null);
                textInputLayoutPassword.setError("Please enter the Password");
            } else {
                textInputLayoutUsername.setError(null);
                textInputLayoutPassword.setError(null);
                if (new InternetConectivity(this).isConnected()) {
                    // With a token already held, the login is sent at once. Otherwise, working
                    // Play services fetch a token asynchronously and updateToken sends the login
                    // from its callbacks. Without Play services, an empty token is stored and the
                    // login is sent right away.
                    if (firebaseToken != null && firebaseToken.length() > 0) {
                        submitLoginDetails();
                    } else {
                        if (checkPlayServices()) {
                            updateToken();
                        } else {
                            firebaseToken = "";
                            PreferenceUtils.setFirebaseId("");
                            submitLoginDetails();
                        }
                    }
                } else {
                    // Offline attempts show a snackbar whose RETRY action runs this whole
                    // validation again.
                    setSnackBar();
                }
            }
        }

    }

    /**
     * check google play service available.
     *
     * @return status
     */
    private boolean checkPlayServices() {
        // Returns false when Play services report anything but SUCCESS, when the package
        // "com.google.android.gms" is not found, or when its installed version code is lower than
        // the minimum the client library requires. Only in those cases does login proceed with an
        // empty token.
        boolean status = true;
        int playServiceStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (playServiceStatus != ConnectionResult.SUCCESS) {
            status = false;
        } else {

            PackageInfo pInfo = null;
            try {
                pInfo = this.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                long versionCode = PackageInfoCompat.getLongVersionCode(pInfo);
                if (versionCode < GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) {
                    status = false;
                }

            } catch (PackageManager.NameNotFoundException e) {
                status = false;
            }

        }
        return status;
    }

    /**
     * This method updates firebase token to my shared preference.
     */
    private void updateToken() {
        // The success listener only logs. The complete listener stores the token and submits on
        // success, while the failure and cancel listeners each submit with an empty token. Because
        // the complete listener returns early for any unsuccessful task, each fetch leads to
        // exactly one submitLoginDetails call.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            if (!TextUtils.isEmpty(token)) {
                Log.i("dbg", ", retrieve token successful");
            } else {
                Log.i("dbg", " token should not be null...");
            }

        }).addOnFailureListener(e -> {
            Log.i("dbg", e.toString());
            firebaseToken = "";
            PreferenceUtils.setFirebaseId("");
            submitLoginDetails();
        }).addOnCanceledListener(() -> {
            Log.i("dbg", "Cancelled");
            firebaseToken = "";
            PreferenceUtils.setFirebaseId("");
            submitLoginDetails();
        }).addOnCompleteListener(task -> {
            if (!task.isSuccessful())
                return;
            String token = task.getResult();
            Log.i("dbg", "Token received");
            firebaseToken = token;
            PreferenceUtils.setFirebaseId(token);
            submitLoginDetails();
        });
    }

    /**
     * This method is used for showing internetconnection snackbar.
     */
    private void setSnackBar() {
        // LENGTH_INDEFINITE keeps the bar visible until RETRY is tapped or onResume dismisses it
        // after connectivity returns.
        snackbar = Snackbar
                .make((RelativeLayout) findViewById(R.id.loginParentRelative), "No Internet Connection.!", Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", view -> loginValidation());

        snackbar.setActionTextColor(Color.RED);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * This method is used for submit the login details.
     */
    private void submitLoginDetails() {
        // Reads the three permission states through PackageManager for this package. All three
        // must be granted before the request is sent. Otherwise the permissions are requested
        // again, and the user has to press login once more.
        closeKeypad();
        // Check the required permissions before logging in.

        PackageManager permissionCheck = getPackageManager();
        int hasFinePermission = permissionCheck.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, aContext.getPackageName());
        int hasCoarsePermission = permissionCheck.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, aContext.getPackageName());
        int hasPhoneStatePermission = permissionCheck.checkPermission(Manifest.permission.READ_PHONE_STATE, aContext.getPackageName());

        if ((hasFinePermission == PackageManager.PERMISSION_GRANTED)
                && (hasCoarsePermission == PackageManager.PERMISSION_GRANTED)
                && (hasPhoneStatePermission == PackageManager.PERMISSION_GRANTED)) {
            try {
                TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // getDeviceId is inherited rather than defined here, and its result is sent as the
                // imei argument.
                String imei = getDeviceId(aContext);
                mobile = tMgr.getLine1Number();
                if (null == mobile)
                    mobile = "";
                // Sends the installed version name as the app version. If this package cannot be
                // found, the catch below only logs, and no request is made.
                String appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                // The progress indicator starts here and is ended in each of the three listener
                // callbacks before any message is shown.
                globalMath.progStart();

                LoginServiceManager.getLoginServiceCall(userName, userPassword, firebaseToken, imei, appVersion, mobile, aContext, new ServiceListener() {
                    @Override
                    public void onSuccess(Object object) {
                        globalMath.progEnd();
                        if (object != null) {
                            LoginResponse loginResponse = (LoginResponse) object;
                            String statusCode = loginResponse.getStatusCode();
                            // Status "200" with a non-null employee status goes on to
                            // loginDataStore. Any status other than "200" or "201", and a null
                            // response object, produce the generic "Unable to connect to server."
                            // toast.
                            if ("200".equals(statusCode)) {

                                EmployeeStatus employeeStatus= loginResponse.getData().getEmployeeStatus();
                                if (employeeStatus!=null)
                                    loginDataStore(loginResponse);
                                else
                                    globalMath.shortTostIn("Unable to connect to server");

                            } else if ("201".equals(statusCode)) {
                                String msg = loginResponse.getStatusMessage();
                                String reason = "Incorrect Username or Password.";
                                if (msg != null && msg.trim().length() > 0) {
                                    msg.contains("_");
                                } else {
                                    reason = msg;
                                }
                                globalMath.shortTostIn(reason);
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
                        // onFailure and onError both end the progress indicator but show different
                        // messages: server trouble versus connectivity.
                        globalMath.shortTostIn("Unable to connect to server.");
                    }

                    @Override
                    public void onError() {
                        globalMath.progEnd();
                        globalMath.shortTostIn("Please check your internet connection.");
                    }
                });

            } catch (PackageManager.NameNotFoundException e) {
                globalMath.logPrintE(e.toString());
            }

        } else {
            checkAppPermissionState();
        }
    }

    /**
     * <b>method description :</b> This method used to store the login details.
     *
     * @param loginResponse : login response;
     */
    private void loginDataStore(LoginResponse loginResponse) {
        // Setting isLoginSuccess before anything else lets a later biometric success open the
        // dashboard without logging in again. Clearing the two fields also fires afterTextChanged,
        // which removes any field errors.
        isLoginSuccess = true;
        passwordEdt.setText(null);
        userNameEdt.setText(null);
        String statusCode = loginResponse.getStatusCode();
        EmployeeStatus employeeStatus = loginResponse.getData().getEmployeeStatus();

        String flag = employeeStatus.getFlag().trim();
        // Employee type is stored as its String.valueOf form, so later checks compare it with the
        // string "3".
        String empType =  String.valueOf(employeeStatus.getType());
        String osVer = Build.VERSION.RELEASE;
        String mdl = Build.MANUFACTURER + " - " + Build.MODEL;
        if (null == osVer)
            osVer = "";

        // Mode 0 is Context.MODE_PRIVATE. Every key below goes into one editor, so the whole login
        // record is written by the single commit further down.
        SharedPreferences.Editor editor = getSharedPreferences("logininfo.prefs", 0).edit();
        editor.putString("username", userName);
        // The password is kept only for Remember me, which fills it in on the next start.
        editor.putString("password", checkBox.isChecked() ? userPassword : "");
        editor.putString("empType", empType);
        editor.putString("empCode", employeeStatus.getEmployeeCode());
        editor.putString("empName", employeeStatus.getEmployeeName());
        editor.putString("empStatus", employeeStatus.getStatus());
        editor.putString("flag", flag);
        editor.putString("mobile_no", mobile);
        editor.putString("appVer", "3.0.12");
        editor.putInt("appVerCode", 53);
        editor.putString("osVer", osVer);
        editor.putString("devModel", mdl);

        // Check whether we need to show old ui.
        String key = "";
        // The check ignores case for the flag but is exact for the type: flag "n" with type 3
        // stores "OLD", while flag "Y" or type 1 stores "".
        if (flag.equalsIgnoreCase("N") && empType.equals("3"))
            key = "OLD";

        editor.putString("dashboard_key", key);

            // A synthetic "All" branch is inserted at index 0, ahead of the server's branches. A
            // null branch list becomes a new list holding only that entry.
            ArrayList<Branch> branchArr = (ArrayList<Branch>) loginResponse.getData().getBranch();

            Branch branch = new Branch();
            branch.setBranchCode("All");
            branch.setBranchName("All");
            if(null == branchArr)
                branchArr = new ArrayList<>();
            branchArr.add(0, branch);

            // Removing elements with null or empty branch code.
            for (int i = 0, size = branchArr.size(); i < size; i++) {
                // Removing element i moves later elements down one place, so both i and size are
                // reduced to recheck the same index. For example, [All, null, B]: at i=1 the null
                // entry is removed, size becomes 2, i goes back to 0 and then to 1, and B is
                // checked next and kept.
                if (null == branchArr.get(i).getBranchCode() || branchArr.get(i).getBranchCode().trim().length() <= 0) {
                    size -= 1;
                    branchArr.remove(i);
                    i -= 1;
                }
            }

            Gson gson = new Gson();
            // The cleaned list, with "All" first, is stored as JSON under "branch_json".
            String branchJson = gson.toJson(branchArr);
            editor.putString("branch_json", branchJson);

        if (checkBox.isChecked()) {
            editor.putString("remember", "Y");
        } else {
            editor.putString("remember", "N");
        }
        // "isloggedin" is "Y" only when the server flag is "Y" in any case. Every other flag,
        // including "N", stores "N".
        if ("Y".equalsIgnoreCase(flag)) {
            editor.putString("isloggedin", "Y");
        } else {
            editor.putString("isloggedin", "N");
        }
        // commit writes synchronously, so the stored values are on disk before the dashboard
        // starts and reads them.
        editor.commit();

        // app opens directly for the next time if auth is success.
        startScheduler();
        if (isAuthSuccess) {
            // Employee type "3" opens MainDashboardActivity, and every other type opens Dashboard.
            // finish removes the login screen from the back stack in both cases.
            if (empType.equals("3")) {
                startActivity(new Intent(LoginActivity.this,
                        MainDashboardActivity.class));
                finish();
            } else {
                startActivity(new Intent(LoginActivity.this,
                        Dashboard.class));
                finish();
            }
        } else {// verification of auth for to login
            // Reached only after a failed biometric attempt has set isAuthSuccess to false. The
            // prompt is rebuilt, and its success callback opens the dashboard because
            // isLoginSuccess is now true.
            prepareBioMetrics();
        }
    }

    /**
     * This method is used for viewpager image loading.
     *
     * @param seconds: scroll duration;
     */
    public void pageSwitcher(int seconds) {
        // Each call creates its own Timer thread, and the first tick runs at once because the
        // delay is 0. The period is seconds × 1000 ms.
        Timer timer = new Timer(); // At this line a new Thread will be created
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000);
    }

    // this is an inner class...
    class RemindTask extends TimerTask {

        /**
         * Runs on the Timer thread and moves the page change to the UI thread, because ViewPager
         * can only be changed there.
         */
        @Override
        public void run() {
            runOnUiThread(() -> {
                // As the TimerTask run on a seprate thread from UI thread we have
                // to call runOnUiThread to do work on UI thread.
                if (page > 4) {
                    // Trace: ticks 1 to 5 show items 0 to 4 while page climbs to 5. Tick 6 sees
                    // page > 4, resets it to 0 and shows item 0. Tick 7 shows item 0 again and
                    // sets page to 1, so item 0 stays up for two ticks in a row.
                    page = 0;
                    viewPager.setCurrentItem(page);
                } else {
                    viewPager.setCurrentItem(page++);
                }
            });
        }
    }

    /**
     * This method use disable the back option from the login screen.
     */
    @Override
    public void onBackPressed() {
        // Back does not close this screen. It sends the user to the home screen, which leaves the
        // login activity in its task.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * This method is used for code when user going to first time install the app
     * and the permission was not granted by the user.
     */
    private void checkAppPermissionState() {
        // addPermission collects every permission not yet granted. If none are missing, the method
        // returns without a request. Otherwise, on Marshmallow and later, the missing ones are
        // requested together with request code 124, which onRequestPermissionsResult handles.
        List<String> permissionsList = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList<>();
        final String gps = "LOCATION";
        final String phn_state = "PHONE STATE";

        // Fine and coarse location both add the same "LOCATION" label to permissionsNeeded, so
        // that label can appear twice.
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add(gps);
        if (!addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
            permissionsNeeded.add(gps);
        if (!addPermission(permissionsList, Manifest.permission.READ_PHONE_STATE))
            permissionsNeeded.add(phn_state);
        //Return if all permission is allowed
        if (permissionsList.isEmpty()) {
            return;
        }

        //Request gps and phonestate permission.
        if (!permissionsList.isEmpty()) {//check permission is available for 6.0/M or later
            // The runtime request is made only on Marshmallow and later.
            if (globalMath.getOsMarshmallow())
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 124);
        }
    }

    /**
     * This method is used detect that the permission with in permitted list or not.
     *
     * @param permissionsList: permission list to be get
     * @param permission:      permission
     * @return: right boolean result for permission list check.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        // Returns true when the permission is already granted, or when it is missing on an OS
        // before Marshmallow. On Marshmallow and later, a missing permission returns the rationale
        // flag, which is false before the first request and after "don't ask again". Missing
        // permissions are always added to the list, whatever this returns.
        boolean result = true;
        if (ActivityCompat.checkSelfPermission(aContext, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            if (globalMath.getOsMarshmallow()) {
                // Check for Rationale Option
                result = shouldShowRequestPermissionRationale(permission);
            }
        }
        return result;
    }

    /**
     * This method is used for set the app permission state.
     *
     * @param requestCode:  request code
     * @param permissions:  permission list
     * @param grantResults: grand result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Handles code 124 from checkAppPermissionState. Any other code goes to the superclass.
        ArrayList<String> appPermissionsList = new ArrayList<String>();
        switch (requestCode) {
            case 124:
                Map<String, Integer> permissionsResultMap = new HashMap<String, Integer>();

                //Assumed all permission allowed.
                permissionsResultMap.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                permissionsResultMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                permissionsResultMap.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);

                boolean blockted = true;

                // Fill the map with the user results

                for (int i = 0; i < permissions.length; i++) {
                    // The user's actual result overrides the preset value for each permission
                    // returned.
                    permissionsResultMap.put(permissions[i], grantResults[i]);
                    // Only permissions for which no rationale is offered are collected, which
                    // covers both granted ones and those denied with "don't ask again". blockted
                    // is then set from the same false rationale check, so any such permission
                    // makes blockted false.
                    if (!(shouldShowRequestPermissionRationale(permissions[i]))) {
                        if (globalMath.checkPermissionName(permissions[i]) != null) {
                            // Allow 1 permission for location.
                            if (i > 0 && permissions[i].contains("LOCATION")) {
                                //already added - For latest os
                            } else {
                                // Location is listed once. A location permission at index 0 is
                                // added and one at a later index is skipped. For example, the
                                // results [FINE, COARSE, PHONE] add FINE's name and PHONE's name
                                // but skip COARSE at index 1, while [COARSE, PHONE] adds COARSE at
                                // index 0.
                                appPermissionsList.add(globalMath.checkPermissionName(permissions[i]));
                            }
                        }
                        blockted = shouldShowRequestPermissionRationale(permissions[i]);

                    }
                }

                // Check for location and phone state permissions
                if (permissionsResultMap.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && permissionsResultMap.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && permissionsResultMap.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // Some Permission was granted
                    globalMath.logPrintD("Permission - Some Permission is Allow");
                } else {
                    // When any of the three is still denied, a false blockted passes the collected
                    // readable names to GlobalMath's permission-state display. Otherwise only a
                    // short "Some Permission is Denied" toast is shown.
                    if (!blockted) {
                        globalMath.showAppPermissionState(appPermissionsList);
                    } else {
                        globalMath.shortTostIn("Some Permission is Denied");
                    }
                }

                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * This method is used for start the job Scheduler.
     */
    private void startScheduler() {
        // Lollipop and later hand scheduling to Util.scheduleJob. Older versions set an exact
        // RTC_WAKEUP alarm for the current time that broadcasts to LocationReceiver.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Util.scheduleJob(aContext);
        } else {
            // Below Lollipop
            Intent alarm = new Intent(aContext, LocationReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent
            // and updates its extras, instead of creating another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(aContext, 0, alarm, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) aContext.getSystemService(Context.ALARM_SERVICE);
            // getSystemService can return null, so the alarm is set only when the service exists.
            if (alarmManager != null) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                        pendingIntent);
            }
        }
    }

    /**
     * This method is used for the alter dialog which shoes the confirm and fail message.
     *
     * @param type:    type of id
     * @param orderNo: order number from the api response
     */
    private void showMessage(int type, String orderNo) {
        // Inflates pre_order_status_layout into a non-cancelable dialog with a transparent window
        // background. The OK view dismisses it through the ad field, so ad must be assigned before
        // the click can happen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popUpView = layoutInflater.inflate(R.layout.pre_order_status_layout, null, false);
        ImageView skuImage = popUpView.findViewById(R.id.iv_order_status);
        TextView mainMessage = popUpView.findViewById(R.id.tv_main_msg);
        TextView extraMessage = popUpView.findViewById(R.id.tv_extra_msg);
        TextView bookNow = popUpView.findViewById(R.id.tv_ok);
        TextView orderTv = popUpView.findViewById(R.id.tv_order_no);

        if (type == SUCCESS) {
            skuImage.setImageResource(R.drawable.apple_order_success_img);
            mainMessage.setText(R.string.apple_order_success_main);
            extraMessage.setText(R.string.apple_order_success_extra);
            // Only the success layout shows the order number. The failure layout hides that view
            // with GONE, so it takes no space.
            orderTv.setText("OrderNo : " + orderNo);
        } else {
            skuImage.setImageResource(R.drawable.apple_order_fail_img);
            mainMessage.setText(R.string.apple_order_fail_main);
            extraMessage.setText(R.string.apple_order_fail_extra);
            orderTv.setVisibility(View.GONE);
        }

        bookNow.setOnClickListener(v -> {
            ad.dismiss();
        });


        alertDialogBuilder.setView(popUpView);
        ad = alertDialogBuilder.create();
        ad.setCancelable(false);
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is applied after show(). For example, 350 dp converts through UIUtils.dpToPx
        // to 350 × density pixels, with the height wrapping the content.
        ad.show();
        int min = 350;
        int value = UIUtils.dpToPx(this, min);

        ad.getWindow().setLayout(value, ViewGroup.LayoutParams.WRAP_CONTENT); //Controlling width and height.
    }

    /**
     * This method is used to get the login response from the local(string).
     *
     * @param name: login response from the local.
     * @return: login response;
     */
    private LoginResponse getLoginResponse(String name) {
        // Builds a fixed LoginResponse in memory: status "200", flag "N", type 1, and a single
        // branch W1 named "WBranch". The name argument does not affect the result.
        LoginResponse loginResponse = new LoginResponse();
        loginResponse.setStatusMessage("Success");
        loginResponse.setStatusCode("200");
        loginResponse.setSOSDescription("ok");
        loginResponse.setSOSStatus("N");
        com.tellazo.whatsup.redwhatsup.login.model.Datum data = new com.tellazo.whatsup.redwhatsup.login.model.Datum();

        EmployeeStatus employeeStatus = new EmployeeStatus();

        ArrayList<Branch> branchArr = new ArrayList<>();
        Branch branch = new Branch();
        branch.setBranchCode("W1");
        branch.setBranchName("WBranch");
        branchArr.add(branch);
        employeeStatus.setEmployeeCode("00023416");
        employeeStatus.setEmployeeName("DEMO USER");
        employeeStatus.setFlag("N");
        employeeStatus.setStatus("");
        employeeStatus.setType(1);

        data.setBranch(branchArr);
        data.setEmployeeStatus(employeeStatus);

        loginResponse.setData(data);

        return loginResponse;
    }

    /**
     * This method is used for check the bio metrics available in our device.
     *
     * @return: biometric support flag
     */
    private AUTHFLAG checkBiometricSupport() {
        // Checks the device lock screen first, returning NO_LOCK when no secure PIN, pattern or
        // password is set. It then maps the BiometricManager result: SUCCESS when biometrics can
        // be used; NO_READER for no hardware, hardware unavailable or nothing enrolled; and
        // NO_AUTH for any other code.
        KeyguardManager keyguardManager =
                (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        PackageManager packageManager = getPackageManager();
        if (!keyguardManager.isKeyguardSecure()) {
            // Show a message that the user hasn't set up a lock screen.
            Log.i("dbg", "Lock screen security not enabled in Settings");
            return AUTHFLAG.NO_LOCK;
        }

        BiometricManager biometricManager = BiometricManager.from(this);
        switch (biometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                Log.i("dbg", "App can authenticate using biometrics.");
                return AUTHFLAG.SUCCESS;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Log.i("dbg", "\n dbg-No biometric features available on this device.");
                return AUTHFLAG.NO_READER;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.i("dbg", "Biometric features are currently unavailable.");
                return AUTHFLAG.NO_READER;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Log.i("dbg", "Biometric features are not setup.");
                return AUTHFLAG.NO_READER;
        }

        return AUTHFLAG.NO_AUTH;
    }

    /**
     * Creates the BiometricPrompt with a single-thread executor and callbacks that share state
     * with the login flow. A success sets isAuthSuccess and either opens the dashboard, when a
     * login has already been stored, or resubmits the prefilled form through loginValidation. A
     * failed attempt clears isAuthSuccess, and errors, including the Cancel button, are only
     * logged. The prompt appears only when bmFlag is SUCCESS or NO_READER; otherwise the plain
     * login screen stays in use.
     */
    private void prepareBioMetrics() {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        biometricPrompt = new BiometricPrompt(this, executor,
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode,
                                                      @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        Log.i("dbg", "Error - " + errorCode + " - " + errString);
                        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                            Log.i("dbg", "Error - " + errorCode + " - " + errString);
                        }
                    }

                    @Override
                    public void onAuthenticationSucceeded(
                            @NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        isAuthSuccess = true;
                        if (isLoginSuccess) {
                            // The dashboard choice reads the employee type from PreferenceUtils,
                            // not from a response, because this path runs after loginDataStore has
                            // already saved it.
                            if (PreferenceUtils.getEmployeeType().equals("3")) {
                                startActivity(new Intent(LoginActivity.this,
                                        MainDashboardActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(LoginActivity.this,
                                        Dashboard.class));
                                finish();
                            }
                        } else {
                            loginValidation();
                        }
                        Log.i("dbg", "Success");
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        isAuthSuccess = false;
                        Log.i("dbg", "Failure");
                    }
                });
        if (bmFlag == AUTHFLAG.SUCCESS || bmFlag == AUTHFLAG.NO_READER) {
            authAction();
        } else {
            Log.i("dbg", "Show Login Screen");
        }
    }

    /**
     * A SUCCESS flag gives a biometric prompt with a Cancel button. NO_READER allows device
     * credentials such as a PIN or pattern instead. These are set separately because the library
     * rejects a prompt that has both a negative button and device credentials allowed.
     */
    private void authAction() {
        BiometricPrompt.PromptInfo.Builder pb = new BiometricPrompt.PromptInfo.Builder();
        pb.setTitle("AUTHENTICATION");
        if (bmFlag == AUTHFLAG.SUCCESS)
            pb.setNegativeButtonText("Cancel");
        if (bmFlag == AUTHFLAG.NO_READER)
            pb.setDeviceCredentialAllowed(true);
        biometricPrompt.authenticate(pb.build());
    }

    /**
     * Outcomes of the device authentication check. checkBiometricSupport returns NO_LOCK,
     * NO_READER, SUCCESS or NO_AUTH.
     */
    enum AUTHFLAG {
        NO_AUTH, NO_LOCK, NO_BIO_PERM, NO_READER, SUCCESS
    }
}
