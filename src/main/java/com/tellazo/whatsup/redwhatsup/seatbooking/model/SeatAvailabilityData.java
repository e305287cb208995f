/*
 * Gson-mapped record of one seat's number and its from and to times, kept as raw strings and also
 * offered in a colon-separated form for display. It implements Serializable, and the formatted
 * getters compute their value on each call without changing the stored fields.
 */
package com.tellazo.whatsup.redwhatsup.seatbooking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeatAvailabilityData implements Serializable {

    /**
     * Gson fills these three fields from the JSON keys named in the annotations; a field stays
     * null when its key is absent.
     */
    @SerializedName("WorkstationSeatNo")
    private String seatNo;

    @SerializedName("FromTime")
    private String fromTime;

    @SerializedName("ToTime")
    private String toTime;

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getFromTimeFormatted() {
        return formattedTime(fromTime);
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public String getToTimeFormatted() {
        return formattedTime(toTime);
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    @Override
    public String toString() {
        return "SeatAvailabilityData{" +
                "seatNo='" + seatNo + '\'' +
                ", fromTime='" + fromTime + '\'' +
                ", toTime='" + toTime + '\'' +
                '}';
    }

    // Turns "HHmm" into "HH:mm"; other values are returned unchanged
    private String formattedTime(String time){
        // Starts empty, so a null time yields "" rather than null.
        String formatTime="";
        if(time !=null) {
            if (time.length() == 4) {
                StringBuilder builder = new StringBuilder(time);
                // Inserting at index 2 turns "0930" into "09:30". Only the length is checked, so
                // any four characters are split this way.
                builder.insert(2, ":");
                formatTime =builder.toString();
            } else {
                formatTime = time;
            }
        }
        return formatTime;
    }
}
