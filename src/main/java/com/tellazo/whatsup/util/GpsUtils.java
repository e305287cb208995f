package com.tellazo.whatsup.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * GPS state of the device, from its LocationManager, and the way to its location settings.
 */
public class GpsUtils {

    private final Context context;
    private final LocationManager locationManager;

    public GpsUtils(Context context) {
        this.context = context;
        // Looked up once in the constructor. isGpsOn reads the GPS provider's state again on each
        // call.
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isGpsOn() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Reports the current GPS state to the listener; the caller asks the user to switch it on.
     */
    public void turnGPSOn(onGpsListener listener) {
        // Only reports the state; this never switches GPS on itself.
        listener.gpsStatus(isGpsOn());
    }

    public void openGpsSettings() {
        // Opens the system location settings. The state has to be read again once the user comes
        // back.
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }
}
