package com.tellazo.whatsup.redwhatsup.seatbooking.model;

import com.google.gson.annotations.SerializedName;

/**
 * One seat booking of the user.
 */
public class SeatBookStatusData {

    /**
     * Short field names map to longer reply keys. The SerializedName value is what must match the
     * reply.
     */
    @SerializedName("RefNumber")
    private String ref;
    @SerializedName("BookDate")
    private String date;
    @SerializedName("FromTime")
    private String from;
    @SerializedName("ToTime")
    private String to;

    public String getRef() {
        return ref;
    }

    public String getDate() {
        return date;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
