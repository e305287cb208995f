/*
 * Gson model for one row of the credit summary list, with each field bound to an upper-case server
 * key by SerializedName. Amounts and limits are kept as the strings received, and each row also
 * carries paging data (TOTALPAGE, PAGE). getTotalPage is the only accessor that converts its
 * value, turning the stored text into an int when it is read.
 */
package com.tellazo.whatsup.redwhatsup.creditsummary.models;

import com.google.gson.annotations.SerializedName;

public class CreditSummaryItem {
    @SerializedName("ROWNUM")
    private Integer rowNum;
    @SerializedName("CUSTOMERCODE")
    private String customerCode;
    @SerializedName("CUSTOMERNAME")
    private String customerName;
    @SerializedName("CREDITLIMIT")
    private String creditLimit;
    @SerializedName("INSURANCELIMIT")
    private String insuranceLimit;
    @SerializedName("OPENORDERS")
    private String openOrders;
    @SerializedName("OUTSTANDINGAMOUNT")
    private String outstandingAmount;
    @SerializedName("OVERDUEAMOUNT")
    private String overdueAmount;
    /**
     * The JSON key spells ACCOUNT while the field and its accessors say Amount; renaming the field
     * is safe, but the key must match what the server sends.
     */
    @SerializedName("CREDITEXPOSUREACCOUNT")
    private String creditExposureAmount;
    /**
     * Held as raw text even though getTotalPage returns an int; parsing happens on each read, not
     * when Gson fills the field.
     */
    @SerializedName("TOTALPAGE")
    private String totalPage;
    @SerializedName("PAGE")
    private String page;
    @SerializedName("STATUS")
    private String status;

    /**
     * Has no SerializedName; it starts false and changes only through setShowExtra.
     */
    boolean showExtra=false;

    public Integer getRowNum() {
        return rowNum;
    }

    public void setRowNum(Integer rowNum) {
        this.rowNum = rowNum;
    }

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

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getInsuranceLimit() {
        return insuranceLimit;
    }

    public void setInsuranceLimit(String insuranceLimit) {
        this.insuranceLimit = insuranceLimit;
    }

    public String getOpenOrders() {
        return openOrders;
    }

    public void setOpenOrders(String openOrders) {
        this.openOrders = openOrders;
    }

    public String getOutstandingAmount() {
        return outstandingAmount;
    }

    public void setOutstandingAmount(String outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    public String getOverdueAmount() {
        return overdueAmount;
    }

    public void setOverdueAmount(String overdueAmount) {
        this.overdueAmount = overdueAmount;
    }

    public String getCreditExposureAmount() {
        return creditExposureAmount;
    }

    public void setCreditExposureAmount(String creditExposureAmount) {
        this.creditExposureAmount = creditExposureAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {

        this.page = page;
    }

    /**
     * Null or blank text gives 0, and surrounding spaces are trimmed, so " 5 " gives 5.
     * Non-numeric text such as "5a" makes Integer.parseInt throw NumberFormatException, which this
     * method does not catch.
     */
    public int getTotalPage() {
        return totalPage!=null && totalPage.trim().length() > 0 ? Integer.parseInt(totalPage.trim()) : 0;
    }

    public boolean isShowExtra() {
        return showExtra;
    }

    public void setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
    }

    /**
     * Stores the string unchanged; no validation happens until getTotalPage parses it.
     */
    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
