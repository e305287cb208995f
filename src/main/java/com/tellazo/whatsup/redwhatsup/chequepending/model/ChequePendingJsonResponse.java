package com.tellazo.whatsup.redwhatsup.chequepending.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.List;

/**
 * Pending cheque page of one customer.
 */
public class ChequePendingJsonResponse extends BaseResponse {

    /**
     * Null when the reply has no "Data", as with "201". Check it before iterating.
     */
    @SerializedName("Data")
    private List<ChequePendingData> data;

    public List<ChequePendingData> getData() {
        return data;
    }
}
