/*
 * Builds the body for writing partner contact rows back. It uses the same "Mode", "Sold_to_party"
 * and "RecordType" keys as PartnerDataRequest, plus a "Data" array of PartnerDataItem.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PartnerDataUpdateRequest {

    @SerializedName("Mode")
    private String mode;

    @SerializedName("Sold_to_party")
    private String soldToParty;

    @SerializedName("RecordType")
    private String recordType;

    /**
     * Package-private, unlike the other fields, so classes in this package can reach it without
     * the accessor; Gson serialises it either way.
     */
    @SerializedName("Data")
    ArrayList<PartnerDataItem> partnerDataList;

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

    public ArrayList<PartnerDataItem> getPartnerDataList() {
        return partnerDataList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in the request when
     * it is serialised.
     */
    public void setPartnerDataList(ArrayList<PartnerDataItem> partnerDataList) {
        this.partnerDataList = partnerDataList;
    }
}
