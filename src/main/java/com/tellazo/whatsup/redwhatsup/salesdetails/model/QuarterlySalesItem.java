/*
 * Holds one quarterly sales row for a sales office and material group as Gson reads it. All values
 * are strings, and only the total page count is converted when read. Its JSON keys and fields
 * match SaleDetailItem exactly, but the two are separate types and only this one implements
 * Serializable.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

import java.io.Serializable;

public class QuarterlySalesItem implements Serializable{

    @SerializedName("SALES_OFFICE")
    private String salesOffice;
    @SerializedName("SALES_OFFICE_DESC")
    private String salesOfficeDesc;
    @SerializedName("MATERIAL_GROUP")
    private String materialGroup;
    @SerializedName("MATERIAL_GROUP_DESC")
    private String materialGroupDesc;
    /**
     * The "SALES" key is stored as salesAmt, and its getter returns it unparsed, so any number
     * formatting or arithmetic falls to the caller.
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
     * The page stays a string while getTotalPage returns an int through CommonMethod.getValidInt,
     * so comparing the two needs a conversion on the caller's side.
     */
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * The stored TOTALPAGE string is kept as received and converted again on every call.
     */
    public int getTotalPage() {
        return CommonMethod.getValidInt(totalPage);
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

}
