/*
 * Collects UI and input helpers for one activity: edit-text input filters and decimal trimming,
 * toasts and snackbars, progress and message dialogs, dashboard navigation, date formats and
 * comparison, email checks, number formatting, permission dialogs, view tinting and SDK-level
 * checks. Each instance is bound to the Context passed in, which is also cast to Activity, so it
 * must be built from an Activity. State shared across calls lives in fields: a snackbar built by
 * snackBarActStart and shown or hidden by snackBarChk, two separately managed progress dialogs,
 * and the most recently shown custom dialog. Input filters and getDoubleEdit report rejected keys
 * through digitsToast and shortTostIn, which post to the main thread.
 */
package com.tellazo.whatsup.common.method;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.MainDashboardActivity;
import com.tellazo.whatsup.util.IntentLaunchManager;
import com.tellazo.whatsup.util.InternetConectivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds per-activity state, so a new instance is needed for each Activity; the dialogs and toasts
 * it creates use that Activity as their context.
 */
public class GlobalMath {

    /**
     * Context used for resources, preferences, toasts and dialogs; the same object as activity.
     */
    private Context aContext;

    /**
     * Built by snackBarActStart and reused by snackBarChk and the retry action; it stays null
     * until snackBarActStart runs.
     */
    private Snackbar snackbar;
    /**
     * Managed by progStart and progEnd; reset to null after dismissal so the next progStart builds
     * a new dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Managed by preProgStart and preProgEnd, independently of progressDialog; killProgressEnd
     * clears both.
     */
    private ProgressDialog progressDialogBox;
    /**
     * The constructor's Context cast to Activity, used to skip dialog work once the activity is
     * finishing.
     */
    private Activity activity;
    /**
     * Holds whichever custom dialog was shown last; the button listeners read this field when
     * clicked, so they dismiss the most recently assigned dialog.
     */
    private Dialog mDialog;

    public GlobalMath(Context c) {
        this.aContext = c;
        // Throws ClassCastException when the Context is not an Activity, such as an application
        // context.
        activity = (Activity) aContext;
    }

    /**
     * Truncates a numeric string to at most MAX_BEFORE_POINT digits before the point and
     * MAX_DECIMAL after, stopping at the first character that would exceed a limit. With limits 3
     * and 2, "12345.6789" returns "123" because the fourth integer digit ends the scan, and ".567"
     * becomes "0.567" and then "0.56". str must be non-empty since its first character is read
     * before anything else.
     */
    public static String perfectDecimal(String str, int MAX_BEFORE_POINT, int MAX_DECIMAL) {
        // handle "."
        if (str.charAt(0) == '.') str = "0" + str;

        int max = str.length();

        StringBuilder rFinal = new StringBuilder();
        boolean after = false;
        int i = 0, up = 0, decimal = 0;
        char t;
        while (i < max) {
            t = str.charAt(i);
            // Every character before the first point counts as an integer digit, whether or not it
            // is a digit.
            if (t != '.' && !after) {
                up++;
                if (up > MAX_BEFORE_POINT) return rFinal.toString();
            } else if (t == '.') {
                after = true;
            } else {
                decimal++;
                if (decimal > MAX_DECIMAL)
                    return rFinal.toString();
            }
            // Reached only when no limit was crossed, so the output is always a prefix of the
            // (possibly zero-prefixed) input.
            rFinal.append(t);
            i++;
        }
        return rFinal.toString();
    }

    /**
     * Shows a long snackbar centred horizontally over the activity's content view; a null message
     * is shown as empty text, and nothing happens when the content view is missing.
     */
    public void shortSnackBar(String snackMsg) {
        View v = ((Activity) aContext).getWindow().getDecorView().findViewById(android.R.id.content);
        if (v != null) {
            Snackbar snackbar = Snackbar.make(v, snackMsg == null ? "" : snackMsg, Snackbar.LENGTH_LONG);
            TextView snack = snackbar.getView().findViewById(R.id.snackbar_text);
            // Text alignment needs API 17, so older devices centre with gravity instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                snack.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            else
                snack.setGravity(Gravity.CENTER_HORIZONTAL);
            snackbar.show();
        }
    }

