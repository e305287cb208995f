package com.tellazo.whatsup.redwhatsup.attendence.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.activity.BaseActivity;
import com.tellazo.whatsup.common.listener.ServiceListener;
import com.tellazo.whatsup.common.method.GlobalMath;
import com.tellazo.whatsup.redwhatsup.attendence.helper.CheckInOutServiceManager;
import com.tellazo.whatsup.redwhatsup.attendence.helper.StatusCheckServiceManager;
import com.tellazo.whatsup.redwhatsup.attendence.model.AttendenceResponse;
import com.tellazo.whatsup.redwhatsup.attendence.model.CheckInResponse;
import com.tellazo.whatsup.util.GpsUtils;
import com.tellazo.whatsup.utils.CommonUtils;
import com.tellazo.whatsup.utils.PreferenceUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Today's attendance of the signed-in user. The first post of the day checks in, the next one
 * checks out; each is stamped with the device location and its address.
 */
public class TimeActivity extends BaseActivity {

    /**
     * This request code is matched in onRequestPermissionsResult and must differ from any other
     * request code this activity uses.
     */
    private static final int LOCATION_PERMISSION = 102;

    private enum MODE {
        LOAD, CHECK_IN, CHECK_OUT, DONE
    }

    private Context context;
    private CommonUtils commonUtils;
    private GlobalMath globalMath;
    private GpsUtils gpsUtils;
    private String userId;
    /**
     * The screen starts in LOAD, so a tap before the status arrives re-reads the status instead of
     * posting.
     */
    private MODE mode = MODE.LOAD;

