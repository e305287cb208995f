package com.tellazo.whatsup.redwhatsup.locationupdate.helper;

import android.Manifest;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.utils.PreferenceUtils;

/**
 * Job scheduled by Util.scheduleJob: takes the device location and posts it for the signed-in
 * user, then schedules the next run. Nothing is posted, and no next run is scheduled, once the
 * user has signed out.
 */
public class LocationJobService extends JobService {

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback locationCallback;

    @Override
    public boolean onStartJob(final JobParameters params) {
        PreferenceUtils.loadPreferences(this);
        final String userId = PreferenceUtils.getEmployeeName();
        if (userId == null || userId.trim().length() == 0) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without a location permission there is nothing to post this time.
            Util.scheduleJob(getApplicationContext(), Util.UPDATE_INTERVAL);
            return false;
        }

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The last known location is tried first; when there is none, one live fix is asked for.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
            if (location != null) {
                postLocation(params, userId, location);
            } else {
                requestSingleUpdate(params, userId);
            }
        }).addOnFailureListener(e -> requestSingleUpdate(params, userId));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (mFusedLocationClient != null && locationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }
        return true;
    }

    private void requestSingleUpdate(final JobParameters params, final String userId) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        locationRequest.setNumUpdates(1);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                mFusedLocationClient.removeLocationUpdates(this);
                Location location = locationResult != null ? locationResult.getLastLocation() : null;
                if (location != null) {
                    postLocation(params, userId, location);
                } else {
                    finishJob(params);
                }
            }
        };
        try {
            mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            Log.i("dbg", String.valueOf(e.getMessage()));
            finishJob(params);
        }
    }

    private void postLocation(final JobParameters params, String userId, Location location) {
        final Context context = getApplicationContext();
        LocationUpdateServiceManager.postLocationUpdate(context, userId, location, new ServiceListener() {
            @Override
            public void onSuccess(Object mResultObject) {
                finishJob(params);
            }

            @Override
            public void onFailure(Object mResultObject) {
                finishJob(params);
            }

            @Override
            public void onError() {
                finishJob(params);
            }
        });
    }

    private void finishJob(JobParameters params) {
        // Finished before the next run is scheduled: scheduling the same job id stops a running one.
        jobFinished(params, false);
        Util.scheduleJob(getApplicationContext(), Util.UPDATE_INTERVAL);
    }
}
