/*
 * Holds one business row of a paged report as Gson maps it from JSON, keeping every value, counts
 * included, as the raw string it arrived as. Each field carries the JSON key it reads, so renaming
 * a Java field is harmless but changing an annotation breaks parsing; getTotalPageInt is the one
 * place a string is turned into a number.
 */
package com.tellazo.whatsup.redwhatsup.salesreport.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessDetails implements Serializable {

    @SerializedName("RecordNo")
    private String recordNo;

    @SerializedName("Page")
    private String page;

    @SerializedName("TotalPage")
    private String totalPage;

    @SerializedName("BusinessCode")
    private String businessCode;

    @SerializedName("BusinessName")
    private String businessName;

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
     * Returns 0 when the total is null or blank; otherwise it trims and parses the text, so " 4 "
     * gives 4, while text such as "4.0" makes Integer.valueOf throw NumberFormatException.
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

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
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
