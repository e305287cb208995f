/*
 * One customer's ageing row, read by Gson from upper-case JSON keys. Every amount, including the
 * outstanding balance, is kept as the text the reply carried, with no parsing here.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;

public class ThreeSixtyAgeing {
    @SerializedName("CUSTOMERCODE")
    private String customerCode;
    @SerializedName("CUSTOMER_NAME")
    private String customerName;
    @SerializedName("OUTSTANDING_BALANCE")
    private String outstandingBalance;
    /**
     * The buckets are named differently from their keys: dueAmount holds the not-yet-due amount,
     * thirtyDaysAmt holds 0 to 30 days, sixtyDaysAmt 31 to 60, ninetyDaysAmt 61 to 90,
     * oneTwentyDaysAmt 91 to 120, and additionalDaysAmt the amount above 121 days. Each field is
     * named by its bucket's upper bound.
     */
    @SerializedName("NOTYET_DUEAMOUNT")
    private String dueAmount;
    @SerializedName("ZERO_30DAYS")
    private String thirtyDaysAmt;
    @SerializedName("THIRTYONE_60DAYS")
    private String sixtyDaysAmt;
    @SerializedName("SIXTYONE_90DAYS")
    private String ninetyDaysAmt;
    @SerializedName("NINETYONE_120DAYS")
    private String oneTwentyDaysAmt;
    @SerializedName("ABOVE121DAYS")
    private String additionalDaysAmt;

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Any arithmetic on these amounts must parse the strings first; a null means the key was
     * absent from the JSON.
     */
    public String getOutstandingBalance() {
        return outstandingBalance;
    }

    public void setOutstandingBalance(String outstandingBalance) {
        this.outstandingBalance = outstandingBalance;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public String getThirtyDaysAmt() {
        return thirtyDaysAmt;
    }

    public void setThirtyDaysAmt(String thirtyDaysAmt) {
        this.thirtyDaysAmt = thirtyDaysAmt;
    }

    public String getSixtyDaysAmt() {
        return sixtyDaysAmt;
    }

    public void setSixtyDaysAmt(String sixtyDaysAmt) {
        this.sixtyDaysAmt = sixtyDaysAmt;
    }

    public String getNinetyDaysAmt() {
        return ninetyDaysAmt;
    }

    public void setNinetyDaysAmt(String ninetyDaysAmt) {
        this.ninetyDaysAmt = ninetyDaysAmt;
    }

    public String getOneTwentyDaysAmt() {
        return oneTwentyDaysAmt;
    }

    public void setOneTwentyDaysAmt(String oneTwentyDaysAmt) {
        this.oneTwentyDaysAmt = oneTwentyDaysAmt;
    }

    /**
     * Holds the open-ended bucket keyed "ABOVE121DAYS", which has no upper limit.
     */
    public String getAdditionalDaysAmt() {
        return additionalDaysAmt;
    }

    public void setAdditionalDaysAmt(String additionalDaysAmt) {
        this.additionalDaysAmt = additionalDaysAmt;
    }
}
