package com.tellazo.whatsup.redwhatsup.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the access check for the code sent by email; answered like the user login.
 */
public class UserAccessRequest {

    @SerializedName("EmailID")
    private String emailId;
    @SerializedName("AccessCode")
    private String accessCode;
    @SerializedName("Deviceid")
    private String deviceId;

    /**
     * accessCode is the code mailed after the EmailLoginRequest registration. Send the same email
     * and device id that were used there.
     */
    public UserAccessRequest(String emailId, String accessCode, String deviceId) {
        this.emailId = emailId;
        this.accessCode = accessCode;
        this.deviceId = deviceId;
    }
}
