/*
 * Gson body for the unblock call, naming the block to release, its customer and the releasing
 * user.
 */
package com.tellazo.whatsup.redwhatsup.customerstatus.model;

import com.google.gson.annotations.SerializedName;

public class CustomerUnBlockRequest {

    /**
     * Serialized under the JSON keys shown, so renaming the Java fields does not change the
     * payload.
     */
    @SerializedName("BlockID")
    private String blockId;

    @SerializedName("CustomerCode")
    private String customerCode;

    @SerializedName("ReleasedUserID")
    private String releasedUserId;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getReleasedUserId() {
        return releasedUserId;
    }

    public void setReleasedUserId(String releasedUserId) {
        this.releasedUserId = releasedUserId;
    }
}
