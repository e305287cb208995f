package com.tellazo.whatsup.redwhatsup.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the account logout; a flat object, not the status envelope.
 */
public class LogoutResponse {

    /**
     * "success" when the session was closed.
     */
    @SerializedName("Status")
    private String status;

    /**
     * Compare this with "success". It is null when the reply has no Status.
     */
    public String getStatus() {
        return status;
    }
}
