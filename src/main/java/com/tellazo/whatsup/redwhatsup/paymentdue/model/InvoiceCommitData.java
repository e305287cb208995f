package com.tellazo.whatsup.redwhatsup.paymentdue.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the commitment reply: the reference number given to it.
 */
public class InvoiceCommitData {

    @SerializedName("RefNo")
    private String refNo;

    /**
     * Returns null when Data has no RefNo.
     */
    public String getRefNo() {
        return refNo;
    }
}
