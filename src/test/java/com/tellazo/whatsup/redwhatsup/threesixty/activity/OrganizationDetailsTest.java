package com.tellazo.whatsup.redwhatsup.threesixty.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Customer details screen, checked with the map never becoming ready.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationDetailsTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void billingAddressShowsWhileTheMapWaits() {
        OrganizationDetails activity = start("C10001");
        TestBackend.await(() -> text(activity, R.id.tv_customer).length() > 0);
        assertEquals("Apex Infotech Pvt Ltd", text(activity, R.id.tv_customer));
        // The first billing line joins its parts with no separator, exactly as shown.
        assertEquals("10, MG RoadAndheri EastMumbai", text(activity, R.id.lbl_billing_addr1));
        assertEquals("Maharashtra - 400001", text(activity, R.id.lbl_billing_addr2));
        assertEquals("India", text(activity, R.id.lbl_billing_addr3));
        // flag is 1 once a customer is found and 0 for an unknown code. The map and marker stay
        // null because the map callback never runs here.
        assertEquals(1, activity.flag);
        assertNull(activity.mMap);
        assertNull(activity.marker);
    }

    @Test
    public void unknownCustomerShowsTheNoDataView() {
        OrganizationDetails activity = start("Z99999");
        TestBackend.await(() -> activity.findViewById(R.id.cl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llv_content).getVisibility());
        assertEquals(0, activity.flag);
    }

    private static OrganizationDetails start(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrganizationDetails.class).putExtra("CustomerCode", code);
        return Robolectric.buildActivity(OrganizationDetails.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
