package com.tellazo.whatsup.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope shared by the server replies: status code ("200" success, "201" no data), message,
 * description and the SOS block flag. Subclasses add only their "Data" payload.
 */
public class BaseResponse {

    /**
     * The status code is kept as a string. Callers compare with "200".equals(...), so a missing
     * code fails every check instead of throwing.
     */
    @SerializedName("Status_Code")
    private String statusCode;
    @SerializedName("Status_Message")
    private String statusMessage;
    @SerializedName("Description")
    private String description;
    @SerializedName("SOSStatus")
    private String sosStatus;
    @SerializedName("SOSDescription")
    private String sosDescription;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getDescription() {
        return description;
    }

    public String getSosStatus() {
        return sosStatus;
    }

    public String getSosDescription() {
        return sosDescription;
    }
}
