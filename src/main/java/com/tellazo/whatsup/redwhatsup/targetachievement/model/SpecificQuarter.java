/*
 * One row of per-quarter results for a sales office and material group. Gson binds it from
 * upper-case JSON keys, and every value is kept as a string. Each row also carries paging fields
 * (page number, total pages and row number), so the page count is read from the rows themselves.
 * The adapter displays the description and amount strings directly and uses the float getters to
 * size its chart slices.
 */
package com.tellazo.whatsup.redwhatsup.targetachievement.model;

import com.google.gson.annotations.SerializedName;

public class SpecificQuarter {
    /**
     * The paging values are repeated on every row rather than sent once for the whole response.
     */
    @SerializedName("PAGE")
    private String pageNo;
    @SerializedName("TOTALPAGE")
    private String totalPages;
    @SerializedName("ROWNUM")
    private String rowNo;
    @SerializedName("QUARTER")
    private String quarter;
    @SerializedName("FYEAR")
    private String financialYear;
    @SerializedName("SALES_OFFICE")
    private String salesOffice;
    @SerializedName("SALES_OFFICE_DESC")
    private String salesOfficeDesc;
    @SerializedName("MATERIAL_GROUP")
    private String materialGroup;
    @SerializedName("MATERIAL_GROUP_DESC")
    private String materialGroupDesc;
    @SerializedName("TARGET")
    private String target;
    @SerializedName("ACHIEVED")
    private String achieved;
    @SerializedName("ACHIEVEDPER")
    private String achievedPercent;

    public String getRowNo() {
        return rowNo;
    }

    public void setRowNo(String rowNo) {
        this.rowNo = rowNo;
    }

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public String getSalesOffice() {
        return salesOffice;
    }

    public void setSalesOffice(String salesOffice) {
        this.salesOffice = salesOffice;
    }

    public String getSalesOfficeDesc() {
        return salesOfficeDesc;
    }

    public void setSalesOfficeDesc(String salesOfficeDesc) {
        this.salesOfficeDesc = salesOfficeDesc;
    }

    public String getMaterialGroup() {
        return materialGroup;
    }

    public void setMaterialGroup(String materialGroup) {
        this.materialGroup = materialGroup;
    }

    public String getMaterialGroupDesc() {
        return materialGroupDesc;
    }

    public void setMaterialGroupDesc(String materialGroupDesc) {
        this.materialGroupDesc = materialGroupDesc;
    }

    public String getTarget() {
        return target;
    }
    /**
     * Null or blank gives 0.0f; with target 0 and achieved 40, the adapter's remainder slice
     * clamps to 0 and the ring is entirely the achieved colour.
     */
    public float getTargetAsFloat() {
        float tgt = 0.0f;
        if(target !=null && target.trim().length()>0){
            tgt = Float.parseFloat(target);
        }
        return tgt;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getAchieved() {
        return achieved;
    }
    /**
     * Same rule as the target: a missing achieved value with target 100 gives chart slices of 0
     * and 100.
     */
    public float getAchievedAsFloat() {
        float achvd = 0.0f;
        if(achieved !=null && achieved.trim().length()>0){
            achvd = Float.parseFloat(achieved);
        }
        return achvd;
    }

    public void setAchieved(String achieved) {
        this.achieved = achieved;
    }

    /**
     * Stays a raw string; the adapter only appends "%" for the chart centre, so no parsing happens
     * here.
     */
    public String getAchievedPercent() {
        return achievedPercent;
    }

    public void setAchievedPercent(String achievedPercent) {
        this.achievedPercent = achievedPercent;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getTotalPages() {
        return totalPages;
    }

    /**
     * Integer.parseInt does not skip whitespace, so the trim is needed: " 5 " gives 5. "5.0" or
     * other non-integer text throws NumberFormatException, and null or blank gives 0.
     */
    public int getTotalPageAsInt() {
        int tatalPages = 0;
        if(totalPages !=null && totalPages.trim().length()>0){
            tatalPages = Integer.parseInt(totalPages.trim());
        }
        return tatalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }
}
