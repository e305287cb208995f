package com.tellazo.whatsup.redwhatsup.activitylog.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the visit log submission reply.
 */
public class ActivitySubmitData {

    /**
     * "Failed" when the visit was not stored.
     */
    @SerializedName("Status")
    private String status;
    @SerializedName("VisitId")
    private String visitId;

    /**
     * Null when the reply has no "Status" key, since Gson leaves missing fields unset.
     */
    public String getStatus() {
        return status;
    }

    public String getVisitId() {
        return visitId;
    }
}
