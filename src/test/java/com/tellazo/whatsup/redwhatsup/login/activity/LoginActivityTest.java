package com.tellazo.whatsup.redwhatsup.login.activity;

import android.content.Intent;

import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.MainDashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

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
}
