package com.tellazo.whatsup.redwhatsup.seatbooking.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.MainDashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test signs in against the local test backend and then drives the seat booking screen
 * through its dialogs and toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatsBookingActivityTest {

    private SeatsBookingActivity seats;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
        TestBackend.signIn("RKUMAR", "Pass@123");
        seats = open();
    }

    /**
     * Waits until the history load has finished, with either a list adapter or the no-records
     * view. Asserting on the list before that would find no adapter.
     */
    private static SeatsBookingActivity open() {
        SeatsBookingActivity activity = Robolectric.buildActivity(SeatsBookingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SeatsBookingActivity.class)).setup().get();
        RecyclerView history = activity.findViewById(R.id.seatHistoryList);
        View none = activity.findViewById(R.id.norecordseats);
        TestBackend.await(() -> history.getAdapter() != null || none.getVisibility() == View.VISIBLE);
        return activity;
    }

    private String text(int id) {
        return ((TextView) seats.findViewById(id)).getText().toString();
    }

    /**
     * DatePickerDialog months are zero-based and LocalDate months are one-based, so March is set
     * as month 2. Idling the main looper runs the screen's date handler before the caller reads
     * any fields.
     */
    private void pickDate(int field, LocalDate day) {
        seats.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the toast raised by the time handler, or null if there was none.
     */
    private String pickTime(int field, int hour, int minute) {
        seats.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return toast();
    }

    /**
     * Idling first delivers toasts posted to the main looper. The reset limits the next read to
     * toasts raised after this one.
     */
    private static String toast() {
        ShadowLooper.idleMainLooper();
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    @Test
    public void bookAnAvailableSeatShowsTheReferenceAndListsIt() {
        // This user starts with two bookings, and the last assertion expects three after one more
        // is made.
        assertEquals(2, ((RecyclerView) seats.findViewById(R.id.seatHistoryList)).getAdapter().getItemCount());
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pickDate(R.id.cs_date, tomorrow);
        seats.findViewById(R.id.seat_availability).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerSetAvailability) != null);
        RecyclerView windows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerSetAvailability);
        assertEquals(8, windows.getAdapter().getItemCount());
        // The dialog's list is never laid out by itself in the test. Without this manual measure
        // and layout, getChildAt returns null.
        windows.measure(0, 0);
        windows.layout(0, 0, 720, 2000);
        assertEquals("WS-A01", ((TextView) windows.getChildAt(1).findViewById(R.id.txt_seat_ws_seat)).getText().toString());
        assertEquals("13:00", ((TextView) windows.getChildAt(1).findViewById(R.id.txt_seat_from)).getText().toString());
        // Choosing an availability window fills in the booking date and the to-time from that
        // window.
        windows.getChildAt(1).performClick();
        assertEquals(tomorrow.toString(), text(R.id.submit_date));
        assertEquals("19:00", text(R.id.cs_toTime));

        seats.findViewById(R.id.seat_final).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pre_ref_cont) != null);
        Dialog booked = ShadowDialog.getLatestDialog();
        assertEquals("Seat Booked Successfully", ((TextView) booked.findViewById(R.id.pre_ref_title)).getText().toString());
        assertEquals("RefNo : SB000006", ((TextView) booked.findViewById(R.id.pre_ref_cont)).getText().toString());
        booked.findViewById(R.id.pre_ref_btm).performClick();
        // Closing the reference dialog sends this user to Dashboard.
        assertEquals(Dashboard.class.getName(), shadowOf(seats).getNextStartedActivity().getComponent().getClassName());

        // Reopening the screen reloads history from the backend, so the count includes the booking
        // just stored.
        seats = open();
        assertEquals(3, ((RecyclerView) seats.findViewById(R.id.seatHistoryList)).getAdapter().getItemCount());
    }

    @Test
    public void oldDashboardKeyReturnsToTheTypeThreeHome() {
        // signIn returns the start intent. This user lands on MainDashboardActivity, and the
        // booking flow must return there as well.
        assertEquals(MainDashboardActivity.class.getName(), TestBackend.signIn("MIYER", "Iyer@4321").getComponent().getClassName());
        seats = open();
        assertEquals(View.VISIBLE, seats.findViewById(R.id.norecordseats).getVisibility());
        pickDate(R.id.submit_date, LocalDate.now().plusDays(2));
        pickTime(R.id.cs_fromTime, 9, 0);
        pickTime(R.id.cs_toTime, 17, 30);
        seats.findViewById(R.id.seat_final).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pre_ref_btm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.pre_ref_btm).performClick();
        assertEquals(MainDashboardActivity.class.getName(), shadowOf(seats).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void timeRulesAndRefusedBookings() {
        seats.findViewById(R.id.seat_availability).performClick();
        assertEquals("Please Select the Booking Date", toast());
        seats.findViewById(R.id.seat_final).performClick();
        assertEquals("Please Select the Booking Date", toast());
        pickDate(R.id.submit_date, LocalDate.now());
        seats.findViewById(R.id.seat_final).performClick();
        assertEquals("Please Select the From Time", toast());

        // A to-time is refused until a from-time is set. A from-time outside 07:00 to 19:00 is
        // refused.
        assertEquals("Select From Time", pickTime(R.id.cs_toTime, 11, 0));
        assertEquals("Select between 07:00 to 19:00", pickTime(R.id.cs_fromTime, 6, 30));
        pickTime(R.id.cs_fromTime, 10, 40);
        seats.findViewById(R.id.seat_final).performClick();
        assertEquals("Please Select the To Time", toast());
        // 10:40 to 10:54 is 14 minutes and is refused. 10:55, exactly 15 minutes, is accepted
        // below. A refused to-time leaves the field empty.
        assertEquals("From-Time and To-Time should be greater than 15 min", pickTime(R.id.cs_toTime, 10, 54));
        assertEquals("Select between 07:00 to 19:00", pickTime(R.id.cs_toTime, 20, 0));
        assertEquals("", text(R.id.cs_toTime));
        pickTime(R.id.cs_toTime, 10, 55);
        assertEquals("10:55", text(R.id.cs_toTime));

        seats.findViewById(R.id.seat_final).performClick();
        // The local time rules pass here, but the backend refuses the booking. The message arrives
        // later, so the test waits for it.
        TestBackend.await(() -> "You already have a seat booked at that time.".equals(ShadowToast.getTextOfLatestToast()));
        pickTime(R.id.cs_fromTime, 7, 30);
        pickTime(R.id.cs_toTime, 8, 0);
        seats.findViewById(R.id.seat_final).performClick();
        TestBackend.await(() -> "Seats can be booked between 0900 and 1900 hours.".equals(ShadowToast.getTextOfLatestToast()));

        // Changing the from-time clears the to-time. 09:59 to 10:00 is one minute and is refused.
        pickTime(R.id.cs_fromTime, 9, 59);
        assertEquals("", text(R.id.cs_toTime));
        assertEquals("From-Time and To-Time should be greater than 15 min", pickTime(R.id.cs_toTime, 10, 0));
        assertEquals("", text(R.id.cs_toTime));
    }
}
