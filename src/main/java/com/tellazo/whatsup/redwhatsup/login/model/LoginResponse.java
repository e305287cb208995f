/*
 * A Gson model of the response envelope from the login and user access calls: a status code and
 * message, a description, the nested Datum, and SOS status fields. sOSStatus and sOSDescription
 * each have two pairs of accessors. getSOSStatus normalizes its value, while getsOSStatus returns
 * the raw field.
 */
package com.tellazo.whatsup.redwhatsup.login.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    /**
     * The field is static, so Gson skips it; it is read only through getSerialVersionUID.
     */
    private static final long serialVersionUID = 9109247009166590771L;
    @SerializedName("Data")
    private Datum data;
    @SerializedName("Description")
    private String description;
    /**
     * The status code is kept as a String, so compare it as text rather than as a number.
     */
    @SerializedName("Status_Code")
    private String statusCode;
    @SerializedName("Status_Message")
    private String statusMessage;
    @SerializedName("SOSStatus")
    private String sOSStatus;
    @SerializedName("SOSDescription")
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

    public String getSOSStatus() {
        // Never returns null: a missing SOSStatus yields "", and surrounding whitespace is
        // trimmed, so " 1 " becomes "1".
        return sOSStatus != null ? sOSStatus.trim() : "";
    }

    /**
     * setSOSStatus and setsOSStatus write the same field.
     */
    public void setSOSStatus(String sOSStatus) {
        this.sOSStatus = sOSStatus;
    }

    public String getSOSDescription() {
        return sOSDescription;
    }

    public void setSOSDescription(String sOSDescription) {
        this.sOSDescription = sOSDescription;
    }

    /**
     * Unlike getSOSStatus, this may return null or untrimmed text.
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

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Datum getData() {
        return data;
    }

    public void setData(Datum data) {
        this.data = data;
    }

}
