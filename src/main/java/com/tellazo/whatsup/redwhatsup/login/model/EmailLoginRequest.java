package com.tellazo.whatsup.redwhatsup.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the device registration that sends a login code to the user's email.
 */
public class EmailLoginRequest {

    /**
     * These serialized names are the server's field names, including the spelling "Deviceid". They
     * must stay exactly as written.
     */
    @SerializedName("EmailID")
    private String emailId;
    @SerializedName("Deviceid")
    private String deviceId;
    @SerializedName("App_Version")
    private String appVersion;

    public EmailLoginRequest(String emailId, String deviceId, String appVersion) {
        this.emailId = emailId;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
    }
}
