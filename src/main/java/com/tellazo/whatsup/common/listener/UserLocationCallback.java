/*
 * Callback for location lookups: a Location, a list of Address results, a settings-dialog request,
 * or a failure message.
 */
package com.tellazo.whatsup.common.listener;

import android.location.Address;
import android.location.Location;

import java.util.List;

public interface UserLocationCallback {
    void onLocationResult(Location location);
    void onAddressResult(List<Address> addresses);
    void callSettingsDialog();
    void onFailedRequest(String result);
}
