package com.tellazo.whatsup.redwhatsup.seatbooking.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the seat booking reply: the booking reference.
 */
public class SeatBookingData {

    /**
     * Null when the reply carries no RefNumber key.
     */
    @SerializedName("RefNumber")
    private String refNo;

    public String getRefNo() {
        return refNo;
    }
}
