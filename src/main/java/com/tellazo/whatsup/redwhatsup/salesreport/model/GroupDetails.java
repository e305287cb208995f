/*
 * Models one group row of a paged sales report as Gson reads it from JSON, with all values held as
 * strings. Its totals getters substitute "0.0" for a missing or blank value, so display code can
 * show a number without a null check, while getTotalPageInt parses the page count. The class does
 * not implement Serializable.
 */
package com.tellazo.whatsup.redwhatsup.salesreport.model;

import com.google.gson.annotations.SerializedName;

public class GroupDetails {
    @SerializedName("RecordNo")
    private String recordNo;

    @SerializedName("Page")
    private String page;

    @SerializedName("TotalPage")
    private String totalPage;

    @SerializedName("GroupCode")
    private String groupCode;

    @SerializedName("GroupName")
    private String groupName;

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
     * Null or blank gives 0; otherwise the trimmed text is parsed, so "7" gives 7, and non-integer
     * text throws NumberFormatException.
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

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTotalSales() {
        // Only null or whitespace-only text is replaced; any other value, even a non-numeric one,
        // is returned as stored and untrimmed.
        if (totalSales != null && totalSales.trim().length() > 0){
            return totalSales;
        }else {
            return "0.0";
        }
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    public String getTotalCredit() {
        if (totalCredit != null && totalCredit.trim().length() > 0){
            return totalCredit;
        }else {
            return "0.0";
        }
    }

    public void setTotalCredit(String totalCredit) {
        this.totalCredit = totalCredit;
    }
}
