package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the contact update reply.
 */
public class PartnerUpdateData {

    /**
     * "S" when the contact details were saved.
     */
    @SerializedName("Status")
    private String status;

    /**
     * Raw status text. Comparing it with the saved value is left to callers.
     */
    public String getStatus() {
        return status;
    }
}
