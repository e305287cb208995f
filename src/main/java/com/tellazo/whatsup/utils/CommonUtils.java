/*
 * Manages one ProgressDialog per instance and sets gradient backgrounds on views, all bound to the
 * Context given at construction. That Context is cast to Activity, and the show, update and
 * dismiss methods skip their work while the Activity is finishing. The show and update methods
 * create the dialog lazily and reuse it after dismissal, except showCustomProgressDialog, which
 * always builds a new one. isNetworkAvailable needs no instance.
 */
package com.tellazo.whatsup.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.constant.GlobalConstant;

public class CommonUtils {

    private Context mContext;
    private Activity  activity;

    /**
     * The single dialog shared by every show, update and dismiss method; it stays null until first
     * shown.
     */
    private ProgressDialog mProgressDialog;

    public CommonUtils(Context context) {
        this.mContext = context;
        // The cast throws ClassCastException if the Context is not an Activity, for example an
        // application context.
        activity =  (Activity)this.mContext;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Requires an active network that reports both available and connected; no active network
        // gives false.
        return connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isAvailable() && connectivity.getActiveNetworkInfo().isConnected();
    }



    /**
     * If the dialog is already showing, its text is left unchanged, so repeated calls never stack
     * dialogs.
     */
    public void showProgressDialog(){
        if (!activity.isFinishing()) {

            if (mProgressDialog == null)
                mProgressDialog = new ProgressDialog(mContext);

            if (!mProgressDialog.isShowing()) {
                mProgressDialog.setMessage(GlobalConstant.PLEASE_WAIT);
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }
        }

    }

    /**
     * Same as the no-argument form but with the caller's text; a dialog that is already showing
     * keeps its old message, and updateProgressDialog changes it.
     */
    public void showProgressDialog(String message){

        if (!activity.isFinishing()) {
            if (mProgressDialog == null)
                mProgressDialog = new ProgressDialog(mContext);

            if (!mProgressDialog.isShowing()) {
                mProgressDialog.setMessage(message);
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }
        }

    }

    public void updateProgressDialog(){
        updateProgressDialog("Please wait...");
    }

    /**
     * With no dialog yet it creates and shows one. An existing dialog that is showing only gets
     * its text replaced, and an existing hidden one is left as it is.
     */
    public void updateProgressDialog(String message){
        if (!activity.isFinishing()) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage(message);
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            } else {
                if (mProgressDialog.isShowing())
                    mProgressDialog.setMessage(message);
            }
        }
    }

    /**
     * Keeps the dialog object after dismissing it, so the next show call reuses it.
     */
    public void dismissProgressDialog(){
        if (!activity.isFinishing()) {
            if (mProgressDialog != null) {

                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

            }
        }

    }

    /**
     * Dismisses any earlier dialog still showing, replaces the reference, and skips the finishing check.
     * ProgressDialog.show displays the dialog before the custom layout is set. The transparent
     * background leaves only that layout visible.
     */
    public void showCustomProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = ProgressDialog.show(mContext, null, null, true);

        mProgressDialog.setIndeterminate(false);

        mProgressDialog.setCancelable(false);

        mProgressDialog.setContentView(R.layout.progress_layout);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Works on the same field as dismissProgressDialog, so it also closes a dialog opened by
     * showProgressDialog.
     */
    public void dismissCustomProgressDialog(){
        if (!activity.isFinishing()) {

            if (mProgressDialog != null) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        }

    }

    private void progressDialogDismissValidation(){

        if (mContext instanceof Activity) {

            if (!((Activity) mContext).isFinishing()) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                    if (!((Activity) mContext).isDestroyed()) {

                        dismissDialogWithException();
                    }
                }
                else
                    dismissDialogWithException();

            } else {
                dismissDialogWithException();
            }

        }

        mProgressDialog.dismiss();
        mProgressDialog = null;

    }

    private void dismissDialogWithException(){

        try{
            mProgressDialog.dismiss();
        }catch (Exception e) {

        } finally {
            mProgressDialog = null;
        }
    }

    public void setGradientColor(View layout, int resid, float[] elevationRadius) {

        // The end colour keeps red, adds 10 to green and blue, and forces full alpha. For example,
        // #102030 (red 16, green 32, blue 48) fades to red 16, green 42, blue 58.
        int startColor = ContextCompat.getColor(mContext, resid);

        int red          = Color.red(startColor);
        int blue        = Color.blue(startColor);
        int green      = Color.green(startColor);
        int alpha = 255;
        int endColor = Color.argb(alpha, red, green + 10, blue + 10);

        int colors[] = {startColor, endColor};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // setCornerRadii expects eight values, an x and y radius for each corner.
        gradientDrawable.setCornerRadii(elevationRadius);
        layout.setBackground(gradientDrawable);

    }

    /**
     * Blends the two colour resources from top to bottom.
     */
    public void setTwoGradientColor(View layout, int startColor, int endColor, float[] elevationRadius) {

        int sColor = ContextCompat.getColor(mContext, startColor);
        int eColor = ContextCompat.getColor(mContext, endColor);

        int colors[] = {sColor, eColor};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradientDrawable.setCornerRadii(elevationRadius);
        layout.setBackground(gradientDrawable);

    }


    /**
     * Same as setTwoGradientColor, but blends from left to right.
     */
    public void setTwoGradientLoginColor(View layout, int startColor, int endColor, float[] elevationRadius) {

        int sColor = ContextCompat.getColor(mContext, startColor);
        int eColor = ContextCompat.getColor(mContext, endColor);

        int colors[] = {sColor, eColor};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setCornerRadii(elevationRadius);
        layout.setBackground(gradientDrawable);

    }

}
