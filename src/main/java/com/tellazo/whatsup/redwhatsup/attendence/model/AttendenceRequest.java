package com.tellazo.whatsup.redwhatsup.attendence.model;

import com.google.gson.annotations.SerializedName;

/**
 * Attendance post body; same keys as the RequestBody CheckInOutServiceManager builds.
 */
public class AttendenceRequest {

    /**
     * The keys are case-sensitive and must match the RequestBody that CheckInOutServiceManager
     * builds.
     */
    @SerializedName("Userid")
    private String userId;
    @SerializedName("Date")
    private String date;
    @SerializedName("TimeUpdate")
    private String timeUpdate;
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;
    @SerializedName("Address")
    private String address;

    /**
     * TimeActivity passes the coordinates through String.valueOf, the date as yyyy-MM-dd and the
     * time as HH:mm.
     */
    public AttendenceRequest(String userId, String date, String timeUpdate, String latitude, String longitude, String address) {
        this.userId = userId;
        this.date = date;
        this.timeUpdate = timeUpdate;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }
}
