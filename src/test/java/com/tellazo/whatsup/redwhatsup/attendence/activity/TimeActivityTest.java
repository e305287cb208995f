package com.tellazo.whatsup.redwhatsup.attendence.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimeActivityTest {

    private BackendStub stub;

    @Before
    public void setUp() {
        stub = TestBackend.start();
        TestBackend.placeDevice();
        TestBackend.signIn("RKUMAR", "Pass@123");
    }

    private static String text(TimeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static TimeActivity open() {
        return Robolectric.buildActivity(TimeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeActivity.class)).setup().get();
    }

    @Test
    public void checkInThenCheckOutStampedWithTheDevicePlace() {
        TimeActivity time = open();
        TestBackend.await(() -> text(time, R.id.btn_check_in_out).equals("CHECK IN"));
        assertEquals("You have not checked in today.", text(time, R.id.tv_attendance_status));

        time.findViewById(R.id.btn_check_in_out).performClick();
        TestBackend.await(() -> text(time, R.id.btn_check_in_out).equals("CHECK OUT"));
        // Search every shown dialog, not just the latest, for the one with a pre_ref_title.
        // Another dialog may have been shown after it.
        TextView done = ShadowDialog.getShownDialogs().stream().map(d -> (TextView) d.findViewById(R.id.pre_ref_title))
                .filter(t -> t != null).findFirst().get();
        assertEquals("CHECKED IN", done.getText().toString());
        JsonArray days = stub.table("attendance");
        JsonObject today = days.get(days.size() - 1).getAsJsonObject();
        assertEquals("RKUMAR", today.get("UserID").getAsString());
        assertEquals("18.9388", today.get("Latitude").getAsString());
        assertEquals("10, MG Road, Fort, Mumbai, Maharashtra 400001, India", today.get("Address").getAsString());
        assertEquals("You checked in at " + today.get("CheckIn").getAsString() + ".", text(time, R.id.tv_attendance_status));
        assertEquals("10, MG Road, Fort, Mumbai, Maharashtra 400001, India", text(time, R.id.tv_attendance_address));

        time.findViewById(R.id.btn_check_in_out).performClick();
        TestBackend.await(() -> text(time, R.id.btn_check_in_out).equals("ATTENDANCE MARKED"));
        // After check-out the button is disabled. Only one check-in and one check-out are allowed
        // per day.
        assertFalse(time.findViewById(R.id.btn_check_in_out).isEnabled());
        // Check-out updates the same attendance row as check-in, at the same index, rather than
        // adding a new one.
        String out = stub.table("attendance").get(days.size() - 1).getAsJsonObject().get("CheckOut").getAsString();
        assertEquals(out, text(time, R.id.tv_check_out_time));

        // A freshly opened screen rebuilds its state from the backend, so it must still show the
        // day as marked, with the check-out time.
        TimeActivity again = open();
        TestBackend.await(() -> text(again, R.id.btn_check_in_out).equals("ATTENDANCE MARKED"));
        assertEquals("You checked out at " + out + ".", text(again, R.id.tv_attendance_status));
    }

    @Test
    public void noNetworkOffersRetryAndGpsOffOpensTheSettings() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keep the real network info so it can be restored after the offline check.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the screen opens in a RETRY state and does not load attendance.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TimeActivity time = open();
        assertEquals("RETRY", text(time, R.id.btn_check_in_out));
        assertEquals("Please check your internet connection.", text(time, R.id.tv_attendance_status));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Once the network is back, RETRY reloads and reaches CHECK IN.
        time.findViewById(R.id.btn_check_in_out).performClick();
        TestBackend.await(() -> text(time, R.id.btn_check_in_out).equals("CHECK IN"));

        // With GPS off, the click shows a toast and opens the location settings. The button stays
        // CHECK IN, so no check-in is sent.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        time.findViewById(R.id.btn_check_in_out).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Please turn on GPS!!", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(time).getNextStartedActivity().getAction());
        assertEquals("CHECK IN", text(time, R.id.btn_check_in_out));
    }
}
