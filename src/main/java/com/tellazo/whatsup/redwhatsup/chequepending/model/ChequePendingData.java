package com.tellazo.whatsup.redwhatsup.chequepending.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

/**
 * One invoice waiting for a cheque. The day counts are numbers, since the list formats them with
 * NumberFormat.
 */
public class ChequePendingData {

    @SerializedName("InvoiceNumber")
    private String invoiceNumber;
    @SerializedName("InvoiceValue")
    private String invoiceValue;
    @SerializedName("InvoiceDate")
    private String invoiceDate;
    @SerializedName("DueDate")
    private String dueDate;
    /**
     * Gson fills these ints. A missing key leaves 0, and a non-numeric value makes Gson fail the
     * whole reply.
     */
    @SerializedName("OverDueDays")
    private int overDueDays;
    @SerializedName("PendingDays")
    private int pendingDays;
    @SerializedName("BusinessDESC")
    private String businessDESC;
    /**
     * The amount is kept as the server's string; formatting is left to the screen.
     */
    @SerializedName("BalanceDueAmount")
    private String mBalanceDueAmount;
    /**
     * Kept as a string and turned into an int by the getter through CommonMethod.getValidInt.
     */
    @SerializedName("TotalPage")
    private String mTotalPage;

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceValue() {
        return invoiceValue;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public int getOverDueDays() {
        return overDueDays;
    }

    public int getPendingDays() {
        return pendingDays;
    }

    public String getBusinessDESC() {
        return businessDESC;
    }

    public String getmBalanceDueAmount() {
        return mBalanceDueAmount;
    }

    public int getmTotalPage() {
        return CommonMethod.getValidInt(mTotalPage);
    }
}
