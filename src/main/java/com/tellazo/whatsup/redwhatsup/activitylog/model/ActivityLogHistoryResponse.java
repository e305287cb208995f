/*
 * Models the visit-log history reply: a Data array of ActivityLogHistoryData rows plus a status
 * code, status message, description and two SOS fields, all kept as strings. It does not extend
 * BaseResponse, so it declares its own status fields, each bound to a key by @SerializedName with
 * plain accessors.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ActivityLogHistoryResponse {

    /**
     * List of history rows; null when the reply has no Data key, with rows kept in their JSON
     * array order.
     */
    @SerializedName("Data")
    private ArrayList<ActivityLogHistoryData> visitLogHistory;

    /**
     * The status code is kept as a string, so callers compare it as text, not as a number.
     */
    @SerializedName("Status_Code")
    @Expose
    private String statusCode;

    @SerializedName("Status_Message")
    @Expose
    private String statusMessage;

    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("SOSStatus")
    @Expose
    private String sOSStatus;

    @SerializedName("SOSDescription")
    @Expose
    private String sOSDescription;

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

    public ArrayList<ActivityLogHistoryData> getVisitLogHistory() {
        return visitLogHistory;
    }

    public void setVisitLogHistory(ArrayList<ActivityLogHistoryData> visitLogHistory) {
        this.visitLogHistory = visitLogHistory;
    }

}
