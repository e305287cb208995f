/*
 * Host stand-in (Robolectric shadow) for Google Play services' fused location provider, which a device
 * without Play services (Robolectric's) cannot connect to. It answers from the device's own location:
 * android.location.LocationManager's last known GPS (else network) location, which a run or a test sets
 * through Robolectric's ShadowLocationManager. Registered in src/test/resources/robolectric.properties.
 */
package com.tellazo.whatsup.host;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;

@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {

    private Context context;

    @Implementation
    protected void __constructor__(Activity activity) {
        context = activity;
    }

    @Implementation
    protected void __constructor__(Context context) {
        this.context = context;
    }

    @Implementation
    protected Task<Location> getLastLocation() {
        return Tasks.forResult(deviceLocation());
    }

    /** Delivers the device's location to the callback on the given looper (the main one when null). */
    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        // Posts one result at most and ignores the request, unlike Play services, which keeps
        // delivering until updates are removed.
        final Location location = deviceLocation();
        if (location != null) {
            new Handler(looper != null ? looper : Looper.getMainLooper()).post(
                    () -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))));
        }
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Tasks.forResult(null);
    }

    private Location deviceLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
