/*
 * Carries one customer row of a paged sales report, filled by Gson from the JSON keys named in
 * each annotation, with every value, page counts and totals included, left as a string. Only
 * getTotalPageInt converts anything, so callers that need numbers for the totals must parse them
 * themselves.
 */
package com.tellazo.whatsup.redwhatsup.salesreport.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerDetails implements Serializable {

    @SerializedName("RecordNo")
    private String recordNo;

    @SerializedName("Page")
    private String page;

    @SerializedName("TotalPage")
    private String totalPage;

    @SerializedName("CustomerCode")
    private String customerCode;

    @SerializedName("CustomerName")
    private String customerName;

    @SerializedName("TotalSales")
    private String totalSales;

    @SerializedName("TotalCredit")
    private String totalCredit;


    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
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
     * Treats null or whitespace-only text as 0 pages; other text is trimmed and parsed, so "12"
     * gives 12 and a non-integer such as "1,2" throws NumberFormatException.
     */
    public int getTotalPageInt() {
        int tmpTotalPage = 0;
        if (totalPage != null && totalPage.trim().length() > 0) {
            tmpTotalPage = Integer.valueOf(totalPage.trim());
        }
        return tmpTotalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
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

    public String getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    public String getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(String totalCredit) {
        this.totalCredit = totalCredit;
    }
}
