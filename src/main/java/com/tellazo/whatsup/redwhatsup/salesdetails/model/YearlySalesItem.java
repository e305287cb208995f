/*
 * Holds one yearly sales row for a sales office and material group, with "ANNUAL_SALES" and
 * "PANNUAL_SALES" amounts and a growth value, all as strings received. Only the total page count
 * is converted, when read. The growth value is read from the JSON, not computed from the two
 * amounts.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

public class YearlySalesItem {
    @SerializedName("SALESOFFICE")
    private String salesOffice;
    @SerializedName("SALESOFFICEDESC")
    private String salesOfficeDesc;
    @SerializedName("MATERIALGROUP")
    private String materialGroup;
    @SerializedName("MATERIALGROUPDESC")
    private String materialGroupDesc;
    /**
     * Filled from the "ANNUAL_SALES" key and returned unparsed, so totals or comparisons need the
     * caller to convert it.
     */
    @SerializedName("ANNUAL_SALES")
    private String annualSalesAmt;
    /**
     * Filled from the "PANNUAL_SALES" key and returned unparsed, like the annual amount above.
     */
    @SerializedName("PANNUAL_SALES")
    private String panAnnualSalesAmt;
    @SerializedName("GROWTH")
    private String growth;
    @SerializedName("TOTALPAGE")
    private String totalPage;
    @SerializedName("PAGE")
    private String page;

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

    public String getAnnualSalesAmt() {
        return annualSalesAmt;
    }

    public void setAnnualSalesAmt(String annualSalesAmt) {
        this.annualSalesAmt = annualSalesAmt;
    }

    public String getPanAnnualSalesAmt() {
        return panAnnualSalesAmt;
    }

    public void setPanAnnualSalesAmt(String panAnnualSalesAmt) {
        this.panAnnualSalesAmt = panAnnualSalesAmt;
    }

    /**
     * Returns the "GROWTH" string as received, and nothing here checks it against the two sales
     * amounts.
     */
    public String getGrowth() {
        return growth;
    }

    public void setGrowth(String growth) {
        this.growth = growth;
    }

    /**
     * The page comes back as the raw string, unlike the total page count, which comes back as an
     * int.
     */
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Passes the stored string through CommonMethod.getValidInt on each call. The field itself
     * keeps the text as received.
     */
    public int getTotalPage() {return CommonMethod.getValidInt(totalPage);}

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
