package com.tellazo.whatsup.redwhatsup.customerstatus.model;

import com.google.gson.annotations.SerializedName;

/**
 * One block entry of a customer.
 */
public class CustomerStatusItem {

    /**
     * Same key as the unblock request's block id.
     */
    @SerializedName("BlockID")
    private String blockId;
    @SerializedName("BlockDesc")
    private String blockDesc;
    /**
     * "Open" or "Blocked"; only blocked entries can be released.
     */
    @SerializedName("Status")
    private String status;

    public String getBlockId() {
        return blockId;
    }

    public String getBlockDesc() {
        return blockDesc;
    }

    /**
     * This is raw server text. Nothing here trims it or changes its case.
     */
    public String getStatus() {
        return status;
    }
}
