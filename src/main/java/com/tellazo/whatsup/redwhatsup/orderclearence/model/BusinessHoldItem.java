/*
 * Holds one row of a business hold list, parsed by Gson from the keys in its SerializedName
 * annotations. Unlike the branch row, it is line-level: it carries a line number, material,
 * quantity, prices, cost and margin alongside the order and customer data. All values stay as the
 * strings received. The only getters with logic are getOrderNumber, which never returns null, and
 * getTotalPageAsInt, which parses the page count.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessHoldItem implements Serializable{
    /**
     * Every field is a String, including quantity, prices, average cost and margin, so no number
     * is parsed or checked here. A caller doing arithmetic must parse the value itself and handle
     * nulls.
     */
    @SerializedName("ROWNUM")
    private String rowNum;
    @SerializedName("ORDERNUMBER")
    private String orderNumber;
    @SerializedName("LINENUMBER")
    private String lineNumber;
    @SerializedName("MATERIALGROUP")
    private String materialGroup;
    @SerializedName("ORDERTYPE")
    private String orderType;
    @SerializedName("CUSTOMERCODE")
    private String customerCode;
    /**
     * CUSTOMERNAME and ENDCUSTOMERNAME fill two separate fields; one does not default to the
     * other.
     */
    @SerializedName("CUSTOMERNAME")
    private String customerName;
    @SerializedName("ORDERDATE")
    private String orderDate;
    @SerializedName("MATERIALCODE")
    private String materialCode;
    @SerializedName("MATERIALDESCRIPTION")
    private String materialDesc;
    /**
     * The ORDEREDQTY key fills a field called orderQty; any rename must keep the annotation value
     * unchanged, or Gson will leave the field null.
     */
    @SerializedName("ORDEREDQTY")
    private String orderQty;
    @SerializedName("CURRENCY")
    private String currency;
    @SerializedName("ORDERVALUE")
    private String orderValue;
    /**
     * Three prices come from separate keys (SYSTEMCALCULATEDPRICE, REQPRICE and ORCPRICE) and are
     * stored side by side. No relation between them is enforced here.
     */
    @SerializedName("SYSTEMCALCULATEDPRICE")
    private String systemCalculatedPrice;
    @SerializedName("REQPRICE")
    private String reqPrice;
    @SerializedName("ORCPRICE")
    private String orcPrice;
    @SerializedName("AVGCOST")
    private String avgCost;
    @SerializedName("MARGIN")
    private String margin;
    /**
     * Payment terms arrive twice, once for the material group and once for the order. They are
     * kept in two fields and never merged.
     */
    @SerializedName("PAYMENTTERMS_IN_MATERIALGROUP")
    private String paymentTermsMatGrp;
    @SerializedName("PAYMENTTERMS_IN_ORDER")
    private String paymentTermsOrd;
    @SerializedName("PLANT")
    private String plant;
    @SerializedName("INCOTERMS")
    private String incoterms;
    @SerializedName("VENDOR_REFERENCE_NUMBER")
    private String vendorRefNo;
    @SerializedName("ENDCUSTOMERNAME")
    private String endCustomerName;
    /**
     * Read from HOLD_STATUS_DESCRIPTION, with underscores, unlike the branch row's
     * HOLDSTATUSDESCRIPTION key. The getter returns null when the key is missing.
     */
    @SerializedName("HOLD_STATUS_DESCRIPTION")
    private String holdStatusDesc;
    @SerializedName("SALESOFFICE")
    private String salesOffice;
    /**
     * PAGE and TOTALPAGE are repeated on every row as text; getTotalPageAsInt gives the total as a
     * number.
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
     * A missing or null order number comes back as "", so the result can go straight into string
     * operations or display.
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

    public String getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(String orderQty) {
        this.orderQty = orderQty;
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

    public String getSystemCalculatedPrice() {
        return systemCalculatedPrice;
    }

    public void setSystemCalculatedPrice(String systemCalculatedPrice) {
        this.systemCalculatedPrice = systemCalculatedPrice;
    }

    public String getReqPrice() {
        return reqPrice;
    }

    public void setReqPrice(String reqPrice) {
        this.reqPrice = reqPrice;
    }

    public String getOrcPrice() {
        return orcPrice;
    }

    public void setOrcPrice(String orcPrice) {
        this.orcPrice = orcPrice;
    }

    public String getAvgCost() {
        return avgCost;
    }

    public void setAvgCost(String avgCost) {
        this.avgCost = avgCost;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String margin) {
        this.margin = margin;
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

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public String getIncoterms() {
        return incoterms;
    }

    public void setIncoterms(String incoterms) {
        this.incoterms = incoterms;
    }

    public String getVendorRefNo() {
        return vendorRefNo;
    }

    public void setVendorRefNo(String vendorRefNo) {
        this.vendorRefNo = vendorRefNo;
    }

    public String getEndCustomerName() {
        return endCustomerName;
    }

    public void setEndCustomerName(String endCustomerName) {
        this.endCustomerName = endCustomerName;
    }

    public String getHoldStatusDesc() {
        return holdStatusDesc;
    }

    public void setHoldStatusDesc(String holdStatusDesc) {
        this.holdStatusDesc = holdStatusDesc;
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
     * Parses the same way as the other hold rows. Trimmed text such as "7 " gives 7, and null or
     * blank gives 0. Anything Integer.valueOf cannot parse, such as "7.5", throws
     * NumberFormatException to the caller.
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
