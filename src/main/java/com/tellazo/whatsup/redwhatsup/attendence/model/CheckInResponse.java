package com.tellazo.whatsup.redwhatsup.attendence.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

/**
 * Today's attendance of one user.
 */
public class CheckInResponse extends BaseResponse {

    /**
     * "Y" when the user has checked in today, else "N".
     */
    @SerializedName("CheckInStatus")
    private String checkInStatus;
    /**
     * TimeActivity trims this time and ignores it unless the status is "Y".
     */
    @SerializedName("CheckInTime")
    private String checkInTime;
    /**
     * "" until the user checks out.
     */
    @SerializedName("CheckOutTime")
    private String checkOutTime;

    /**
     * TimeActivity compares this with "Y" ignoring case.
     */
    public String getCheckInStatus() {
        return checkInStatus;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }
}
