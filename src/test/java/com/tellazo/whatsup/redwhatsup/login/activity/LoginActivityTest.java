package com.tellazo.whatsup.redwhatsup.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.MainDashboardActivity;
import com.tellazo.whatsup.redwhatsup.login.model.Branch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.stream.Collectors;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void signInOpensTheDashboardOfTheEmployeeType() {
        Intent started = TestBackend.signIn("RKUMAR", "Pass@123");
        assertEquals(Dashboard.class.getName(), started.getComponent().getClassName());

        started = TestBackend.signIn("PNAIR", "Nair!777");
        assertEquals(MainDashboardActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void signInStoresTheSessionAndRememberMeFillsTheNextStart() {
        LoginActivity login = form("RKUMAR", "Pass@123");
        ((CheckBox) login.findViewById(R.id.checkBox_remember)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.nextStarted(login);

        SharedPreferences prefs = login.getSharedPreferences("logininfo.prefs", Context.MODE_PRIVATE);
        assertEquals("1", prefs.getString("empType", null));
        assertEquals("E1001", prefs.getString("empCode", null));
        assertEquals("Rajesh Kumar", prefs.getString("empName", null));
        assertEquals("", prefs.getString("dashboard_key", null));
        Branch[] branches = new Gson().fromJson(prefs.getString("branch_json", null), Branch[].class);
        assertEquals(Arrays.asList("All", "MUM1", "DEL1", "BLR1", "CHN1"),
                Arrays.stream(branches).map(Branch::getBranchCode).collect(Collectors.toList()));

        login = form(null, null);
        assertEquals("RKUMAR", text(login, R.id.edt_login_username));
        assertEquals("Pass@123", text(login, R.id.edt_login_password));
        CheckBox remember = login.findViewById(R.id.checkBox_remember);
        assertTrue(remember.isChecked());

        remember.setChecked(false);
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.nextStarted(login);
        assertEquals("", prefs.getString("password", null));
        login = form(null, null);
        assertEquals("", text(login, R.id.edt_login_username));
        assertEquals("", text(login, R.id.edt_login_password));
        assertFalse(((CheckBox) login.findViewById(R.id.checkBox_remember)).isChecked());
    }

    @Test
    public void emptyFieldsShowTheirErrors() {
        LoginActivity login = form("", "");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please enter the User Name", error(login, R.id.text_input_layout_username));
        assertNull(error(login, R.id.text_input_layout_password));

        ((EditText) login.findViewById(R.id.edt_login_username)).setText("RKUMAR");
        login.findViewById(R.id.btn_login).performClick();
        assertNull(error(login, R.id.text_input_layout_username));
        assertEquals("Please enter the Password", error(login, R.id.text_input_layout_password));
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheRefusal() {
        LoginActivity login = form("RKUMAR", "Pass@124");
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.await(() -> "Incorrect Username or Password.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(login.getSharedPreferences("logininfo.prefs", Context.MODE_PRIVATE).getString("empType", null));
    }

    @Test
    public void withoutNetworkTheSnackbarRetries() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity login = form("RKUMAR", "Pass@123");
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("No Internet Connection.!", text(login, R.id.snackbar_text));
        TextView retry = login.findViewById(R.id.snackbar_action);
        assertEquals("RETRY", retry.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(network);
        retry.performClick();
        assertEquals(Dashboard.class.getName(), TestBackend.nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void userIdTakesUpToTenCapitalsAndDigits() {
        EditText userId = form(null, null).findViewById(R.id.edt_login_username);
        userId.append("r");
        userId.append("K-");
        assertEquals("", userId.getText().toString());
        shadowOf(getMainLooper()).idle();
        assertEquals("User can allowed to type only Characters and Numbers in without space", ShadowToast.getTextOfLatestToast());
        userId.append("RKUMAR12345");
        assertEquals("RKUMAR1234", userId.getText().toString());
    }

    /** The login screen as a user opens it (permissions granted), with the fields typed unless null. */
    private static LoginActivity form(String userId, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (userId != null) {
            ((EditText) login.findViewById(R.id.edt_login_username)).setText(userId);
            ((EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        }
        return login;
    }

    private static String text(LoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    private static CharSequence error(LoginActivity login, int id) {
        CharSequence error = ((TextInputLayout) login.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
