/*
 * Wraps the Data array of a JSON response as a list of ChequePendingData entries; Gson leaves the
 * list null when the Data key is absent.
 */
package com.tellazo.whatsup.redwhatsup.chequepending.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChequePendingDetailResponse {
    @SerializedName("Data")
    ArrayList<ChequePendingData> chequePendingDetails;

    public ArrayList<ChequePendingData> getChequePendingDetails() {
        return chequePendingDetails;
    }

    public void setChequePendingDetails(ArrayList<ChequePendingData> chequePendingDetails) {
        this.chequePendingDetails = chequePendingDetails;
    }
}
