package com.tellazo.whatsup.redwhatsup.salesreport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One invoice of the sales report's invoice level.
 */
public class Sales {

    @SerializedName("InvoiceNumber")
    private String invoiceNumber;
    @SerializedName("InvoiceDate")
    private String invoiceDate;
    @SerializedName("SalesValue")
    private String salesValue;
    @SerializedName("TotalPage")
    private String totalPage;

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getSalesValue() {
        return salesValue;
    }

    /**
     * Returns 0 for a null or blank page count and trims before parsing, so " 7" gives 7; any
     * non-integer text throws NumberFormatException.
     */
    public int getTotalPageInt() {
        int tmpTotalPage = 0;
        if (totalPage != null && totalPage.trim().length() > 0) {
            tmpTotalPage = Integer.valueOf(totalPage.trim());
        }
        return tmpTotalPage;
    }
}
