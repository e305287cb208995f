package com.tellazo.whatsup.redwhatsup.login.activity;

import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.constant.HDC;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.CustomerSearchSteps;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartnerRegistrationTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void drawerOpensThePartnerPortalExceptForType4() {
        Dashboard dashboard = CustomerSearchSteps.dashboard();
        // Drawer item 17 is partner registration. The intent it starts is fed to the activity
        // built below.
        CustomerSearchSteps.openDrawerItem(dashboard, 17);
        PartnerRegistration screen = Robolectric.buildActivity(PartnerRegistration.class, TestBackend.nextStarted(dashboard)).setup().get();
        assertEquals("PARTNER REGISTRATION", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        WebView page = screen.findViewById(R.id.wv_partner_registration);
        // The page loads HDC.PARTNER_URL unchanged.
        assertEquals(HDC.PARTNER_URL, shadowOf(page).getLastLoadedUrl());

        // For the type-4 account SMEHTA, no drawer group has id 17.
        ExpandableListView menu = CustomerSearchSteps.dashboard("SMEHTA", "Mehta$55").findViewById(R.id.lv_menu);
        for (int g = 0; g < menu.getExpandableListAdapter().getGroupCount(); g++) {
            assertNotEquals(17, menu.getExpandableListAdapter().getGroupId(g));
        }
    }
}
