package com.tellazo.whatsup.redwhatsup.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.backend.BackendStub;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmailLoginActivityTest {

    private BackendStub stub;

    @Before
    public void setUp() {
        stub = TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void emailSignInRegistersTheDeviceAndOpensTheDashboard() {
        EmailLoginActivity login = start();
        // A valid e-mail registers the device and then shows the access-code field.
        submit(login, R.id.edt_email, "rajesh.kumar@example.in");
        View code = login.findViewById(R.id.til_access_code);
        TestBackend.await(() -> code.getVisibility() == View.VISIBLE);
        JsonArray devices = stub.table("devices");
        // The last device row is the one this sign-in added.
        JsonObject device = devices.get(devices.size() - 1).getAsJsonObject();
        assertEquals("RKUMAR", device.get("UserID").getAsString());
        // The device id is only required to be non-empty.
        assertFalse(device.get("DeviceID").getAsString().isEmpty());
        assertEquals("3.0.12", device.get("App_Version").getAsString());

        submit(login, R.id.edt_access_code, "418203");
        Intent started = TestBackend.nextStarted(login);
        assertEquals(Dashboard.class.getName(), started.getComponent().getClassName());
        // Sign-in stores the employee's details in logininfo.prefs.
        SharedPreferences prefs = login.getSharedPreferences("logininfo.prefs", Context.MODE_PRIVATE);
        assertEquals("1", prefs.getString("empType", null));
        assertEquals("rajesh.kumar@example.in", prefs.getString("emp_email", null));
        assertEquals("100101", prefs.getString("sapid", null));
        assertEquals("Rajesh Kumar", prefs.getString("empName", null));
    }

    @Test
    public void refusedEmailOrCodeShowsItsMessage() {
        EmailLoginActivity login = start();
        submit(login, R.id.edt_email, "rajesh.kumar");
        // The format check happens locally, with the error set on the field.
        assertEquals("Please enter a valid e-mail ID", ((TextInputLayout) login.findViewById(R.id.til_email)).getError().toString());

        submit(login, R.id.edt_email, "nobody@example.in");
        // An unknown address is refused by the backend, so wait for its toast.
        TestBackend.await(() -> "This e-mail ID is not registered.".equals(ShadowToast.getTextOfLatestToast()));

        submit(login, R.id.edt_email, "rajesh.kumar@example.in");
        TestBackend.await(() -> login.findViewById(R.id.til_access_code).getVisibility() == View.VISIBLE);
        submit(login, R.id.edt_access_code, "418204");
        TestBackend.await(() -> "Incorrect access code.".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The screen as logout opens it. */
    private static EmailLoginActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmailLoginActivity.class);
        // Flags as logout sets them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return Robolectric.buildActivity(EmailLoginActivity.class, intent).setup().get();
    }

    private static void submit(EmailLoginActivity login, int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
        login.findViewById(R.id.btn_email_login).performClick();
        // Idling runs posted UI work; backend replies still need an await.
        shadowOf(getMainLooper()).idle();
    }
}
