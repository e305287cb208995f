package com.tellazo.whatsup.redwhatsup.salesreport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One invoice of the sales report's invoice level.
 */
public class Sales {

    /**
     * All three values stay text. salesValue is not parsed, so any sum is the caller's job.
     */
    @SerializedName("InvoiceNumber")
    private String invoiceNumber;
    @SerializedName("InvoiceDate")
    private String invoiceDate;
    @SerializedName("SalesValue")
    private String salesValue;

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getSalesValue() {
        return salesValue;
    }
}
