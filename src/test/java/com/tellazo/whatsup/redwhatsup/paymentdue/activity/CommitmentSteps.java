package com.tellazo.whatsup.redwhatsup.paymentdue.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the two payment-commitment forms, shared by their tests. */
public final class CommitmentSteps {

    private CommitmentSteps() {
    }

    public static String text(Activity screen, int id) {
        // Searching from the decor view finds ids anywhere in the window, not only in the content
        // view.
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Picks a collection date some days from today in the form's date picker. */
    public static void pickDate(Activity form, int daysFromToday) {
        form.findViewById(R.id.tv_exp_collection_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(daysFromToday);
        // DatePicker months count from 0 and LocalDate months from 1, so March is 3 in LocalDate
        // and 2 here.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the date-set listener fill the field before the caller goes
        // on.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps submit and waits for the toast it answers with. */
    public static String submitForToast(Activity form, int submit) {
        // Clearing old toasts keeps a toast from an earlier step from being taken as this submit's
        // answer.
        ShadowToast.reset();
        form.findViewById(submit).performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps submit and waits for the saved-commitment dialog; returns its reference line. */
    public static Dialog submitForSuccess(Activity form, int submit) {
        form.findViewById(submit).performClick();
        // Only the saved-commitment dialog has pre_ref_btm, so a still-open date picker does not
        // end the wait.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.pre_ref_btm) != null);
        return ShadowDialog.getLatestDialog();
    }
}
