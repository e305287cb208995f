package com.tellazo.whatsup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.tellazo.whatsup.backend.BackendStub;
import com.tellazo.whatsup.host.ShadowDeviceGeocoder;
import com.tellazo.whatsup.redwhatsup.login.activity.LoginActivity;
import com.tellazo.whatsup.restclient.constants.ServiceConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once per JVM and points the app at it; gives the device a place. */
public final class TestBackend {

    /**
     * Shared by all tests in the JVM. start() creates it once and resets it on every call.
     */
    private static BackendStub stub;

    private TestBackend() {
    }

    /** The stand-in with its data file's content, RUNTIME_URL set to it. */
    public static synchronized BackendStub start() {
        // Retrofit posts its callbacks to the main thread only on an Android VM, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        if (stub == null) {
            stub = BackendStub.start();
        }
        // Reset on every call so changes made by an earlier test do not carry into the next one.
        stub.reset();
        // Set before any activity is built. Code that read RUNTIME_URL earlier would keep the old
        // address.
        ServiceConstants.RUNTIME_URL = stub.url();
        return stub;
    }

    /** The device is at Mumbai's MG Road (pincode 400001), which the geocoder finds. */
    public static void placeDevice() {
        Context context = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // These coordinates match the address given below, so the last known fix and the geocoder
        // result agree.
        location.setLatitude(18.9388);
        location.setLongitude(72.8354);
        // Stamped with the current time; a zero time would date the fix to the epoch.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Enabled so isProviderEnabled for GPS returns true, which is the check GpsUtils makes.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "10, MG Road, Fort, Mumbai, Maharashtra 400001, India");
        address.setLocality("Mumbai");
        address.setAdminArea("Maharashtra");
        address.setPostalCode("400001");
        address.setLatitude(location.getLatitude());
        address.setLongitude(location.getLongitude());
        // Replaces the geocoder's result list with this single address.
        ShadowDeviceGeocoder.setAddresses(Collections.singletonList(address));
    }

    /** Signs in from the launcher as a user does, permissions granted; returns the screen it starts. */
    public static Intent signIn(String userId, String password) {
        // The same permissions as AppStart, granted before LoginActivity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_username)).setText(userId);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        // The click only starts the sign-in. The next screen comes after the backend answers,
        // which nextStarted waits for.
        login.findViewById(R.id.btn_login).performClick();
        return nextStarted(login);
    }

    /** Idles the main looper until the activity starts another screen; returns that screen's intent. */
    public static Intent nextStarted(Activity activity) {
        // A one-element array lets the lambda store the intent it finds.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the first non-null result
        // is kept here.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }

    /** Idles the main looper, letting the backend answer, until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        // Wall-clock deadline of 10,000 ms from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before checking, so work already queued counts on the first pass.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that holds right at the deadline still
            // passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // A short sleep gives the backend thread time to reply before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
