package com.tellazo.whatsup.redwhatsup.salesdetails.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

/**
 * One invoice line of the sales report.
 */
public class SalesReport {

    /**
     * Every field comes from the reply's upper-case keys, and there are no setters.
     */
    @SerializedName("GROUP_CODE")
    private String grpCode;
    @SerializedName("GROUP_NAME")
    private String grpName;
    @SerializedName("BUSINESS_CODE")
    private String businessCode;
    @SerializedName("BUSINESS_NAME")
    private String businessName;
    @SerializedName("MATERIAL_GROUP")
    private String materialGrp;
    @SerializedName("MATERIAL_DESC")
    private String materialDesc;
    @SerializedName("SALES_OFFICE")
    private String salesOffice;
    @SerializedName("SALES_OFFICE_DESC")
    private String salesOffDesc;
    @SerializedName("CUSTOMER_CODE")
    private String customerCode;
    @SerializedName("CUSTOMER_NAME")
    private String customerName;
    @SerializedName("INVOICE_NO")
    private String invoiceNo;
    @SerializedName("INVOICE_DATE")
    private String invoiceDate;
    @SerializedName("MATERIAL_NO")
    private String materialNo;
    /**
     * Line number and sales stay text as received. Nothing here parses them.
     */
    @SerializedName("INVOICE_LINE_NO")
    private String invoiceLnNo;
    /**
     * Mapped from the SALES key. It is kept unparsed, so number formatting is whatever the reply
     * sends.
     */
    @SerializedName("SALES")
    private String dailySales;
    @SerializedName("TOTALPAGE")
    private String totalPage;

    public String getGrpCode() {
        return grpCode;
    }

    public String getGrpName() {
        return grpName;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getMaterialGrp() {
        return materialGrp;
    }

    public String getMaterialDesc() {
        return materialDesc;
    }

    public String getSalesOffice() {
        return salesOffice;
    }

    public String getSalesOffDesc() {
        return salesOffDesc;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public String getInvoiceLnNo() {
        return invoiceLnNo;
    }

    public String getDailySales() {
        return dailySales;
    }

    /**
     * Only the page count becomes an int, through CommonMethod.getValidInt. Each row carries its
     * own copy of it.
     */
    public int getTotalPage() {
        return CommonMethod.getValidInt(totalPage);
    }
}
