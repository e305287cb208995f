/*
 * Gson-mapped envelope for a seat booking history reply. It has the same status and SOS fields as
 * the availability reply, but holds a List of SeatBookStatusData under "Data" and supports Java
 * serialization.
 */
package com.tellazo.whatsup.redwhatsup.seatbooking.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SeatBookingHistoryResponse implements Serializable{
    /**
     * A fixed serialVersionUID keeps stored instances readable while the class stays compatible;
     * change it only when older serialized forms must be rejected.
     */
    private static final long serialVersionUID = 5781847070287714206L;

    @SerializedName("Status_Message")
    @Expose
    private String statusMessage;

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
     * Null until set or until the JSON carries "Data". Java serialization of this object succeeds
     * only if SeatBookStatusData is also Serializable.
     */
    @SerializedName("Data")
    @Expose
    private List<SeatBookStatusData> data = null;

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
     * These accessors are named getSOSStatus and setSOSStatus, unlike getsOSStatus in the
     * availability reply.
     */
    public String getSOSStatus() {
        return sOSStatus;
    }

    public void setSOSStatus(String sOSStatus) {
        this.sOSStatus = sOSStatus;
    }

    public String getSOSDescription() {
        return sOSDescription;
    }

    public void setSOSDescription(String sOSDescription) {
        this.sOSDescription = sOSDescription;
    }

    public List<SeatBookStatusData> getData() {
        return data;
    }

    public void setData(List<SeatBookStatusData> data) {
        this.data = data;
    }

}
