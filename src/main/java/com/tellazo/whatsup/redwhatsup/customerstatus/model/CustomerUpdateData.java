package com.tellazo.whatsup.redwhatsup.customerstatus.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the unblock reply.
 */
public class CustomerUpdateData {

    /**
     * Outcome text, e.g. "Successfully unblocked".
     */
    @SerializedName("Status")
    private String status;

    /**
     * Gson leaves this null when the reply has no "Status" key.
     */
    public String getStatus() {
        return status;
    }
}