    //long snack bar
    public void longSnackBar(String snackMsg) {
        View v = ((Activity) aContext).getWindow().getDecorView().findViewById(android.R.id.content);
        if (v != null) {
            Snackbar snackbar = Snackbar.make(v, snackMsg == null ? "" : snackMsg, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    //Allow the special characters
    public void isInputTextDigits_alter(EditText editText, final String digitsChar, int i) {
        // Accepts an insertion only when the whole inserted text appears as one contiguous run
        // inside digitsChar. Typing one listed character passes, but a paste of several characters
        // passes only when they occur in that exact order within digitsChar.
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                // Deletions arrive as empty source, and every string contains "", so they are
                // always accepted; returning null keeps the source, returning "" drops it.
                if (source != null && digitsChar.contains("" + source)) {
                    return null;
                }
                return "";
            }
        };

        // setFilters replaces any filters already on the field; the length filter caps the total
        // text at i characters.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(i),filter});
    }

    /**
     * Keeps a day count to whole days or a half day: the part after the first point may only be
     * "5" or empty. "2.5" and "2." stay as they are, while "2.7" shows a toast and becomes "2.",
     * dropping the fraction. With more than one point, all points are removed before splitting, so
     * "2.5.5" has "55" as its fraction and also becomes "2.". The input must not be null.
     */
    public String isTypesLeavesValdiation(String typesNos){
        String doubleTypeLeaves = typesNos;
        if (doubleTypeLeaves.contains(".")) {
            int lastpoint = doubleTypeLeaves.indexOf(".");
            String modifyString = doubleTypeLeaves.replace(".", "");
            int replaceLenght = modifyString.length();
            // The index of the first point in the original string is also the split position in
            // the point-free copy, since every character before it is kept.
            String first = modifyString.substring(0, lastpoint);
            String third = modifyString.substring(lastpoint, replaceLenght);

            if (third.equals("5")||third.equals("")) {
                doubleTypeLeaves = first  + "." + third;
            } else {
                shortTostIn("Please enter either .5 (or) No.of days");
                doubleTypeLeaves = first + ".";
            }
        }
        return doubleTypeLeaves;
    }

    //Allow the Characters & Numbers
    public void isInputTextDigits(EditText editText, String inputDigits, int aText) {
        // Accepts an insertion only when the whole inserted text matches the regex inputDigits;
        // otherwise it shows the matching hint via digitsToast and drops the text. The length
        // filter caps the field at aText characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(aText), (source, start, end, dest, dstart, dend) -> {
            // Deletions arrive as empty source and must pass, or the user could not erase text.
            if (source.toString().isEmpty()) {
                return source;
            }
            if (source.toString().matches(inputDigits)) {
                return source;
            }
            if (!source.toString().matches(inputDigits))
                digitsToast(inputDigits);
            return "";
        }});
    }

    //Avoid the Characters & Numbers
    public void isAvoidInputTextDigits(EditText editText, String inputDigits, int aText) {
        // Inverse of isInputTextDigits: inserted text that matches inputDigits is rejected with a
        // hint, and anything else is accepted.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(aText), (source, start, end, dest, dstart, dend) -> {
            if (source.toString().isEmpty()) {
                return source;
            }
            if (!source.toString().matches(inputDigits)) {
                return source;
            } else {
                digitsToast(inputDigits);
            }
            return "";

        }});
    }

    /**
     * Picks a hint by comparing the regex text itself, so only those exact pattern strings get a
     * specific message; any other pattern, even one with the same meaning, falls to the default.
     */
    private void digitsToast(String typesDigits) {
        switch (typesDigits) {
            case "[a-zA-Z ]+":
                shortTostIn("User can allowed to type only characters");
                break;
            case "[0-9]+":
                shortTostIn("User can allowed only Numbers");
                break;
            case "[0-9.]+":
                shortTostIn("User can allowed only Decimal value");
                break;
            case "[a-zA-Z0-9 ]+":
                shortTostIn("User can allowed to type only Characters and Numbers");
                break;
            case "[A-Z0-9]+":
                shortTostIn("User can allowed to type only Characters and Numbers in without space");
                break;
            case "[a-zA-Z0-9@._%+-]+":
                shortTostIn("User can allowed to type only Characters, Numbers \n and these special characters(. _ % + - )");
                break;
            case "[a-zA-Z0-9 (),-.'%+*]+":
                shortTostIn("User can allowed to type only Characters, Numbers \n and these special characters(,-.'%+*)");
                break;
            case "[a-zA-Z0-9 (),-.'%+!@#$&*]+":
                shortTostIn("User can allowed to type only Characters, Numbers \n and these special characters(,-.'%+!@#$&*)");
                break;
            default:
                shortTostIn("User may not allow to use this input keys");
                break;
        }
    }

    /**
     * Cuts a decimal string to at most two digits after the first point without rounding.
     * "12.3456" has its point at index 2 and the point-free "123456" has length 6, more than 4, so
     * digits 2 to 4 are kept and "12.34" is returned. "12.3" gives "12.3", "12." gives "12.", and
     * strings without a point or empty strings come back unchanged. The input must not be null.
     */
    public String getDoubleString(String doubleAmount) {
        String letters = "";
        if(!doubleAmount.equals("")){
            if (doubleAmount.contains(".")) {
                int prefixDouble = doubleAmount.indexOf(".");
                int lengthDouble = 2;
                String modifyString = doubleAmount.replace(".", "");
                int replaceLenght = modifyString.length();
                // keep at most two digits after the point
                if (replaceLenght > prefixDouble + 2) {
                    lengthDouble = prefixDouble + 2;
                } else {
                    lengthDouble = replaceLenght;
                }
                String first = modifyString.substring(0, prefixDouble);
                String second = modifyString.substring(prefixDouble, lengthDouble);

                letters = first + "." + second;
            }else{
                letters = doubleAmount;
            }
            return letters;
        }else{
            return "";
        }

    }

    /**
     * Installs a decimal-only filter on the field and then rewrites its current text to fit the
     * limits. With MAX_BEFORE_POINT 5 and MAX_DECIMAL 2, "1234567.891" keeps "12345" before the
     * point and "89" after it, giving "12345.89". ".5" gets a "0" integer part and becomes "0.5".
     * The integer part passes through isStringDouble, which removes leading zeros, so "007"
     * becomes "7".
     */
    public void getDoubleEdit(EditText editText, int MAX_BEFORE_POINT, int MAX_DECIMAL){

        String inputDigits = "[0-9.]+";
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setMaximumIntegerDigits(MAX_BEFORE_POINT);

        // The extra character in the length limit leaves room for the point itself.
        isInputTextDigits(editText, inputDigits, MAX_BEFORE_POINT + MAX_DECIMAL + 1);

        String doubleAmount = "";
        doubleAmount =editText.getText().toString();

        String letters = "";
        if(!doubleAmount.equals("")){
            if (doubleAmount.contains(".")) {
                int lastpoint = doubleAmount.indexOf(".");
                String modifyString = doubleAmount.replace(".", "");
                int replaceLenght = modifyString.length();
                // End index, in the point-free string, of the last fraction digit to keep; it is
                // clipped to the string length when fewer fraction digits were typed.
                int totalDecimal = lastpoint + MAX_DECIMAL;
                if (replaceLenght <= totalDecimal) {
                    totalDecimal = replaceLenght;
                }
                String first = "";
                if(lastpoint > MAX_BEFORE_POINT){
                    // Only the first MAX_BEFORE_POINT integer digits are kept and the rest are
                    // dropped.
                    first = modifyString.substring(0, MAX_BEFORE_POINT);
                }else{
                    first = modifyString.substring(0, lastpoint);
                }

                String second = modifyString.substring(lastpoint, totalDecimal);
                String first_fomat = "0";
                if(!first.isEmpty()){
                    first_fomat = isStringDouble(first, 8, 2);
                }
                letters = first_fomat + "." + second;
            }else{
                if(doubleAmount.length() > MAX_BEFORE_POINT){
                    letters = doubleAmount.substring(0, MAX_BEFORE_POINT);
                    String second_fomat = isStringDouble(letters, 8, 2);
                    letters = second_fomat;
                }else{
                    letters = doubleAmount;
                    String second_fomat = isStringDouble(letters, 8, 2);
                    letters = second_fomat;
                }

            }


        }

        // The text is rewritten only when it changed, so the cursor moves only when a correction
        // was made; it is then placed at the end.
        if(!doubleAmount.equals(letters)) {
            editText.setText(letters);
            editText.setSelection(letters.length());
        }
    }

    /**
     * Reformats a numeric string through DecimalFormat without grouping separators, returning ""
     * for empty input. Above MAX_INTEGER integer digits, DecimalFormat keeps only the lowest-order
     * digits, so "123456789" with 8 becomes "23456789". A fraction limit is set only when the text
     * has a point, and then the value is rounded half-even, so "1.239" with 2 becomes "1.24". Text
     * that does not parse as a double throws NumberFormatException.
     */
    public String isStringDouble(String doubles , int MAX_INTEGER, int MAX_DECIMAL){
        String numberCurrency = "";

        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setMaximumIntegerDigits(MAX_INTEGER);
        if(!doubles.isEmpty()) {
            if(doubles.contains(".")){
                decimalFormat.setMaximumFractionDigits(MAX_DECIMAL);
            }
            numberCurrency = decimalFormat.format(Double.parseDouble(doubles));
        }

        return numberCurrency;
    }

    /**
     * The empty fragment routes to Dashboard in the overload below.
     */
    public void intentMainDashboard(Context c, Bundle bundle){
        intentMainDashboard(c,bundle,"");
    }

    /**
     * Opens Dashboard when fragment is exactly empty, and MainDashboardActivity when fragment is
     * null or non-empty, passing the bundle when it is not null. The login flag from the
     * "LoginData" preferences picks between two branches that route the same way, so only bundle
     * and fragment decide the target.
     */
    public void intentMainDashboard(Context c, Bundle bundle, String fragment){
        Boolean login_flag = aContext.getSharedPreferences("LoginData", Context.MODE_PRIVATE).getBoolean("LOGINFLAG", false);
        if(!login_flag){
            if(bundle == null){
                if(fragment!=null && fragment.isEmpty()) {
                    IntentLaunchManager.routeToActivity(c, Dashboard.class);
                }else{
                    IntentLaunchManager.routeToActivity(c, MainDashboardActivity.class);
                }
            }else{
                if(fragment!=null && fragment.isEmpty()) {
                    IntentLaunchManager.routeToActivityBundle(c, Dashboard.class, bundle);
                }else{
                    IntentLaunchManager.routeToActivityBundle(c, MainDashboardActivity.class, bundle);
                }
            }
        }else{
            if(bundle == null){
                if(fragment!=null && fragment.isEmpty()) {
                    IntentLaunchManager.routeToActivity(c, Dashboard.class);
                }else{
                    IntentLaunchManager.routeToActivity(c, MainDashboardActivity.class);
                }
            }else{
                if(fragment!=null && fragment.isEmpty()) {
                    IntentLaunchManager.routeToActivityBundle(c, Dashboard.class, bundle);
                }else{
                    IntentLaunchManager.routeToActivityBundle(c, MainDashboardActivity.class, bundle);
                }

            }
        }
    }

    //Help - GlobalNetwork location Class
    public void checkNetworkFailedState(){
        GlobalNetworkLocation location = new GlobalNetworkLocation(aContext);
        if(location.isWIFIConnect() && !location.isMobileConnect()){
            shortTostIn("Can not fetch your current location in WIFI network. \n Please Switch to Mobile network.");
        }else if (!location.isWIFIConnect() && location.isMobileConnect()){
            location.isConnect();
            shortTostIn("Can not fetch your current location. \n Please try again!.");
        }
    }

    /**
     * Returns true when connected and otherwise shows a toast and returns false. Connectivity is
     * checked with c, while the preference is written through aContext.
     */
    public Boolean internetCheckToast(Context c){
        Boolean internet = false;
        InternetConectivity mInternetCheck = new InternetConectivity(c);
        if(mInternetCheck.isConnected()){
            // This runs before internet is set to true, so the stored "check" flag is false.
            setFalseInternet(aContext,internet);
            internet = true;
        }else{
            shortTostIn("No Internet Connection.!");
        }
        return internet;
    }

    /**
     * Writes the given flag to the "check" key of the "INTERNET_CHECK" preferences; apply saves in
     * the background without waiting.
     */
    public void setFalseInternet(Context context, Boolean internet) {
        SharedPreferences sharedPref = context.getSharedPreferences("INTERNET_CHECK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("check", internet);
        editor.apply();
    }

    /**
     * Builds the offline snackbar with a RETRY action but does not show it; snackBarChk shows or
     * hides it afterwards. It must run before snackBarChk, which uses the field.
     */
    public void snackBarActStart(View v) {
        //Snackbar
        snackbar = Snackbar.make(v , "No Internet Connection.!" , Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(ContextCompat.getColor(aContext,R.color.project_red));
        // Clicking a snackbar action dismisses it, so showing it again keeps it on screen while
        // the device is still offline; once connected, it stays dismissed.
        snackbar.setAction("RETRY", v1 -> {
            InternetConectivity internetCheck = new InternetConectivity(aContext);
            if (!internetCheck.isConnected()) {
                snackbar.show();
            }
        });
    }

    public void callAnimation(View v, Context c, int viewID){
        Animation animShake = AnimationUtils.loadAnimation(c, R.anim.shake);

        // The target is looked up by viewID inside v, so the id must belong to v or one of its
        // descendants.
        v.findViewById(viewID).startAnimation(animShake);
    }

    public void setScaleRecyclerAnim(View v) {
    }

    /**
     * Shows the snackbar built by snackBarActStart when aFlag is true and dismisses it otherwise.
     */
    public void snackBarChk(Boolean aFlag){
        if(aFlag){
            snackbar.show();
        }else{
            snackbar.dismiss();
        }
    }

    /**
     * The tag is the simple class name of c, so logs can be filtered by the caller; a null message
     * is replaced so Log.d always gets text.
     */
    public void logPrintDBtm(Context c, String logPrint) {
        String aString = logPrint;
        if (logPrint == null)
            aString = "Log failed Use";
        Log.d("Debug - " + c.getClass().getSimpleName(), aString);
    }

    public void logPrintD(String logPrint) {
        String aString = logPrint;
        if (logPrint == null)
            aString = "Log failed";
        Log.d("Debug - " + aContext.getClass().getSimpleName(), aString);
    }

    public void logPrintE(String logPrint) {
        String aString = logPrint;
        if (logPrint == null)
            aString = "Log failed";
        Log.e("Error - " + aContext.getClass().getSimpleName(), aString);
    }

    /**
     * A new formatter is returned on each call, so callers do not share SimpleDateFormat, which is
     * not thread-safe. It uses the device's default time zone.
     */
    public SimpleDateFormat getDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    }

    public SimpleDateFormat getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    /**
     * Unlike the other formatters, this one fixes its time zone to Asia/Kolkata, so it formats and
     * parses in that zone whatever the device setting.
     */
    public SimpleDateFormat getDateMM() {
        TimeZone istTimeZone = TimeZone.getTimeZone("Asia/Kolkata");
        SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        dateFormatGmt.setTimeZone(istTimeZone);
        return dateFormatGmt;
    }

    /**
     * Returns true when fromDate is on or before toDate, both in yyyy-MM-dd form. Text that cannot
     * be parsed is logged and gives false.
     */
    public boolean isValidDate(String fromDate, String toDate) {
        boolean checkDate = false;
        try {
            if (getDate().parse(fromDate).before(getDate().parse(toDate)) ||
                    getDate().parse(fromDate).equals(getDate().parse(toDate))) {
                return checkDate = true;
            }
        } catch (ParseException e) {
            logPrintE(e.getMessage());
        }
        return checkDate;
    }

    /**
     * Posting to the main looper lets this be called from any thread, including input filters and
     * background callbacks. Null or empty messages are ignored, and the toast is centred on
     * screen.
     */
    public void shortTostIn(final String msg) {
        if (msg != null && !msg.isEmpty()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(aContext, msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
    }

    /**
     * Same as shortTostIn but with a long duration and the default toast position.
     */
    public void longTostIn(final String msg) {
        if (msg != null && !msg.isEmpty()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> Toast.makeText(aContext, msg, Toast.LENGTH_LONG).show());
        }
    }

    public void progStart() {
        progStart("Please wait...");
    }

    /**
     * Reuses one progress dialog: when it is already showing only the message changes, otherwise
     * it is set up as non-cancelable and indeterminate and shown. Nothing happens while the
     * activity is finishing.
     */
    public void progStart(String msg) {
        if (!activity.isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(aContext);
            }
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage(msg);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setIndeterminate(true);
                progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(aContext, R.drawable.progress_icon));
                progressDialog.show();
            } else {
                progressDialog.setMessage(msg);
            }
        }
    }

    /**
     * Dismisses and drops the dialog from progStart; when the activity is finishing the call does
     * nothing, and the field keeps its old value.
     */
    public void progEnd() {
        if (!activity.isFinishing()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Shows the second progress dialog only when none exists. After a dismissal that did not go
     * through preProgEnd or killProgressEnd, the field still holds the old dialog, so nothing new
     * appears.
     */
    public void preProgStart(Context c) {
        logPrintDBtm(c, "Progress");

        if (progressDialogBox == null) {
            progressDialogBox = new ProgressDialog(aContext, ProgressDialog.THEME_HOLO_LIGHT);
            progressDialogBox.setMessage("Please wait...");
            progressDialogBox.setProgressStyle(ContextCompat.getColor(aContext, R.color.white));
            progressDialogBox.setCancelable(false);
            progressDialogBox.setCanceledOnTouchOutside(false);
            progressDialogBox.setIndeterminateDrawable(ContextCompat.getDrawable(aContext, R.drawable.progress_icon));
            progressDialogBox.show();
        }

    }

    public void preProgEnd() {
        if (progressDialogBox != null && progressDialogBox.isShowing()) {
            progressDialogBox.dismiss();
            progressDialogBox = null;
        }
    }


    /**
     * Dismisses both progress dialogs if showing and clears both fields, even when the activity is
     * finishing, unlike progEnd.
     */
    public void killProgressEnd(){
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (progressDialogBox != null && progressDialogBox.isShowing()) {
            progressDialogBox.dismiss();
        }
        progressDialogBox = null;
        progressDialog = null;
    }

    /**
     * Caps the field at ten characters; both branches install the same filter, and setFilters
     * replaces any filters already on the field.
     */
    public void isMobileNo(EditText editText){
        String StringNo = "";
        if (!editText.getText().toString().equals("")) {
            StringNo = editText.getText().toString().trim();
        }
        if (!StringNo.equals("")) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }else{
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
    }

    // validating email id
    public boolean isValidEmail(CharSequence target) {
        // Uses the platform EMAIL_ADDRESS pattern; null or empty text gives false.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    public boolean isEmailValidator(String aaEmail) {
        // Accepts a local part of letters, digits, underscore and hyphen in dot-separated runs,
        // then "@", alphanumeric domain labels separated by dots, and a final label of at least
        // two letters.
        String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\" + "."
                + "[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9]+" + "(\\.[A-Za-z0-9]+)*"
                + "(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(aaEmail);
        // true when the address does not match the pattern
        return !matcher.matches();
    }

    //format
    public NumberFormat isValidNumberFormat() {
        return NumberFormat.getInstance(new Locale("en", "in"));
    }

    /**
     * Formats with the en-IN number format, which keeps up to three fraction digits by default.
     * Zero returns "0" directly, and negative zero also compares equal to 0, so it gives "0" too.
     */
    public String setIsDouble(double amount) {

        NumberFormat numberFormat = isValidNumberFormat();
        String string;

        if(amount == 0){
            string = "0";
        }else{
            string = numberFormat.format(amount);
        }

        return string;
    }

    /**
     * Maps a permission string to a display label by substring, checking keywords in a fixed order
     * with the first match winning. "android.permission.READ_PHONE_STATE" gives "PHONE STATE" and
     * "READ_CONTACTS" gives "CONTACT". Returns null when no keyword is found.
     */
    public String checkPermissionName(String permission){

        String permissionText = null;

        if (permission.contains("LOCATION")) {
            permissionText = "LOCATION";
        } else if (permission.contains("CAMERA")) {
            permissionText = "CAMERA";
        } else if (permission.contains("STORAGE")) {
            permissionText = "STORAGE";
        } else if (permission.contains("PHONE")) {
            permissionText = "PHONE STATE";
        } else if (permission.contains("CONTACT")) {
            permissionText = "CONTACT";
        }

        return permissionText;
    }

    /**
     * Same keyword order as checkPermissionName, but returns a drawable resource id, or 0 when
     * nothing matches.
     */
    private int checkPermissionImage(String permission){

        int permissionText = 0;
        if (permission.contains("LOCATION")) {
            permissionText = R.drawable.ic_location;
        } else if (permission.contains("CAMERA")) {
            permissionText =  R.drawable.ic_camera;
        } else if (permission.contains("STORAGE")) {
            permissionText =  R.drawable.ic_storage;
        } else if (permission.contains("PHONE")) {
            permissionText =  R.drawable.ic_phonestate;
        } else if (permission.contains("CONTACT")) {
            permissionText =  R.drawable.ic_contact;
        }
        return permissionText;
    }

    /**
     * Same keyword order as checkPermissionName, returning an explanation text, or null when
     * nothing matches.
     */
    private String checkPermissionDetails(String permission){

        String permissionText = null;
        if (permission.contains("LOCATION")) {
            permissionText = "Allows the app to get your precise location using the Global Positioning System(GPS) or network location.";
        } else if (permission.contains("CAMERA")) {
            permissionText =  "Allows the app to take pictures and videos with the camera. This permission allows the app to use the camera at any time without your confirmation.";
        } else if (permission.contains("STORAGE")) {
            permissionText =  "Allows the app to read and write the contents of your internal storage.";
        } else if (permission.contains("PHONE")) {
            permissionText =  "Allows the app to access the phone features of the device. This permission allows the app to determine the phone number and device IDs.";
        } else if (permission.contains("CONTACT")) {
            permissionText =  "Allows the app to read data about your contacts stored on your phone.";
        }
        return permissionText;
    }

    /**
     * Shows a custom dialog asking the user to enable permissions. "Enable" opens this app's
     * details page in system settings and then closes the dialog. The icon, title and text are
     * filled only for a list of exactly one permission; for an empty list or several permissions
     * the layout keeps its own contents.
     */
    public void showAppPermissionState(List<String> appPermissions) {
        mDialog = new Dialog(aContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (mDialog.getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.setContentView(R.layout.dialog_permission_alert);
        mDialog.setCanceledOnTouchOutside(false);

        AppCompatImageView imagePermission = mDialog.findViewById(R.id.dialogImg);
        AppCompatTextView permissionName = mDialog.findViewById(R.id.dialogTitle);
        AppCompatTextView permissionDetails = mDialog.findViewById(R.id.dialogTitleInfo);
        AppCompatButton dialogNot = mDialog.findViewById(R.id.dialogNot);
        AppCompatButton dialogEnable = mDialog.findViewById(R.id.dialogEnable);

        if(!appPermissions.isEmpty()) {
            if (appPermissions.size() == 1) {
                imagePermission.setImageResource(checkPermissionImage(appPermissions.get(0)));
                permissionName.setText(appPermissions.get(0));
                permissionDetails.setText(checkPermissionDetails(appPermissions.get(0)));
            }
        }

        dialogNot.setOnClickListener(v -> mDialog.dismiss());

        dialogEnable.setOnClickListener(v -> {

            Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.setData(Uri.fromParts("package", aContext.getPackageName(), null));
            aContext.startActivity(i);
            mDialog.dismiss();

        });

        mDialog.show();

    }

    /**
     * On OK, opens this app's details screen in system settings; Cancel only closes the dialog.
     */
    public void showMessageOKCancel(String message) {
        new AlertDialog.Builder(aContext)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent selfIntent = new Intent();
                        selfIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        selfIntent.setData(Uri.fromParts("package", aContext.getPackageName(), null));
                        aContext.startActivity(selfIntent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }


    /**
     * Shows a one-button message dialog; it can be closed only with the button, not by touching
     * outside.
     */
    public void showDialogSuccess(String logoTitle, String logoMsg) {
        mDialog = new Dialog(aContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.setContentView(R.layout.dialog_preorder_ref);
        mDialog.setCanceledOnTouchOutside(false);

        TextView title = mDialog.findViewById(R.id.pre_ref_title);
        TextView content = mDialog.findViewById(R.id.pre_ref_cont);
        AppCompatButton ok = mDialog.findViewById(R.id.pre_ref_btm);

        title.setText(logoTitle);
        content.setText(logoMsg);

        ok.setOnClickListener(v -> mDialog.dismiss());

        mDialog.show();
    }


    /**
     * Passes an empty fragment, so an OK with aFlag set routes to Dashboard.
     */
    public void showDialogMainSuccess(String logoTitle, String logoMsg, Boolean aFlag){
        showDialogMainSuccess(logoTitle, logoMsg, aFlag, "");
    }

    /**
     * Like showDialogSuccess, but when aFlag is true OK first navigates through
     * intentMainDashboard with no bundle and the given fragment, then closes the dialog.
     */
    public void showDialogMainSuccess(String logoTitle, String logoMsg, Boolean aFlag, String fragment) {
        mDialog = new Dialog(aContext, R.style.ActivityDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.setContentView(R.layout.dialog_preorder_ref);
        mDialog.setCanceledOnTouchOutside(false);

        TextView title = mDialog.findViewById(R.id.pre_ref_title);
        TextView content = mDialog.findViewById(R.id.pre_ref_cont);
        AppCompatButton ok = mDialog.findViewById(R.id.pre_ref_btm);
        title.setText(logoTitle);
        content.setText(logoMsg);

        ok.setOnClickListener(v -> {
            if (aFlag)
                intentMainDashboard(aContext, null, fragment);
            mDialog.dismiss();
        });


        mDialog.show();
        // The layout is set after show, at a fixed width and height in pixels.
        mDialog.getWindow().setLayout(800, 400);
    }


    /**
     * Three-text variant using the layout with an extra message view; OK with aFlag set routes to
     * Dashboard with no bundle.
     */
    public void showDialogMainSuccess(String logoTitle, String message, String logoMsg, Boolean aFlag) {
        mDialog = new Dialog(aContext, R.style.ActivityDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mDialog.setContentView(R.layout.dialog_preorder_ref_msg);
        mDialog.setCanceledOnTouchOutside(false);

        TextView title = mDialog.findViewById(R.id.pre_ref_title);
        TextView content = mDialog.findViewById(R.id.pre_ref_cont);
        TextView msg = mDialog.findViewById(R.id.pre_ref_msg);
        AppCompatButton ok = mDialog.findViewById(R.id.pre_ref_btm);


        title.setText(logoTitle);
        content.setText(logoMsg);
        msg.setText(message);

        ok.setOnClickListener(v -> {
            if (aFlag)
                intentMainDashboard(aContext, null);
            mDialog.dismiss();
        });

        mDialog.show();
    }


    /**
     * Paints a bottom-to-top gradient from the colour resource to a variant with green raised by 5
     * and blue by 10. cornerRadius must hold eight values, an x and y radius for each corner, as
     * GradientDrawable requires.
     */
    public void setGradientColor(View view,int colorStart,  float[] cornerRadius){
        int color = ContextCompat.getColor(aContext, colorStart);
        int[] grad = { color, Color.argb(255, Color.red(color), Color.green(color) + 5, Color.blue(color) + 10) };

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, grad);
        gradientDrawable.setCornerRadii(cornerRadius);

        view.setBackground(gradientDrawable);

    }

    /**
     * Paints a top-to-bottom gradient between two colour resources; cornerRadius needs the same
     * eight values as in setGradientColor.
     */
    public void setTwoGradientColor(View view,int colorStart, int colorEnd, float[] cornerRadius){
        int[] grad = { ContextCompat.getColor(aContext, colorStart),
                ContextCompat.getColor(aContext, colorEnd) };

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, grad);
        gradientDrawable.setCornerRadii(cornerRadius);
        view.setBackground(gradientDrawable);

    }


    /**
     * On API 23 and above this tints the background; on API 21 and 22 it tints the image; below 21
     * nothing changes.
     */
    public void setImgScrTint(ImageView view,int tint) {
        if (getOsMarshmallow()) {
            view.setBackgroundTintList(ContextCompat.getColorStateList(aContext, tint));
        }else if(getOsLollipop()){
            view.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(aContext, tint)));
        }
    }

    /**
     * On API 23 and above only the background tint changes and the built drawable is not used;
     * below that, the view gets a new rounded background with the colour.
     */
    public void setBGTint(View view,float adious, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(adious);
        gradientDrawable.setColor(ContextCompat.getColor(aContext, color));

        if (getOsMarshmallow()) {
            view.setBackgroundTintList(ContextCompat.getColorStateList(aContext, color));
        }else{
            view.setBackground(gradientDrawable);
        }
    }


    /**
     * Same as setBGTint, with a separate x and y radius for each corner in eight values.
     */
    public void setBGTintRadius(View view, float[] adious, int color) {

        GradientDrawable gradientDrawable = new GradientDrawable();

        gradientDrawable.setCornerRadii(adious);

        gradientDrawable.setColor(ContextCompat.getColor(aContext, color));

        if (getOsMarshmallow()) {
            view.setBackgroundTintList(ContextCompat.getColorStateList(aContext, color));
        }else{
            view.setBackground(gradientDrawable);
        }
    }


    /**
     * On API 23 and above this sets elevation; below, it swaps in the drawable resource bgView
     * instead.
     */
    public void setBGElevation(View  view,float elevation, int bgView) {
        if (getOsMarshmallow()) {
            view.setElevation(elevation);
        }else{
            view.setBackground(ContextCompat.getDrawable(aContext, bgView));
        }
    }


    /**
     * On API 23 and above the background is tinted; from Jelly Bean to API 22 each compound
     * drawable (left, top, right, bottom) is recoloured with SRC_IN, and missing ones are skipped.
     */
    public void setTextViewDrawableTint(TextView view, int color) {
        if (getOsMarshmallow()) {
            view.setBackgroundTintList(ContextCompat.getColorStateList(aContext, color));
        }else if(getOsAll()){
            for (Drawable drawable : view.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(aContext, color), PorterDuff.Mode.SRC_IN));
                }
            }
        }
    }

    public void setEditTextDrawableTint(EditText view, int color) {
        if (getOsMarshmallow()) {
            view.setBackgroundTintList(ContextCompat.getColorStateList(aContext, color));
        }else if(getOsAll()){
            for (Drawable drawable : view.getCompoundDrawables()) {
                if (drawable != null) {
                    drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(aContext, color), PorterDuff.Mode.SRC_IN));
                }
            }
        }
    }


    /**
     * Below API 23 this tints the existing background drawable, so the view must already have a
     * background or getBackground returns null.
     */
    public void setViewBGTint(View view, int color) {

        if (getOsMarshmallow()) {
            view.setBackgroundTintList(ContextCompat.getColorStateList(aContext, color));
        }else if(getOsAll()){
            view.getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(aContext, color), PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * Replaces the view's background with the drawable resource bgView.
     */
    public void setBGDrawable(View view, int bgView) {
        view.setBackground(ContextCompat.getDrawable(aContext, bgView));
    }

    /**
     * Reads the system location mode, returning -1 and logging when the setting is not found.
     */
    private int getLocationMode(Context c) {
        int locationMode = -1;
        try {
            locationMode = Settings.Secure.getInt(c.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            logPrintE(e.getMessage());
        }

        return locationMode;
    }

    /*
    //LOCATION MODE HIGH ACCURACY	3	The highest accuracy location setting. This uses GPS and Network Providers.
    //LOCATION MODE BATTERY SAVING	2	A keep away from GPS setting. Only the Network Provider is used.
    //LOCATION MODE SENSORS ONLY 	1	Uses the GPS Provider to get location with the highest possible accuracy.
    //LOCATION MODE OFF             0   set by the user	All location services disabled.
    */

    public Boolean getLocationModeType(Context c) {
        // Logs the current mode, then returns true only for high accuracy. The setting is read a
        // second time for the result, so the logged and returned modes come from separate reads.
        boolean setHighAccuracy = false;

        switch (getLocationMode(c)) {
            case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY:
                logPrintD("Location Mode : LOCATION MODE HIGH ACCURACY");
                break;

            case Settings.Secure.LOCATION_MODE_BATTERY_SAVING:
                logPrintD("Location Mode : LOCATION MODE BATTERY SAVING");
                break;

            case Settings.Secure.LOCATION_MODE_SENSORS_ONLY:
                logPrintD("Location Mode : LOCATION MODE SENSORS ONLY");
                break;

            case Settings.Secure.LOCATION_MODE_OFF:
                logPrintD("Location Mode : LOCATION MODE OFF");
                break;

            default:
                logPrintD("Location Mode : Default..");
                break;
        }
        if (getLocationMode(c) == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
            setHighAccuracy = true;
        }
        return setHighAccuracy;

    }


    /**
     * These helpers each compare the running SDK level with a fixed platform version.
     */
    public Boolean getOsOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public Boolean getOsN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public Boolean getOsMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public Boolean getOsJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    private Boolean getOsLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Same threshold as getOsJellyBean; the styling methods use it for their pre-Marshmallow
     * paths.
     */
    private Boolean getOsAll() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

}
