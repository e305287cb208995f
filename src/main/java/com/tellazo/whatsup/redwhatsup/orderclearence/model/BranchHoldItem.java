/*
 * Holds one row of a branch hold list, filled in by Gson from the keys named in the SerializedName
 * annotations. Every field is a String. Only two getters add logic: getOrderNumber replaces a
 * missing order number with an empty string, and getTotalPageAsInt converts the page count to a
 * number. Implementing Serializable lets a row be stored in a Bundle or written with Java
 * serialization.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BranchHoldItem implements Serializable {
    @SerializedName("ROWNUM")
    private String rowNum;
    @SerializedName("ORDERNUMBER")
    private String orderNumber;
    @SerializedName("SALESOFFICE")
    private String salesOffice;
    @SerializedName("CUSTOMERCODE")
    private String customerCode;
    @SerializedName("CUSTOMERNAME")
    private String customerName;
    @SerializedName("ORDERDATE")
    private String orderDate;
    @SerializedName("BILLTOPARTY")
    private String billToParty;
    @SerializedName("CURRENCY")
    private String currency;
    @SerializedName("ORDERVALUE")
    private String orderValue;
    @SerializedName("ORDERTYPE")
    private String orderType;
    /**
     * Filled from the HOLDSTATUSDESCRIPTION key. The business hold row reads its description from
     * HOLD_STATUS_DESCRIPTION instead, and the getter names also differ between the two classes.
     */
    @SerializedName("HOLDSTATUSDESCRIPTION")
    private String holderStatusDesc;
    /**
     * Each row carries its own PAGE and TOTALPAGE values as text.
     */
    @SerializedName("PAGE")
    private String page;
    @SerializedName("TOTALPAGE")
    private String totalPage;

    public String getRowNum() {
        return rowNum;
    }

    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }

    /**
     * Returns "" rather than null when the key was absent or null in the JSON, so callers can
     * compare or display it without a null check. The other plain getters return null in that
     * case.
     */
    public String getOrderNumber() {
        return orderNumber != null ? orderNumber : "";
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getSalesOffice() {
        return salesOffice;
    }

    public void setSalesOffice(String salesOffice) {
        this.salesOffice = salesOffice;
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

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getBillToParty() {
        return billToParty;
    }

    public void setBillToParty(String billToParty) {
        this.billToParty = billToParty;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getHolderStatusDesc() {
        return holderStatusDesc;
    }

    public void setHolderStatusDesc(String holderStatusDesc) {
        this.holderStatusDesc = holderStatusDesc;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getTotalPage() {
        return totalPage;
    }

    /**
     * Trims before parsing, so " 12 " gives 12, while null, empty or blank text gives 0. Text that
     * is not a plain integer, such as "3.0" or "abc", makes Integer.valueOf throw
     * NumberFormatException out of this method. The Integer result is unboxed into the returned
     * int.
     */
    public int getTotalPageAsInt(){
        int total = 0;
        if (totalPage != null && totalPage.trim().length() > 0) {
            total = Integer.valueOf(totalPage.trim());
        }
        return  total;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
