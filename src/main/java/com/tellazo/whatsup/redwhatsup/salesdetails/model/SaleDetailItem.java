/*
 * Holds one sales detail row for a sales office and material group, keeping every value as the
 * string Gson read. Only the total page count is converted, when read. Its keys match
 * QuarterlySalesItem, but unlike that class it does not implement Serializable.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

public class SaleDetailItem {

    @SerializedName("SALES_OFFICE")
    private String salesOffice;
    @SerializedName("SALES_OFFICE_DESC")
    private String salesOfficeDesc;
    @SerializedName("MATERIAL_GROUP")
    private String materialGroup;
    @SerializedName("MATERIAL_GROUP_DESC")
    private String materialGroupDesc;
    /**
     * The "SALES" key lands in salesAmt and comes back unparsed, so numeric handling belongs to
     * the caller.
     */
    @SerializedName("SALES")
    private String salesAmt;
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

    public String getSalesAmt() {
        return salesAmt;
    }

    public void setSalesAmt(String salesAmt) {
        this.salesAmt = salesAmt;
    }

    /**
     * The page is returned as the raw string, whereas getTotalPage returns an int.
     */
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * The raw TOTALPAGE string stays stored as received and passes through
     * CommonMethod.getValidInt on each read.
     */
    public int getTotalPage() {
        return CommonMethod.getValidInt(totalPage);
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

}
