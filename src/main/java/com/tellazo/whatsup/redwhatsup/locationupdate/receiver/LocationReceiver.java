package com.tellazo.whatsup.redwhatsup.locationupdate.receiver;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.redwhatsup.locationupdate.helper.LocationUpdateServiceManager;
import com.tellazo.whatsup.redwhatsup.locationupdate.helper.Util;
import com.tellazo.whatsup.utils.PreferenceUtils;

/**
 * Alarm path of the location update (LoginActivity.startScheduler below Lollipop): posts the
 * device's last known location for the signed-in user and sets the alarm for the next update.
 * Once the user has signed out nothing is posted and no alarm is set.
 */
public class LocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PreferenceUtils.loadPreferences(context);
        String userId = PreferenceUtils.getEmployeeName();
        if (userId == null || userId.trim().length() == 0) {
            return;
        }
        setNextAlarm(context);

        Location location = getLastKnownLocation(context);
        if (location == null) {
            return;
        }
        // The post answers after onReceive has returned, so the broadcast is kept alive until then.
        final PendingResult pendingResult = goAsync();
        LocationUpdateServiceManager.postLocationUpdate(context, userId, location, new ServiceListener() {
            @Override
            public void onSuccess(Object mResultObject) {
                pendingResult.finish();
            }

            @Override
            public void onFailure(Object mResultObject) {
                pendingResult.finish();
            }

            @Override
            public void onError() {
                pendingResult.finish();
            }
        });
    }

    /**
     * GPS first, then the network provider; null without a location permission or a fix.
     */
    private Location getLastKnownLocation(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    private void setNextAlarm(Context context) {
        Intent alarm = new Intent(context, LocationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarm,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + Util.UPDATE_INTERVAL, pendingIntent);
        }
    }
}
