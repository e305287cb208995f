package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

/**
 * A bounced cheque of the customer.
 */
public class BounceChequeItem {

    /**
     * Read-only after Gson fills it. Both dates stay text in the reply's own format.
     */
    @SerializedName("CUSTOMERCODE")
    private String customerCode;
    @SerializedName("CUSTOMERNAME")
    private String customerName;
    @SerializedName("REFNO")
    private String refNo;
    @SerializedName("CHEQUENO")
    private String chequeNo;
    @SerializedName("CHEQUEDATE")
    private String chequeDate;
    @SerializedName("CLEARINGDATE")
    private String clearingDate;
    @SerializedName("REASON")
    private String reason;
    @SerializedName("TOTALPAGE")
    private String totalPages;

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public String getChequeDate() {
        return chequeDate;
    }

    public String getClearingDate() {
        return clearingDate;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Paging reads this int, converted through CommonMethod.getValidInt. The raw text is not
     * exposed.
     */
    public int getTotalPages() {
        return CommonMethod.getValidInt(totalPages);
    }
}
