package com.tellazo.whatsup.redwhatsup.paymentdue.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the payment commitment post; it names its status getter getmStatusCode.
 */
public class InvoiceCommitResponse {

    /**
     * Status_Code is a string, so compare it as text, for example "200", not as a number.
     */
    @SerializedName("Status_Code")
    private String mStatusCode;
    @SerializedName("Data")
    private InvoiceCommitData icData;

    public String getmStatusCode() {
        return mStatusCode;
    }

    /**
     * Returns null when the reply has no Data.
     */
    public InvoiceCommitData getIcData() {
        return icData;
    }
}
