package com.tellazo.whatsup;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.tellazo.whatsup.backend.BackendStub;
import com.tellazo.whatsup.host.ShadowDeviceGeocoder;
import com.tellazo.whatsup.restclient.constants.ServiceConstants;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once per JVM and points the app at it; gives the device a place. */
public final class TestBackend {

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
        stub.reset();
        ServiceConstants.RUNTIME_URL = stub.url();
        return stub;
    }

    /** The device is at Mumbai's MG Road (pincode 400001), which the geocoder finds. */
    public static void placeDevice() {
        Context context = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(18.9388);
        location.setLongitude(72.8354);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "10, MG Road, Fort, Mumbai, Maharashtra 400001, India");
        address.setLocality("Mumbai");
        address.setAdminArea("Maharashtra");
        address.setPostalCode("400001");
        address.setLatitude(location.getLatitude());
        address.setLongitude(location.getLongitude());
        ShadowDeviceGeocoder.setAddresses(Collections.singletonList(address));
    }
}
