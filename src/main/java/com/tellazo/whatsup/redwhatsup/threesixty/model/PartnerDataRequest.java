/*
 * Carries the three header values of a partner data query, which Gson writes under the keys
 * "Mode", "Sold_to_party" and "RecordType". It has no payload list; PartnerDataUpdateRequest adds
 * one for writes.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;

public class PartnerDataRequest {

    @SerializedName("Mode")
    private String mode;

    @SerializedName("Sold_to_party")
    private String soldToParty;

    @SerializedName("RecordType")
    private String recordType;

    public PartnerDataRequest() {
    }

    /**
     * Arguments go in the order mode, sold-to party, record type; all three are Strings, so the
     * compiler will not catch a swap.
     */
    public PartnerDataRequest(String mode, String soldToParty, String recordType) {
        this.mode = mode;
        this.soldToParty = soldToParty;
        this.recordType = recordType;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSoldToParty() {
        return soldToParty;
    }

    public void setSoldToParty(String soldToParty) {
        this.soldToParty = soldToParty;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }
}
