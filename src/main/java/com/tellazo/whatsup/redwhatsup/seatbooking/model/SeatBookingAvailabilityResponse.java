/*
 * Gson-mapped envelope for a seat availability reply. It holds a status message, a status code, a
 * description, two SOS fields and the rows of SeatAvailabilityData under "Data". Every field
 * carries @Expose, so each is kept even when Gson is set to handle only exposed fields.
 */
package com.tellazo.whatsup.redwhatsup.seatbooking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SeatBookingAvailabilityResponse {

        @SerializedName("Status_Message")
        @Expose
        private String statusMessage;

        /**
         * The status code is kept as a String, so callers compare it as text, not as a number.
         */
        @SerializedName("Status_Code")
        @Expose
        private String statusCode;

        @SerializedName("Description")
        @Expose
        private String description;

        @SerializedName("SOSStatus")
        @Expose
        private String sOSStatus;

        @SerializedName("SOSDescription")
        @Expose
        private String sOSDescription;

        /**
         * Starts null and stays null when the JSON has no "Data" key, so callers must check it
         * before iterating.
         */
        @SerializedName("Data")
        @Expose
        private ArrayList<SeatAvailabilityData> data = null;

        public String getStatusMessage() {
            return statusMessage;
        }

        public void setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Accessor names follow the field name as written, giving getsOSStatus and setsOSStatus.
         */
        public String getsOSStatus() {
            return sOSStatus;
        }

        public void setsOSStatus(String sOSStatus) {
            this.sOSStatus = sOSStatus;
        }

        public String getsOSDescription() {
            return sOSDescription;
        }

        public void setsOSDescription(String sOSDescription) {
            this.sOSDescription = sOSDescription;
        }

        public ArrayList<SeatAvailabilityData> getData() {
            return data;
        }

        /**
         * Stores the given list itself, so later changes to that list show through getData.
         */
        public void setData(ArrayList<SeatAvailabilityData> data) {
            this.data = data;
        }

}
