package com.tellazo.whatsup.redwhatsup.seatbooking.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

/**
 * Seat booking reply; a booking is made only when a reference comes back.
 */
public class SeatBookingResponse extends BaseResponse {

    /**
     * Null when Data is absent, so check it before reading the reference.
     */
    @SerializedName("Data")
    private SeatBookingData seatBookingData;

    public SeatBookingData getSeatBookingData() {
        return seatBookingData;
    }
}
