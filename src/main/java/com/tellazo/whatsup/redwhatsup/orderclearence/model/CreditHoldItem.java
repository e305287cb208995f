/*
 * Holds one row of a credit hold list, read by Gson from the keys in its SerializedName
 * annotations. Besides the order, line, material and customer data it shares with the other hold
 * rows, it holds credit limit, credit exposure and exceed-limit values as text. Its fields are
 * public, so they can be read or written directly as well as through the accessors. Direct reads
 * skip the null-to-empty defaults in getOrderNumber and getHoldStatusDesc.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreditHoldItem implements Serializable {
    /**
     * Named rownum, with accessors getRownum and setRownum rather than the getRowNum used by the
     * other rows. Code that handles all row types must call the matching name.
     */
    @SerializedName("ROWNUM")
    public String rownum;
    @SerializedName("ORDERNUMBER")
    public String orderNumber;
    @SerializedName("LINENUMBER")
    public String lineNumber;
    @SerializedName("MATERIALGROUP")
    public String materialGroup;
    @SerializedName("ORDERTYPE")
    public String orderType;
    @SerializedName("ORDEREDQTY")
    public String orderQty;
    @SerializedName("CUSTOMERCODE")
    public String customerCode;
    @SerializedName("CUSTOMERNAME")
    public String customerName;
    @SerializedName("ORDERDATE")
    public String orderDate;
    @SerializedName("MATERIALCODE")
    public String materialCode;
    @SerializedName("MATERIALDESCRIPTION")
    public String materialDesc;
    @SerializedName("BILLTOPARTY")
    public String billToParty;
    @SerializedName("SHIPTOPARTY")
    public String shipToParty;
    @SerializedName("PAYMENTTERMS_IN_MATERIALGROUP")
    public String paymentTermsMatGrp;
    @SerializedName("PAYMENTTERMS_IN_ORDER")
    public String paymentTermsOrd;
    /**
     * The CREDITLIMIT, CREDITEXPOSURE and EXCEEDLIMIT values are stored exactly as received.
     * Nothing here compares them or computes one from the others.
     */
    @SerializedName("CREDITLIMIT")
    public String creditLimit;
    @SerializedName("CREDITEXPOSURE")
    public String creditExposure;
    @SerializedName("EXCEEDLIMIT")
    public String exceedLimit;
    @SerializedName("ORDERVALUE")
    public String orderValue;
    @SerializedName("SALESOFFICE")
    public String salesOffice;
    @SerializedName("PAGE")
    public String page;
    @SerializedName("TOTALPAGE")
    public String totalPage;
    /**
     * Despite the field name, the value comes from the ORDERREASON key, so getHoldStatusDesc
     * returns that text, or "" when the key is absent.
     */
    @SerializedName("ORDERREASON")
    public String holdStatusDesc;

    public String getRownum() {
        return rownum;
    }

    public void setRownum(String rownum) {
        this.rownum = rownum;
    }

    /**
     * Returns "" for a missing order number, while reading the public field directly still yields
     * null.
     */
    public String getOrderNumber() {
        return orderNumber != null ? orderNumber : "";
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getMaterialGroup() {
        return materialGroup;
    }

    public void setMaterialGroup(String materialGroup) {
        this.materialGroup = materialGroup;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(String orderQty) {
        this.orderQty = orderQty;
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

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public String getMaterialDesc() {
        return materialDesc;
    }

    public void setMaterialDesc(String materialDesc) {
        this.materialDesc = materialDesc;
    }

    public String getBillToParty() {
        return billToParty;
    }

    public void setBillToParty(String billToParty) {
        this.billToParty = billToParty;
    }

    public String getShipToParty() {
        return shipToParty;
    }

    public void setShipToParty(String shipToParty) {
        this.shipToParty = shipToParty;
    }

    public String getPaymentTermsMatGrp() {
        return paymentTermsMatGrp;
    }

    public void setPaymentTermsMatGrp(String paymentTermsMatGrp) {
        this.paymentTermsMatGrp = paymentTermsMatGrp;
    }

    public String getPaymentTermsOrd() {
        return paymentTermsOrd;
    }

    public void setPaymentTermsOrd(String paymentTermsOrd) {
        this.paymentTermsOrd = paymentTermsOrd;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getCreditExposure() {
        return creditExposure;
    }

    public void setCreditExposure(String creditExposure) {
        this.creditExposure = creditExposure;
    }

    public String getExceedLimit() {
        return exceedLimit;
    }

    public void setExceedLimit(String exceedLimit) {
        this.exceedLimit = exceedLimit;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public String getSalesOffice() {
        return salesOffice;
    }

    public void setSalesOffice(String salesOffice) {
        this.salesOffice = salesOffice;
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
     * Trims and parses the page count, so " 4" gives 4, and null or blank gives 0. Non-integer
     * text makes Integer.valueOf throw NumberFormatException.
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

    /**
     * Like getOrderNumber, substitutes "" for null so display code can use it unchecked. Every
     * other getter here can return null.
     */
    public String getHoldStatusDesc() {
        return holdStatusDesc != null ? holdStatusDesc : "";
    }

    public void setHoldStatusDesc(String holdStatusDesc) {
        this.holdStatusDesc = holdStatusDesc;
    }
}
