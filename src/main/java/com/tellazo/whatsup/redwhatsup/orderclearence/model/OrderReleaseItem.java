package com.tellazo.whatsup.redwhatsup.orderclearence.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the order release reply.
 */
public class OrderReleaseItem {

    /**
     * Message telling the outcome of the release.
     */
    @SerializedName("Status")
    private String status;

    /**
     * Returns null when the reply has no Status.
     */
    public String getStatus() {
        return status;
    }
}
