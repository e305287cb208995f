/*
 * Describes one sales-office row of a paged sales report as Gson maps it from JSON, every value,
 * totals and paging alike, stored as a string. The getters return whatever was parsed, including
 * null for a missing key, and getTotalPageInt is the only numeric conversion.
 */
package com.tellazo.whatsup.redwhatsup.salesreport.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SalesOfficeDetails implements Serializable {

    @SerializedName("RecordNo")
    private String recordNo;

    @SerializedName("Page")
    private String page;

    @SerializedName("TotalPage")
    private String totalPage;

    @SerializedName("SalesOfficeCode")
    private String salesOfficeCode;

    @SerializedName("SalesOfficeName")
    private String salesOfficeName;

    /**
     * TotalSales and TotalCredit stay strings, so sums or comparisons need parsing by the caller;
     * a missing key leaves them null.
     */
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
     * A null or whitespace-only page count yields 0; anything else is trimmed and parsed with
     * Integer.valueOf, so " 3" gives 3 while "3.5" throws NumberFormatException.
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

    public String getSalesOfficeCode() {
        return salesOfficeCode;
    }

    public void setSalesOfficeCode(String salesOfficeCode) {
        this.salesOfficeCode = salesOfficeCode;
    }

    public String getSalesOfficeName() {
        return salesOfficeName;
    }

    public void setSalesOfficeName(String salesOfficeName) {
        this.salesOfficeName = salesOfficeName;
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
