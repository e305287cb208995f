/*
 * Shows a one-button alert dialog whose OK can also close the calling screen or restart at the
 * email login screen, and fills a shared empty or error layout according to a UI flag. It also
 * reads screen size and density from the default display and marks labels with a red asterisk.
 * Every member is static, and only the dialog helpers share state: popupDialog writes mDialog on
 * each call, and its OK handler reads it when clicked.
 */
package com.tellazo.whatsup.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.redwhatsup.login.activity.EmailLoginActivity;

public class UIUtils {
    /**
     * Holds the most recent dialog built by popupDialog; each call overwrites it, and an OK
     * handler dismisses whatever it holds at click time.
     */
    private static AlertDialog mDialog;
    public static void popupDialog(Context context, String message) {
        // Passes 2, so OK opens EmailLoginActivity and finishes the caller; context must therefore
        // be an Activity.
        popupDialog(context, message, 2);
    }
    public static AlertDialog popupDialog(Context context, String message, int whichActivity) {
        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        LayoutInflater factory = LayoutInflater.from(context);
        // The layout must contain lblTitle, title_seperator, lblMessage and btnOk, since each
        // lookup is used without a null check.
        final View dialogLayout = factory.inflate(R.layout.dialog_standard_alert, null, false);
        TextView lblTitle = (TextView) dialogLayout.findViewById(R.id.lblTitle);
        View title_seperator = (View) dialogLayout.findViewById(R.id.title_seperator);
        TextView lblMessage = (TextView) dialogLayout.findViewById(R.id.lblMessage);
        TextView btnOk = (TextView) dialogLayout.findViewById(R.id.btnOk);
        btnOk.setText("OK");
        lblTitle.setVisibility(View.GONE);
        title_seperator.setVisibility(View.GONE);
        // Null or empty messages fall back to the sos_message string; a whitespace-only message is
        // shown as is, unlike updateErrorUI, which trims.
        if (message != null && !message.isEmpty()) {
            lblMessage.setText(message);
        } else {
            lblMessage.setText(R.string.sos_message);
        }
        btnOk.setOnClickListener((v) -> {
            if (builderSingle != null) {
                mDialog.dismiss();
            }
            // Any value other than 1 or 2, including 0, only dismisses the dialog.
            if (whichActivity != 0) {
                switch (whichActivity) {
                    case 1:
                        ((Activity) context).finish();
                        break;
                    case 2:
                        Intent intent = new Intent(context, EmailLoginActivity.class);
                        // CLEAR_TASK with NEW_TASK makes the login screen the root of a fresh
                        // task, dropping the existing back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("EXIT", true);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                        break;
                }
            }
        });
        builderSingle.setView(dialogLayout);
        mDialog = builderSingle.create();
        // A transparent window background lets the custom layout's own background show instead of
        // the default dialog frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        return mDialog;
    }

    /**
     * Returns the default display's width in pixels; getHeight does the same for height.
     */
    public static int getWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        return width;
    }

    public static int getHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.heightPixels;

        return width;
    }

    /**
     * Obtain the dimension of device being used
     *
     * @param context
     * @return array provided  {originalDeviceWidth,originalDeviceHeight,DensityPixels}
     */
    public static float[] getScreenDimens(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        float[] dimens = new float[3];
        dimens[0] = metrics.widthPixels;
        dimens[1] = metrics.heightPixels;
        // densityDpi is an int bucket such as 480, stored here as a float alongside the pixel
        // sizes.
        dimens[2] = metrics.densityDpi;

        return dimens;
    }

    public static void updateErrorUI(View layout, BaseActivity.UI_FLAGS uiFlag) {
        updateErrorUI(layout, uiFlag, null, null);
    }

    public static void updateErrorUI(View layout, BaseActivity.UI_FLAGS uiFlag, String message, String message2) {
        updateErrorUI(layout, uiFlag, message, message2, true);
    }


    /**
     * Method for updating UI when No data or invalid request pops up
     *
     * @param layout    the parent layout which needs to be updated with UI changes
     * @param uiFlag    the flag which differentiates between No Data or Invalid Request pop up
     * @param message   the primary message to be displayed
     * @param message2  the secondary message to be displayed
     * @param isVisible set true to show the back button inside layout or false to hide it
     */
    public static void updateErrorUI(View layout, BaseActivity.UI_FLAGS uiFlag, String message, String message2, boolean isVisible) {
        // The cast and the id lookups below require a ConstraintLayout containing iv_data,
        // lbl_text1, lbl_text2 and btn_no_data_back.
        ConstraintLayout constraintlayout = (ConstraintLayout) layout;
        AppCompatImageView imageView = (AppCompatImageView) constraintlayout.findViewById(R.id.iv_data);
        AppCompatTextView textView1 = (AppCompatTextView) constraintlayout.findViewById(R.id.lbl_text1);
        AppCompatTextView textView2 = (AppCompatTextView) constraintlayout.findViewById(R.id.lbl_text2);
        AppCompatButton button = (AppCompatButton) constraintlayout.findViewById(R.id.btn_no_data_back);
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the layout does not
        // shift.
        if (isVisible) button.setVisibility(View.VISIBLE);
        else button.setVisibility(View.INVISIBLE);
        // Only EMPTY uses the caller's messages; SERVER_ERR and every other flag, null included,
        // show fixed strings.
        if (uiFlag == BaseActivity.UI_FLAGS.EMPTY) {
            imageView.setImageResource(R.drawable.category_no_items);
            // Trimming means a message of only spaces counts as blank and gets the default title.
            if (message != null && message.trim().length() > 0) {
                textView1.setText(message);
            } else {
                textView1.setText(R.string.no_data_title);
            }
            if (message2 != null && message2.trim().length() > 0) {
                textView2.setText(message2);
            } else {
                textView2.setText(R.string.no_data_try_again);
            }
        } else if (uiFlag == BaseActivity.UI_FLAGS.SERVER_ERR) {
            imageView.setImageResource(R.drawable.category_no_items);
            textView1.setText(R.string.server_err_title);
            textView2.setText(R.string.server_error_msg);
        } else {
            imageView.setImageResource(R.drawable.internet_error);
            textView1.setText(R.string.whoops);
            textView2.setText(R.string.slow_internet);
        }
    }

    public static void setCompulsoryAsterisk(AppCompatTextView textView) {
        // Reads the current text as a plain string, so calling this twice appends a second
        // asterisk.
        String s = textView.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(s);
        // The span starts at the length before appending, so for "Name" it covers index 4 to 5,
        // exactly the asterisk.
        int start = builder.length();
        builder.append("*");
        int end = builder.length();
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the asterisk from taking the
        // red color.
        builder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * Same construction as setCompulsoryAsterisk, but it returns the styled text for the caller to
     * place.
     */
    public static SpannableStringBuilder getAsteriskAppendText(String s) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(s);
        int start = builder.length();
        builder.append("*");
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static int dpToPx(Context context, int dp) {
        // Uses the resources' display metrics, not the WindowManager lookup used by the size
        // helpers above.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Scales by the density bucket dpi over the 160 dpi baseline, so with densityDpi 320 a
        // value of 10 dp gives round(10 * 2.0) = 20 px; rounding, not truncation, decides
        // half-pixel results.
        int px = Math.round(dp * ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }
}
