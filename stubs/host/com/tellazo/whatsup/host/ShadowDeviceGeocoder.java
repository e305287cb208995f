/*
 * Host stand-in (Robolectric shadow) for the device's geocoding service. Robolectric's own ShadowGeocoder
 * keeps its answer per Geocoder object, which a run or a test cannot reach when the app makes its own;
 * this one answers every Geocoder with the addresses that the run or the test gave the device (a place
 * name with those whose postal code it gives).
 * Registered in src/test/resources/robolectric.properties.
 */
package com.tellazo.whatsup.host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {

    private static List<Address> addresses = new ArrayList<>();

    /** The addresses the device's geocoder finds for any place. */
    public static void setAddresses(List<Address> list) {
        addresses = new ArrayList<>(list);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Latitude and longitude are ignored, unlike the real Geocoder, which looks up addresses
        // near that point.
        return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return addresses.stream().filter(a -> a.getPostalCode() != null && locationName.contains(a.getPostalCode()))
                .limit(maxResults).collect(Collectors.toList());
    }

    @Resetter
    public static void reset() {
        addresses = new ArrayList<>();
    }
}
