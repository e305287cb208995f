/*
 * Builds an AlertDialog without showing it, using a layout chosen by DIALOG_TYPE and filling the
 * title, message, optional value and OK/Cancel labels from a positional string array. Button
 * clicks are forwarded to a PopupOkCancel listener. The caller shows the dialog and decides when
 * it is dismissed.
 */
package com.tellazo.whatsup.common.method;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.listener.PopupOkCancel;

public class DialogUtils {

    /**
     * The array is read by position: 0 title, 1 message, 2 OK label, 3 cancel label, and 4 an
     * optional value used only by DIALOG_MESSAGE_VAL. Indexes 0 to 3 are always read, so the array
     * needs at least four entries. A null label hides its button and an empty label falls back to
     * default text. cancel must be non-null whenever a button is shown.
     */
    public static AlertDialog getAlertDialog(final Context context, final DIALOG_TYPE dialog_type,
                             String title_message_ok_cancel[], boolean cancelable, final PopupOkCancel cancel) {
        // DIALOG_STAANDARD and DIALOG_UPDATE have no case below, so they keep this default layout.
        int layout_id = R.layout.dialog_standard_alert;

        switch (dialog_type) {
            case DIALOG_STAANDARD_MSG:
                layout_id = R.layout.dialog_standard_message;
                break;
            case DIALOG_MESSAGE:
                layout_id = R.layout.dialog_alert_no_title;
                break;
            case DIALOG_MESSAGE_VAL:
                layout_id = R.layout.dialog_message_value_alert;
                break;
            default:
                break;
        }

        // The view is inflated with a null root, and AlertDialog.Builder.setView attaches it
        // later.
        View view = LayoutInflater.from(context).inflate(layout_id, null, false);

        // Only lblValue is null-checked before use; the title, separator, message and button views
        // are used unchecked, so every layout reached by those paths must define them.
        TextView lblTitle = view.findViewById(R.id.lblTitle);
        View title_seperator = view.findViewById(R.id.title_seperator);
        TextView lblMessage = view.findViewById(R.id.lblMessage);
        TextView lblValue = view.findViewById(R.id.lblValue);
        TextView lblOk = view.findViewById(R.id.btnOk);
        TextView lblCancel = view.findViewById(R.id.btnCancel);

        // A title containing "alert" in any case is dropped by writing null into the caller's own
        // array, so the caller sees the change. Example: "Alert" or "ALERT!" becomes null and
        // takes the no-title path below.
        if (title_message_ok_cancel[0] != null && title_message_ok_cancel[0].toLowerCase().contains("alert"))
            title_message_ok_cancel[0] = null;

        // Title handling applies only to the two types that use the default layout. A null title
        // hides the title and separator and enlarges the message to 18sp; an empty title hides
        // them but keeps the message size.
        if (dialog_type == DIALOG_TYPE.DIALOG_STAANDARD || dialog_type == DIALOG_TYPE.DIALOG_UPDATE) {
            if (title_message_ok_cancel[0] != null) {
                if (title_message_ok_cancel[0].length() > 0) {
                    lblTitle.setText(title_message_ok_cancel[0].toUpperCase());
                } else {
                    lblTitle.setVisibility(View.GONE);
                    title_seperator.setVisibility(View.GONE);
                }
            } else {
                lblTitle.setVisibility(View.GONE);
                title_seperator.setVisibility(View.GONE);
                lblMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
        } else if (dialog_type == DIALOG_TYPE.DIALOG_MESSAGE_VAL && lblValue != null) {
            lblValue.setVisibility(View.VISIBLE);
            if (title_message_ok_cancel.length == 5)
                lblValue.setText(title_message_ok_cancel[4]);
            else
                lblValue.setText("");
        }

        String message = title_message_ok_cancel[1];

        lblMessage.setText(message);

        if (title_message_ok_cancel[2] != null) {
            lblOk.setVisibility(View.VISIBLE);
            // An empty label becomes "Ok", and every label is shown upper-cased, so "yes" appears
            // as "YES".
            String btnOkText = title_message_ok_cancel[2].length() > 0 ? title_message_ok_cancel[2] : "Ok";
            lblOk.setText(btnOkText.toUpperCase());
            if (dialog_type == DIALOG_TYPE.DIALOG_UPDATE)
                lblOk.setTextColor(ContextCompat.getColor(context, R.color.dialog_btn_text_dark));
            // Clicks only call the listener and nothing here dismisses the dialog, so the listener
            // must dismiss it if needed.
            lblOk.setOnClickListener(v -> {
                cancel.okButtonPressed();
            });
        } else
            lblOk.setVisibility(View.GONE);

        if (title_message_ok_cancel[3] != null) {
            lblCancel.setVisibility(View.VISIBLE);
            String btnCancelText = title_message_ok_cancel[3].length() > 0 ? title_message_ok_cancel[3] : "Cancel";
            lblCancel.setText(btnCancelText.toUpperCase());
            lblCancel.setOnClickListener(v -> {
                cancel.cancelButtonPressed();
            });
        } else
            lblCancel.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // cancelable controls both the back key and touches outside the dialog.
        alertDialog.setCancelable(cancelable);
        alertDialog.setCanceledOnTouchOutside(cancelable);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return alertDialog;

    }

    /**
     * Selects the layout: DIALOG_STAANDARD_MSG, DIALOG_MESSAGE and DIALOG_MESSAGE_VAL each have
     * their own layout, and the other two share the default.
     */
    public enum DIALOG_TYPE {
        DIALOG_STAANDARD,
        DIALOG_UPDATE,
        DIALOG_STAANDARD_MSG,
        DIALOG_MESSAGE,
        DIALOG_MESSAGE_VAL
    }
}
