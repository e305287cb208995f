/*
 * Represents one SBU row of a paged sales report, read by Gson from the JSON keys named in its
 * annotations, with every value kept as the string received. Its totals are returned unchanged,
 * possibly null, and only the page count has a numeric accessor.
 */
package com.tellazo.whatsup.redwhatsup.salesreport.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SBUDetails implements Serializable {

    @SerializedName("RecordNo")
    private String recordNo;

    @SerializedName("Page")
    private String page;

    @SerializedName("TotalPage")
    private String totalPage;

    /**
     * The SBUCode and SBUName keys must match the JSON exactly, including case, for Gson to fill
     * these fields.
     */
    @SerializedName("SBUCode")
    private String sbuCode;

    @SerializedName("SBUName")
    private String sbuName;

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
     * Returns 0 for a null or blank total; otherwise parses the trimmed text, so "10" gives 10 and
     * "ten" throws NumberFormatException.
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

    public String getSbuCode() {
        return sbuCode;
    }

    public void setSbuCode(String sbuCode) {
        this.sbuCode = sbuCode;
    }

    public String getSbuName() {
        return sbuName;
    }

    public void setSbuName(String sbuName) {
        this.sbuName = sbuName;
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
