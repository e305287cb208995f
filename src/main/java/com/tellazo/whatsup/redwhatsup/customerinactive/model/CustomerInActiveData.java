package com.tellazo.whatsup.redwhatsup.customerinactive.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

/**
 * One inactive customer: code, name, branch and city, with the date and amount of the last sale.
 */
public class CustomerInActiveData {

    @SerializedName("CUSTOMERCODE")
    private String customerCode;
    @SerializedName("CUSTOMERNAME")
    private String customerName;
    @SerializedName("SALESOFFICE")
    private String salesOffice;
    @SerializedName("CITY")
    private String city;
    @SerializedName("LAST_SALES_DATE")
    private String lastSalesDate;
    /**
     * The date and amount stay as the server's text. Nothing here parses them.
     */
    @SerializedName("LAST_SALES_AMOUNT")
    private String lastSalesAmount;
    /**
     * This is page-count text that each row carries. Read it through getTotalPageAsInt rather than
     * as a string.
     */
    @SerializedName("TOTALPAGE")
    private String totalPage;

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getSalesOffice() {
        return salesOffice;
    }

    public String getCity() {
        return city;
    }

    public String getLastSalesDate() {
        return lastSalesDate;
    }

    public String getLastSalesAmount() {
        return lastSalesAmount;
    }

    /**
     * Blank or null gives 0.
     */
    public int getTotalPageAsInt() {
        return CommonMethod.getValidInt(totalPage);
    }
}
