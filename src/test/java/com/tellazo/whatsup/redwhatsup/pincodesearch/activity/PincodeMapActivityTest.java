package com.tellazo.whatsup.redwhatsup.pincodesearch.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.TestBackend;
import com.tellazo.whatsup.host.ShadowDeviceGeocoder;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.CustomerSearchSteps;
import com.tellazo.whatsup.redwhatsup.dashboard.activity.Dashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PincodeMapActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.placeDevice();
    }

    @Test
    public void pincodeIconListsThePartnersOfTheDevicesPincode() {
        Dashboard dashboard = CustomerSearchSteps.dashboard();
        dashboard.findViewById(R.id.iv_pincode_search).performClick();
        // The intent carries the pincode and latitude the dashboard resolved for the device.
        Intent started = TestBackend.nextStarted(dashboard);
        assertEquals("400001", started.getStringExtra("pincode"));
        assertEquals(18.9388, started.getDoubleExtra("lat", 0), 1e-6);

        PincodeMapActivity map = Robolectric.buildActivity(PincodeMapActivity.class, started).setup().get();
        RecyclerView list = map.findViewById(R.id.rv_pincode_partners);
        // The wait is for attached rows, not only the adapter, so getChildAt(0) below is not null.
        TestBackend.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("5 PARTNERS", text(map, R.id.tv_map_partner_count));
        assertEquals("PINCODE : 400001", text(map, R.id.tv_map_pincode));
        assertEquals("Apex Infotech Pvt Ltd", ((TextView) list.getChildAt(0).findViewById(R.id.lbl_customer)).getText().toString());
    }

    @Test
    public void noGpsOrNoPincodeOpensNothingAndAPincodeWithoutPartnersSaysSo() {
        Dashboard dashboard = CustomerSearchSteps.dashboard();
        LocationManager manager = (LocationManager) dashboard.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the icon shows a toast and starts nothing.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        dashboard.findViewById(R.id.iv_pincode_search).performClick();
        TestBackend.await(() -> true);
        assertEquals("Please turn on GPS", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // When the geocoder finds no address, no pincode is known and nothing is started.
        ShadowDeviceGeocoder.setAddresses(Collections.emptyList());
        dashboard.findViewById(R.id.iv_pincode_search).performClick();
        TestBackend.await(() -> true);
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // A pincode with no partners still opens the map. The count label shows the error text and
        // the list never gets an adapter.
        Address elsewhere = new Address(Locale.getDefault());
        elsewhere.setPostalCode("400099");
        ShadowDeviceGeocoder.setAddresses(Collections.singletonList(elsewhere));
        dashboard.findViewById(R.id.iv_pincode_search).performClick();
        PincodeMapActivity map = Robolectric.buildActivity(PincodeMapActivity.class, TestBackend.nextStarted(dashboard)).setup().get();
        TestBackend.await(() -> map.getString(R.string.pin_src_err_msg).equals(text(map, R.id.tv_map_partner_count)));
        assertNull(((RecyclerView) map.findViewById(R.id.rv_pincode_partners)).getAdapter());
    }

    private static String text(PincodeMapActivity map, int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }
}
