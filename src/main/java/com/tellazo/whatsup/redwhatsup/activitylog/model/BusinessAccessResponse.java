/*
 * Models the business-list reply used by the branch service call: a Data array of
 * BusinessAccessData entries alongside a status code, status message, description and two SOS
 * fields. Gson fills each field from the key given in @SerializedName, and every accessor returns
 * or stores the value unchanged.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BusinessAccessResponse {

    /**
     * Null when the Data key is missing; otherwise entries keep their JSON array order.
     */
    @SerializedName("Data")
    private ArrayList<BusinessAccessData> data;

    /**
     * Status values arrive and stay as strings, with no conversion or validation here.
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

    /**
     * SOS status and description map to their own keys and are independent of the main status
     * fields.
     */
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

    public ArrayList<BusinessAccessData> getData() {
        return data;
    }

    public void setData(ArrayList<BusinessAccessData> data) {
        this.data = data;
    }
}
