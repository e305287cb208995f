package com.tellazo.whatsup.redwhatsup.pincodesearch.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

/**
 * A customer found by pin code. The address lines are trimmed by the list, so they are never null.
 */
public class PinCodeAddr {

    /**
     * Gson fills these from the reply's upper-case keys. Changing a SerializedName value, not the
     * field name, changes which key is read; a key missing from the reply leaves its field null.
     */
    @SerializedName("CUSTOMERCODE")
    private String customerCode;
    @SerializedName("CUSTOMERNAME")
    private String customerName;
    @SerializedName("BRANCHCODE")
    private String branchCode;
    @SerializedName("BRANCHNAME")
    private String branchName;
    @SerializedName("ADDRESS1")
    private String customerAddr1;
    @SerializedName("ADDRESS2")
    private String customerAddr2;
    @SerializedName("ADDRESS3")
    private String customerAddr3;
    @SerializedName("ADDRESS4")
    private String customerAddr4;
    @SerializedName("PINCODE")
    private String pincode;
    /**
     * Each row carries its own page count, as text exactly as received.
     */
    @SerializedName("TOTALPAGE")
    private String totalPages;

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getCustomerAddr1() {
        return customerAddr1;
    }

    /**
     * Only the address lines have setters, so they can be replaced after parsing. The other fields
     * are read-only once Gson fills them.
     */
    public void setCustomerAddr1(String customerAddr1) {
        this.customerAddr1 = customerAddr1;
    }

    public String getCustomerAddr2() {
        return customerAddr2;
    }

    public void setCustomerAddr2(String customerAddr2) {
        this.customerAddr2 = customerAddr2;
    }

    public String getCustomerAddr3() {
        return customerAddr3;
    }

    public void setCustomerAddr3(String customerAddr3) {
        this.customerAddr3 = customerAddr3;
    }

    public String getCustomerAddr4() {
        return customerAddr4;
    }

    public void setCustomerAddr4(String customerAddr4) {
        this.customerAddr4 = customerAddr4;
    }

    public String getPincode() {
        return pincode;
    }

    /**
     * The raw TOTALPAGE text has no getter. Paging code only sees the int from
     * CommonMethod.getValidInt.
     */
    public int getTotalPagesAsInt() {
        return CommonMethod.getValidInt(totalPages);
    }
}
