/*
 * One row of a paged product spread reply, holding a customer's monthly sales per profit center,
 * read by Gson from upper-case keys such as "PROFITCENTER". Every value is stored as a string;
 * only the total page count also has a numeric view.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;

public class ProductSpread {
    @SerializedName("ROWNUM")
    private String rowNo;
    @SerializedName("CUSTOMERCODE")
    private String customerCode;
    @SerializedName("PROFITCENTER")
    private String profitCenter;
    @SerializedName("MONTHLYSALES")
    private String monthlySales;
    @SerializedName("PROFITCENTERDETAIL")
    private String profitCenterDetail;
    /**
     * The page number stays text and has no parsing helper, unlike the total page count.
     */
    @SerializedName("PAGE")
    private String pageNo;
    @SerializedName("TOTALPAGE")
    private String totalPages;

    public String getRowNo() {
        return rowNo;
    }

    public void setRowNo(String rowNo) {
        this.rowNo = rowNo;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getProfitCenter() {
        return profitCenter;
    }

    public void setProfitCenter(String profitCenter) {
        this.profitCenter = profitCenter;
    }

    public String getMonthlySales() {
        return monthlySales;
    }

    public void setMonthlySales(String monthlySales) {
        this.monthlySales = monthlySales;
    }

    public String getProfitCenterDetail() {
        return profitCenterDetail;
    }

    public void setProfitCenterDetail(String profitCenterDetail) {
        this.profitCenterDetail = profitCenterDetail;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Null or blank text gives 0; otherwise the trimmed text is parsed, so " 12 " gives 12. Text
     * that is not a plain integer, such as "3.5", throws NumberFormatException.
     */
    public int getTotalPages() {
        return (totalPages != null && totalPages.trim().length() > 0) ? Integer.valueOf(totalPages.trim()) : 0;
    }

    /**
     * Returns the raw stored text, which may be null or padded, for callers that need it
     * untouched.
     */
    public String getTotalPagesStr() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }
}