    private AppCompatTextView tvDate, tvCheckIn, tvCheckOut, tvStatus, tvAddress;
    private AppCompatButton btnCheckInOut;

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_time);
        context = this;
        commonUtils = new CommonUtils(context);
        globalMath = new GlobalMath(context);
        gpsUtils = new GpsUtils(context);
        // The employee name is the user id for both the status read and the attendance post.
        userId = PreferenceUtils.getEmployeeName();
        toolbar("ATTENDANCE");
        setInitViews();
        loadAttendanceStatus();
    }

    private void setInitViews() {
        AppCompatTextView tvUser = findViewById(R.id.tv_attendance_user);
        tvDate = findViewById(R.id.tv_attendance_date);
        tvCheckIn = findViewById(R.id.tv_check_in_time);
        tvCheckOut = findViewById(R.id.tv_check_out_time);
        tvStatus = findViewById(R.id.tv_attendance_status);
        tvAddress = findViewById(R.id.tv_attendance_address);
        btnCheckInOut = findViewById(R.id.btn_check_in_out);

        tvUser.setText(userId);
        // The date is the device date when the screen opens; it is not refreshed if the screen
        // stays open past midnight.
        tvDate.setText(getDateStr(new Date(), "dd/MM/yyyy"));

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // These settings are only used when there is no last known location: high accuracy, every
        // 10 s, and at most every 5 s.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        // Updates stop after the first fix, so one tap posts once.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                Location location = locationResult.getLastLocation();
                if (location != null) {
                    // Updates are removed before geocoding, so a second fix arriving meanwhile
                    // cannot post the attendance again.
                    mFusedLocationClient.removeLocationUpdates(locationCallback);
                    getAddress(location);
                }
            }
        };

        // In DONE a tap does nothing; the button is disabled in that state as well.
        btnCheckInOut.setOnClickListener(v -> {
            if (mode == MODE.LOAD) {
                loadAttendanceStatus();
            } else if (mode == MODE.CHECK_IN || mode == MODE.CHECK_OUT) {
                checkLocationPermission();
            }
        });
    }

    /**
     * Reads today's check-in and check-out of the user.
     */
    private void loadAttendanceStatus() {
        // Every outcome below dismisses this dialog.
        commonUtils.showProgressDialog();
        StatusCheckServiceManager.getStatusCheckServiceCall(context, userId, new ServiceListener() {
            @Override
            public void onSuccess(Object object) {
                commonUtils.dismissProgressDialog();
                if (object != null) {
                    CheckInResponse response = (CheckInResponse) object;
                    // "200" binds today's times. Any other code, or a null reply, switches the
                    // button to RETRY.
                    if ("200".equals(response.getStatusCode())) {
                        bindStatus(response);
                    } else if ("201".equals(response.getStatusCode())) {
                        // No attendance yet today.
                        bindStatus(null);
                    } else {
                        showLoadError("Unable to connect to server.");
                    }
                } else {
                    showLoadError("Unable to connect to server.");
                }
            }

            @Override
            public void onFailure(Object object) {
                commonUtils.dismissProgressDialog();
                showLoadError("Unable to connect to server.");
            }

            @Override
            public void onError() {
                commonUtils.dismissProgressDialog();
                showLoadError("Please check your internet connection.");
            }
        });
    }

    /**
     * A null response means nothing is marked today: both times show "--:--" and the next post
     * checks in.
     */
    private void bindStatus(CheckInResponse response) {
        String checkIn = "";
        String checkOut = "";
        boolean checkedIn = false;
        if (response != null) {
            // Only "Y", in any case, counts as checked in. A check-in time without it is not
            // shown.
            checkedIn = "Y".equalsIgnoreCase(response.getCheckInStatus());
            checkIn = response.getCheckInTime() != null ? response.getCheckInTime().trim() : "";
            checkOut = response.getCheckOutTime() != null ? response.getCheckOutTime().trim() : "";
        }
        tvCheckIn.setText(checkedIn && checkIn.length() > 0 ? checkIn : "--:--");
        tvCheckOut.setText(checkOut.length() > 0 ? checkOut : "--:--");
        btnCheckInOut.setEnabled(true);
        // The mode decides what the next post means. Not checked in means check in; checked in
        // with no check-out time means check out; both set means done, with the button disabled.
        if (!checkedIn) {
            mode = MODE.CHECK_IN;
            btnCheckInOut.setText("CHECK IN");
            tvStatus.setText("You have not checked in today.");
        } else if (checkOut.length() == 0) {
            mode = MODE.CHECK_OUT;
            btnCheckInOut.setText("CHECK OUT");
            tvStatus.setText("You checked in at " + checkIn + ".");
        } else {
            mode = MODE.DONE;
            btnCheckInOut.setText("ATTENDANCE MARKED");
            btnCheckInOut.setEnabled(false);
            tvStatus.setText("You checked out at " + checkOut + ".");
        }
    }

    private void showLoadError(String message) {
        // Back to LOAD, so the next tap reloads the status rather than posting.
        mode = MODE.LOAD;
        btnCheckInOut.setEnabled(true);
        btnCheckInOut.setText("RETRY");
        tvStatus.setText(message);
    }

    private void checkLocationPermission() {
        // Fine or coarse location alone is enough. Both are asked for only when neither is
        // granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION);
        } else {
            checkGps();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION) {
            // Only the first result, for fine location, is read here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkGps();
            } else {
                shortToast(context, "Allow Location Permission to mark your attendance.");
            }
        }
    }

    private void checkGps() {
        // The location is read only once GPS is on. Otherwise the user is sent to the settings and
        // has to tap again.
        gpsUtils.turnGPSOn(isGPSEnable -> {
            if (isGPSEnable) {
                getCurrentLocation();
            } else {
                shortToast(context, "Please turn on GPS!!");
                gpsUtils.openGpsSettings();
            }
        });
    }

    /**
     * The last known location is used when there is one; otherwise live updates are asked for and
     * the callback takes the first fix.
     */
    private void getCurrentLocation() {
        // This dialog stays up through geocoding and the post. postAttendance changes its text,
        // and the post listener closes it.
        commonUtils.showProgressDialog("Fetching your location..");
        try {
            // The listener is bound to this activity, so it is not called after the activity
            // stops.
            mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                if (location != null) {
                    getAddress(location);
                } else {
                    // The callback takes the first fix and then stops these updates.
                    mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                }
            });
        } catch (SecurityException e) {
            // A SecurityException means the permission was lost after the check. The dialog is
            // closed and nothing is posted.
            commonUtils.dismissProgressDialog();
            globalMath.logPrintE(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Reverse-geocodes the fix as ActivityLog does; the attendance is posted even when no address
     * is found.
     */
    private void getAddress(Location location) {
        String address = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                StringBuilder result = new StringBuilder();
                int addressLineIndex = addresses.get(0).getMaxAddressLineIndex();
                for (int i = 0; i < addressLineIndex; ++i) {
                    result.append(addresses.get(0).getAddressLine(i)).append(",");
                }
                if (addressLineIndex != -1) {
                    result.append(addresses.get(0).getAddressLine(addressLineIndex));
                }
                address = result.toString();
            }
        } catch (IOException e) {
            // An IOException leaves the address "", and the attendance is still posted.
            Log.i("dbg", String.valueOf(e.getMessage()));
        }
        postAttendance(location, address);
    }

    private void postAttendance(Location location, String address) {
        // Date and time come from one Date, so the two cannot fall on either side of midnight. The
        // time is in 24-hour form, for example 08:05 or 17:30.
        Date now = new Date();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now);
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now);
        // Captured before the call, so the result names the action that was posted even if the
        // mode changes meanwhile.
        final boolean isCheckIn = mode == MODE.CHECK_IN;
        final String stampAddress = address;
        commonUtils.updateProgressDialog(isCheckIn ? "Checking in.." : "Checking out..");
        CheckInOutServiceManager.postAttendanceServiceCall(context, userId, date, time,
                String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), address, new ServiceListener() {
                    @Override
                    public void onSuccess(Object object) {
                        commonUtils.dismissProgressDialog();
                        if (object != null) {
                            AttendenceResponse response = (AttendenceResponse) object;
                            if ("200".equals(response.getStatusCode())) {
                                tvAddress.setText(stampAddress.length() > 0 ? stampAddress : "Address not available");
                                globalMath.showDialogSuccess(isCheckIn ? "CHECKED IN" : "CHECKED OUT",
                                        (isCheckIn ? "Checked in at " : "Checked out at ") + time);
                                // Reloading takes the next state from the server: CHECK_OUT after
                                // a check-in, and done after a check-out.
                                loadAttendanceStatus();
                            } else if ("201".equals(response.getStatusCode())) {
                                // "201" means the server did not store the post. Its description
                                // is shown when it has one.
                                String description = response.getDescription();
                                shortToast(context, description != null && description.trim().length() > 0 ? description
                                        : "Attendance not updated. Please try again.");
                            } else {
                                shortToast(context, "Unable to connect to server.");
                            }
                        } else {
                            shortToast(context, "Unable to connect to server.");
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                        commonUtils.dismissProgressDialog();
                        shortToast(context, "Unable to connect to server.");
                    }

                    @Override
                    public void onError() {
                        commonUtils.dismissProgressDialog();
                        shortToast(context, "Please check your internet connection.");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFusedLocationClient != null) {
            // This stops updates still running when the screen closes before a fix arrives.
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }
}
