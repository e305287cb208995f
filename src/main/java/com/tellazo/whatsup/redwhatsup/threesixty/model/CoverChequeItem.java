package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

/**
 * A cover (security) cheque held for the customer.
 */
public class CoverChequeItem {

    /**
     * There are no setters; every field is set by Gson from the upper-case keys.
     */
    @SerializedName("CUSTOMERCODE")
    private String customerCode;
    @SerializedName("CUSTOMERNAME")
    private String customerName;
    @SerializedName("BANKCODE")
    private String bankCode;
    @SerializedName("BANKNAME")
    private String bankName;
    @SerializedName("CHEQUENO")
    private String chequeNo;
    @SerializedName("CHEQUEDATE")
    private String chequeDate;
    /**
     * The amount stays text and is not parsed, so its formatting is the reply's.
     */
    @SerializedName("CHEQUEAMOUNT")
    private String chequeAmount;
    @SerializedName("TOTALPAGE")
    private String totalPages;

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public String getChequeDate() {
        return chequeDate;
    }

    public String getChequeAmount() {
        return chequeAmount;
    }

    /**
     * Only the page count is converted, through CommonMethod.getValidInt.
     */
    public int getTotalPages() {
        return CommonMethod.getValidInt(totalPages);
    }
}
