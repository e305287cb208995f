package com.tellazo.whatsup.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.listener.PopupActionItem;
import com.tellazo.whatsup.common.listener.PopupOkCancel;
import com.tellazo.whatsup.common.method.FileUtilHelper;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.MainDashboardActivity;
import com.tellazo.whatsup.redwhatsup.dashboard.model.DrawerItem;
import com.tellazo.whatsup.utils.PreferenceUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for all the Activity class.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final String LOG_TAG = "whatsup";

    public static final String RECORD_NO = "10";
    public static final String FIRST_PAGE = "1";

    public static final int BRANCH_SEARCH = 1;
    public static final int BRANCH_CHANGE = 2;
    public static final int BRANCH_ANALYTICS = 3;
    public static final int TARGET = 4;
    public static final int TARGET_DETAIL = 5;
    private static final String HEX = "0123456789ABCDEF";
    public static boolean isForeGround;
    private static javax.crypto.spec.SecretKeySpec keySpec;

    public PreferenceUtils prefUtils;

    private static LogLevel sLoggingLevel = LogLevel.DEBUG;
    PackageManager pm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        pm = this.getPackageManager();
        PreferenceUtils.loadPreferences(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        isForeGround = true;
        submitAnalytics();

    }

    public void submitAnalytics() {
        Integer labelRes = null;
        try {
            ComponentName cn = new ComponentName(this, getClass());
            labelRes = pm.getActivityInfo(cn, 0).labelRes;
        } catch (NameNotFoundException e) {
            Log.i("exp", e.toString());
        }

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();

        if (labelRes != null && labelRes != 0) {
            switch (labelRes) {
                case R.string.screen_ord_clr:
                case R.string.screen_ord_clr_ud:
                    return;
                default:
                    String labelString = getResources().getString(labelRes);
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, labelString);
                    Log.i("screen", "ScreenName : " + labelString);
                    break;
            }
        }
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeGround = false;
    }


    public void setMenuBack(Context context) {
        log(context.getClass().getSimpleName());
        finish();
        overridePendingTransition(0, R.anim.slide_down);
    }

    public int getStringResourceByName(String str) {
        String packageName = getPackageName();
        return getResources().getIdentifier(str, "id", packageName);
    }

    @SuppressLint("RtlHardcoded")
    public static void shortToast(Context ctx, View myDecorView, String message) {

        if (!NotificationManagerCompat.from(ctx).areNotificationsEnabled()) {
            // Notifications are disabled, so show a snackbar instead
            shortSnackBar(ctx, myDecorView, message);
        } else {
            Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @SuppressLint("RtlHardcoded")
    public static void shortToast(Context ctx, String message) {
        if (ctx != null) {
            if (!NotificationManagerCompat.from(ctx).areNotificationsEnabled()) {
                // Notifications are disabled, so show a snackbar instead
                shortSnackBar(ctx, message);
            } else {
                Toast toast;
               if (ctx.getApplicationContext() != null) {
                  toast = Toast.makeText(ctx.getApplicationContext(), message, Toast.LENGTH_SHORT);
                } else {
                  toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
               }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    public static void longSnackBar(Context ctx, String message) {
        View myDecorView = ((Activity) ctx).getWindow().getDecorView().findViewById(android.R.id.content);
        if (myDecorView != null) {
            longSnackBar(ctx, myDecorView, message);
        }
    }

    public static void longSnackBar(Context ctx, View myDecorView, String message) {
        if (myDecorView != null) {
            if (message != null && message.trim().length() > 0) {
                Snackbar sb = Snackbar.make(myDecorView, message, Snackbar.LENGTH_LONG);
                View sbView = sb.getView();
                if (sbView != null) {
                    sbView.setBackgroundColor(Color.BLACK);
                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    if (textView != null) {
                        textView.setTextColor(Color.WHITE);
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                    }
                }
                sb.show();
            }
        }
    }

    public static void shortSnackBar(Context ctx, String message) {
        shortSnackBar(ctx, ((Activity) ctx).getWindow().getDecorView().findViewById(android.R.id.content), message);
    }

    public static void shortSnackBar(Context ctx, View myDecorView, String message) {
        if (myDecorView != null) {
            if (message != null && message.trim().length() > 0) {
                Snackbar sb = Snackbar.make(myDecorView, message, Snackbar.LENGTH_SHORT);

                View sbView = sb.getView();
                if (sbView != null) {
                    sbView.setBackgroundColor(Color.BLACK);

                    TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                    if (textView != null) {
                        textView.setTextColor(Color.WHITE);
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                    }
                }
                sb.show();
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    public static void longToast(Context ctx, String message) {

        if (!NotificationManagerCompat.from(ctx).areNotificationsEnabled()) {
            // Notifications are disabled, so show a snackbar instead
            longSnackBar(ctx, message);
        } else {
            Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


    @SuppressLint("RtlHardcoded")
    public static void longToast(Context ctx, View myDecorView, String message) {

        if (!NotificationManagerCompat.from(ctx).areNotificationsEnabled()) {
            // Notifications are disabled, so show a snackbar instead
            longSnackBar(ctx, myDecorView, message);
        } else {
            Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


    /**
     * Closes the keypad manually.
     */
    public void closeKeypad() {

        final View view = getCurrentFocus();
        final InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);

        if (imm != null) {
            if (view != null) {
                runOnUiThread(() -> {
                    view.clearFocus();
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                });
            }
        }
    }


    /**
     * Hides the keypad of the given activity when isKeyboard is false.
     */
    public void toggleKeyboard(Context act, boolean isKeyboard) {
        if (!isKeyboard) {
            final View view = ((Activity) act).getCurrentFocus();
            final InputMethodManager imm = (InputMethodManager) act.getSystemService(Service.INPUT_METHOD_SERVICE);

            if (imm != null) {
                if (view != null) {
                    runOnUiThread(() -> {
                        view.clearFocus();
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    });
                }
            }
        }
    }


    /**
     * Logging information using the default logging method.
     *
     * @param data The data for logging.
     */
    public static void log(String data) {
        log(data, LogLevel.INFO, "dbg");
    }

    /**
     * Logging information using customized logging method.
     *
     * @param data  The data for logging.
     * @param level The log level i.e INFO, DEBUG etc.
     */
    public static void log(String data, LogLevel level) {
        log(data, level, LOG_TAG);
    }


    /**
     * Logging information using customized logging method.
     *
     * @param category The category for type of information.
     * @param data     The data for logging.
     */
    public static void log(String category, String data) {
        log(data, LogLevel.DEBUG, category);
    }

    /**
     * Logs the data for debugging.
     *
     * @param data     The data for logging.
     * @param level    The level for logging.
     * @param category The category for type of information.
     */
    public static void log(String data, LogLevel level, String category) {
        if (sLoggingLevel != LogLevel.OFF) {
            if (level == LogLevel.INFO) {
                Log.i(category, data);
            } else if (level == LogLevel.DEBUG) {
                Log.d(category, data);
            } else if (level == LogLevel.ERROR) {
                Log.e(category, data);
            } else if (level == LogLevel.VERBOSE) {
                Log.v(category, data);
            }
        }
    }


    /**
     * Sets the Title for the toolbar.
     *
     * @param title The title need to be set.
     */
    public void toolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = findViewById(R.id.toolbar_title);
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        tvTitle.setText(title.toUpperCase());
    }


    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Shows customized dialog.
     *
     * @param ctx        The context of activity.
     * @param dialogType The flags has an ability to call customized alert dialog.
     * @param dialogData The data array need to be set in dialog.
     * @param isCancel   The flags has an ability to call cancel the dialog.
     * @param dialogBtn  The flags for OK and CANCEL button.
     */
    public static AlertDialog getAlertDialog(Context ctx, int dialogType, String dialogData[], boolean isCancel,
                                             final PopupOkCancel dialogBtn) {
        // 1 - Standard dialog with title
        // 2 - dialog without title
        // 3 - Message with value dialog
        // 4 - Standard message dialog
        // 6 - Standard dialog with dark OK button text

        int layout = -1;
        if (dialogType == 2) {
            layout = R.layout.dialog_alert_no_title;
        } else if (dialogType == 3) {
            layout = R.layout.dialog_message_value_alert;
        } else if (dialogType == 4) {
            layout = R.layout.dialog_standard_message;
        } else {
            layout = R.layout.dialog_standard_alert;
        }
        View dialogview = LayoutInflater.from(ctx).inflate(layout, null, false);
        TextView lblTitle = dialogview.findViewById(R.id.lblTitle);
        View vDialogLine = dialogview.findViewById(R.id.title_seperator);
        TextView lblMessage = dialogview.findViewById(R.id.lblMessage);
        TextView lblValue = dialogview.findViewById(R.id.lblValue);
        TextView btnOk = dialogview.findViewById(R.id.btnOk);
        TextView btnCancel = dialogview.findViewById(R.id.btnCancel);

        if (dialogData[0] != null && dialogData[0].toLowerCase().contains("alert")) {
            dialogData[0] = null;
        }

        if (dialogType == 1 || dialogType == 6) {
            if (dialogData[0] != null) {
                if (dialogData[0].length() > 0) {
                    lblTitle.setText(dialogData[0].toUpperCase()); // Set title
                } else {
                    lblTitle.setVisibility(View.GONE);
                    vDialogLine.setVisibility(View.GONE);
                }
            } else {
                lblTitle.setVisibility(View.GONE);
                vDialogLine.setVisibility(View.GONE);
                lblMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }

        } else if (dialogType == 3 && lblValue != null) {
            lblValue.setVisibility(View.VISIBLE);
            if (dialogData.length == 5) {
                lblValue.setText(dialogData[4]);
            } else {
                lblValue.setText("");
            }
        }

        lblMessage.setText(dialogData[1]); // Set message

        if (dialogData[2] != null) { // Ok Button
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(((dialogData[2].length() > 0) ? dialogData[2] : "Ok").toUpperCase());
            if (dialogType == 6) {
                btnOk.setTextColor(ContextCompat.getColor(ctx, R.color.dialog_btn_text_dark));
            }
            btnOk.setOnClickListener(v -> dialogBtn.okButtonPressed());
        } else {
            btnOk.setVisibility(View.GONE);
        }

        if (dialogData[3] != null) { // Cancel Button
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(((dialogData[3].length() > 0) ? dialogData[3] : "Cancel").toUpperCase());
            btnCancel.setOnClickListener(v -> dialogBtn.cancelButtonPressed());
        } else {
            btnCancel.setVisibility(View.GONE);
        }

        AlertDialog.Builder alertdialog = new AlertDialog.Builder(ctx);
        alertdialog.setView(dialogview);
        final AlertDialog dialog = alertdialog.create();
        dialog.setCancelable(isCancel);
        dialog.setCanceledOnTouchOutside(isCancel);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }


    /**
     * This function creates dialogs with two options and a title
     *
     * @param ctx        - context of activity
     * @param items      - items array
     * @param dialogItem - It has handling methods for each item in the list
     * @return Alert Dialog
     */
    public static AlertDialog getAlertDialog(Context ctx, String items[], final PopupActionItem dialogItem) {

        AlertDialog.Builder alertdialog = new AlertDialog.Builder(ctx);
        View dialogview = LayoutInflater.from(ctx).inflate(R.layout.dialog_title_list, null, false);
        TextView lblTitle = dialogview.findViewById(R.id.lblTitle);
        TextView lblItem1 = dialogview.findViewById(R.id.lblItem1);
        TextView lblItem2 = dialogview.findViewById(R.id.lblItem2);

        lblTitle.setText(items[0].toUpperCase());
        lblItem1.setText(items[1]);
        lblItem2.setText(items[2]);

        lblItem1.setOnClickListener(v -> dialogItem.performAction(0));

        lblItem2.setOnClickListener(v -> dialogItem.performAction(1));

        alertdialog.setView(dialogview);
        return alertdialog.create();
    }

    /**
     * Open the dashboard.
     */
    public static void openDashboard(Context ctx, boolean viewTask) {

        PreferenceUtils.loadPreferences(ctx);
        Intent intent;
        if (PreferenceUtils.getEmployeeType().equals("3")) {
            intent = new Intent(ctx, MainDashboardActivity.class);
        } else {
            intent = new Intent(ctx, Dashboard.class);
        }

        if (viewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        ctx.startActivity(intent);
    }


    /**
     * This method returns the number format of the English (India) locale.
     *
     * @return number format for English (India)
     */
    public static NumberFormat isValidNumberFormat() {
        // Country -> India
        // Language -> English
        return NumberFormat.getInstance(new Locale("en", "in"));
    }


    /**
     * Decimal format with Indian digit grouping and one to two fraction digits,
     * rounded half up.
     *
     * @return the decimal format
     */
    public static DecimalFormat getValidDecimalFormat() {
        String pattern = "##,##,##0.0#";
        return getValidDecimalFormat(pattern, RoundingMode.HALF_UP);
    }


    public static DecimalFormat getUnGroupedDecimalFormat() {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat;
    }

    public static DecimalFormat getUnGroupedDecimalFormat(int decimal) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setMaximumIntegerDigits(20);
        decimalFormat.setMaximumFractionDigits(decimal);
        decimalFormat.setMinimumFractionDigits(decimal);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat;
    }


    public static DecimalFormat getValidDecimalFormat(String pattern) {
        return getValidDecimalFormat(pattern, RoundingMode.HALF_UP);
    }

    public static DecimalFormat getValidDecimalFormat(String pattern, RoundingMode roundingMode) {
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        decimalFormat.setRoundingMode(roundingMode);
        return decimalFormat;
    }


    public NumberFormat getCustomCurrencyFormatter() {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setRoundingMode(RoundingMode.FLOOR);
        return numberFormat;
    }


    /**
     * This method returns the decimal format when the fraction is with two digits as placeholder.
     *
     * @return currency format
     */
    public static DecimalFormat getCurrencyFormatter() {
        return getCurrencyFormatter(0);
    }

    public static DecimalFormat getCurrencyFormatter(int type) {
        String format = "#.00";
        if (type != 0) {
            format = "#,##0.00";
        }
        DecimalFormat decimalFormat = new DecimalFormat(format);
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        return decimalFormat;
    }


    /**
     * Calculates the difference between given two dates.
     *
     * @param date1 The from date on given rage.
     * @param date2 The end date on given range.
     * @return The difference between from date and end date.
     */
    public static String calculateDifference(Date date1, Date date2) {

        long diff = date2.getTime() - date1.getTime();

        long diffDays = diff / (24 * 60 * 60 * 1000);

        diff = diff % (24 * 60 * 60 * 1000);

        long diffHours = diff / (60 * 60 * 1000);

        diff = diff % (60 * 60 * 1000);

        long diffMinutes = diff / (60 * 1000);

        diff = diff % (60 * 1000);


        log(String.valueOf(diff / (1000)));

        String date = "";

        date += String.valueOf(diffDays) + "d ";
        date += String.valueOf(diffHours) + "h ";
        date += String.valueOf(diffMinutes) + "m";

        return date;
    }

    public static long dateFormatMinusTwo(String Adate, String Atime) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy hh:mm", Locale.getDefault());
        long minValue = 0;
        try {
            Date d = format.parse(Adate + " " + Atime);

            long aTimeLong = 2 * 60 * 60 * 1000L;

            long aDateLong = d.getTime();

            minValue = aDateLong - aTimeLong;

        } catch (ParseException e) {
            log(e.getMessage());
            minValue = 0;
        }
        return minValue;
    }

    public static long longConversion(String adate, String time) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy hh:mm:ss", Locale.getDefault());
        long aTimeLong = 0;
        try {
            Date d = format.parse(adate + " " + time);

            aTimeLong = d.getTime();

        } catch (ParseException e) {
            aTimeLong = 0;
            log(e.getMessage());
        }
        return aTimeLong;
    }


    /**
     * Gives difference between two dates in milliseconds.
     *
     * @param adate The from date.
     * @param bdate The end date.
     * @return The difference between two dates in milliseconds.
     */
    public static long longDiffDate(Date adate, Date bdate) {
        long diff = bdate.getTime() - adate.getTime();
        return diff;
    }


    /**
     * Displays the soft keyboard from window.
     *
     * @param activity
     * @param editText
     */
    public static void showKeyboard(Activity activity, View editText) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Hides the soft keyboard from window.
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);

        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it

        if (view == null) {
            view = new View(activity);
        }

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Moves the negative symbol from right side to left.
     *
     * @param data The data to process.
     * @return Returns processed data.
     */
    public String handleRightMinus(String data) {
        StringBuilder sb = new StringBuilder(data);
        if (sb.charAt(sb.length() - 1) == '-') {
            sb.deleteCharAt(sb.length() - 1);
            sb.insert(0, '-');
            return sb.toString();
        }
        return sb.toString();
    }


    public double doubleValidate(String data) {
        if (data == null) {
            data = "";
        } else {
            data = data.trim();
        }

        if (data.equals("")) {
            return 0;
        } else {
            return Double.parseDouble(data);
        }
    }

    public String[] getBranchList(int type) {
        String containerName;

        containerName = PreferenceUtils.getBranchJson();

        containerName = containerName.trim();
        if (containerName == null || containerName.length() <= 2 || !containerName.startsWith("[") || !containerName.endsWith("]")) {
            if (type == BRANCH_SEARCH) {
                return new String[]{};
            } else {
                return new String[]{"All"};
            }
        } else {
            try {
                JSONArray jsonArray = new JSONArray(containerName);
                List<String> arrList = new ArrayList<>();
                JSONObject jsonObj;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObj = jsonArray.getJSONObject(i);
                    arrList.add(jsonObj.getString("Branch_Name") + " - " + jsonObj.getString("Branch_Code"));
                }
                if (arrList.size() <= 0) {
                    if (type == BRANCH_SEARCH) {
                        return new String[]{};
                    } else {
                        return new String[]{"All"};
                    }
                } else {
                    if (type == BRANCH_SEARCH) {
                        for (int i = 0; i < arrList.size(); i++) {
                            if (arrList.get(i).trim().contains("All")) {
                                arrList.remove(i);
                                break;
                            }
                        }
                    }
                    String[] items = new String[arrList.size()];
                    for (int i = 0; i < arrList.size(); i++) {
                        items[i] = arrList.get(i);
                    }
                    return items;
                }
            } catch (JSONException ex) {
                if (type == BRANCH_SEARCH) {
                    return new String[]{};
                } else {
                    return new String[]{"All"};
                }
            }
        }
    }

    public Boolean checkGpsState() {

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) //If available
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) { //check if it's enabled and return the running state
                    return true;
                } else {
                    return false;
                }
            Toast.makeText(getApplicationContext(), "GPS is not available", Toast.LENGTH_SHORT).show();
            return false; //if GPS isn't available, return not running
        } else {
            Toast.makeText(getApplicationContext(), "location manager is not available", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public String dateFormat(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(date);
    }

    public Date parseDate(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(date);
    }

    public static String getDateStr(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String getDateStr(Date date) {
        return getDateStr(date, "dd/MM/yyyy");
    }

    public static boolean isForeGround() {
        return isForeGround;
    }

    public static LatLng getLocationFromAddress(Context context, String strAddress) {
        Geocoder coder = new Geocoder(context, java.util.Locale.getDefault());
        List<Address> address;
        LatLng latLng;
        try {
            address = coder.getFromLocationName(strAddress, 1);
            if (address != null && address.size() > 0) {
                Address location = address.get(0);
                latLng = new LatLng(location.getLatitude(), address.get(0).getLongitude());
            } else {
                latLng = null;
            }
        } catch (IOException exp) {
            latLng = null;
        }
        return latLng;
    }

    public static String getDeviceId(Context context) {
        return FileUtilHelper.getGuid(context);
    }

    /* AES ENCRYPTION & DECRYPTION */
    public static String mEncrypt(String plainText, String encryptionKey) {
        return mEncrypt(plainText, encryptionKey, "BASE64");
    }

    public static String mEncrypt(String plainText, String encryptionKey, String method) {
        String strData = "";
        keySpec = new javax.crypto.spec.SecretKeySpec(encryptionKey.getBytes(), "AES");
        byte[] ciphertext = null;
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, keySpec);
            ciphertext = cipher.doFinal(plainText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        if (ciphertext == null) {
            return strData;
        }

        if (method.equalsIgnoreCase("HEX")) {
            strData = toHex(ciphertext);
        } else if (method.equalsIgnoreCase("BASE64")) {
            strData = Base64.encodeToString(ciphertext, Base64.NO_WRAP);
        } else {
            strData = Base64.encodeToString(ciphertext, Base64.NO_WRAP);
        }

        return strData;
    }

    private static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }

        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public static String mDecypt(String text, String encryptionKey) {
        return mDecypt(text, encryptionKey, "BASE64");
    }

    public static String mDecypt(String text, String encryptionKey, String method) {
        String returnVal = null;
        byte[] raw;
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(encryptionKey.getBytes(), "AES"));

            if ("HEX".equalsIgnoreCase(method)) {
                raw = toByte(text);
            } else {
                if ("BASE64".equalsIgnoreCase(method)) {
                    raw = Base64.decode(text, Base64.NO_WRAP);
                } else {
                    raw = Base64.decode(text, Base64.NO_WRAP);
                }
            }
            returnVal = new String(cipher.doFinal(raw));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        return returnVal;
    }

    private static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    public void appendLog(String text) {
        File logFile = new File(Environment.getExternalStorageDirectory() + "/download/log.file");
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //BufferedWriter for performance, true to set append to file flag
        BufferedWriter buf = null;
        try {
            buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(text);
            buf.newLine();
            buf.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (buf != null) {
                    buf.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public enum LogLevel {
        OFF, INFO, DEBUG, ERROR, VERBOSE
    }

    public enum TAB_FLAG {
        EMAIL, MOBILE, WHATSAPP
    }

    /**
     * UI_FLAGS is for managing UI inflation.
     */
    public enum UI_FLAGS {
        CONTENT, SHIMMER,
        EMPTY, SERVER_ERR, INTERNET_ERR
    }

    public enum ICF {
        EM1, EM2, EM3, EM4, EM5, MB1, MB2, MB3, WA1, WA2, WA3
    }

    public enum ORD_CLR_FLAGS {
        BUSINESS, BRANCH, CREDIT, TAX, LFR_OEM, NONE
    }

    /**
     * This creates the child array list
     *
     * @param groups - group of parent array
     */
    public ArrayList<ArrayList<DrawerItem>> createChildList(ArrayList<DrawerItem> groups) {

        ArrayList<ArrayList<DrawerItem>> childList = new ArrayList<>();

        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getItemId() == 12) {
                ArrayList<DrawerItem> holdOrderList = new ArrayList<>();
                holdOrderList.add(new DrawerItem(1, R.drawable.ic_pre_order, getString(R.string.hold1)));
                holdOrderList.add(new DrawerItem(2, R.drawable.ic_pre_order, getString(R.string.hold2)));
                holdOrderList.add(new DrawerItem(3, R.drawable.ic_pre_order, getString(R.string.hold3)));
                holdOrderList.add(new DrawerItem(4, R.drawable.ic_pre_order, getString(R.string.hold4)));
                holdOrderList.add(new DrawerItem(5, R.drawable.ic_pre_order, getString(R.string.hold5)));

                childList.add(holdOrderList);
            } else {
                childList.add(new ArrayList<>());
            }
        }

        return childList;
    }
}
