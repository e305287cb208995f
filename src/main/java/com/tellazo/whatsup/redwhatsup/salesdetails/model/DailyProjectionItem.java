/*
 * Holds one row of a daily projection reply as Gson fills it from JSON. Every value, numbers
 * included, is kept as the raw string received, and only the total page count is converted, when
 * it is read.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

public class DailyProjectionItem {
    @SerializedName("SALESOFFICE")
    private String salesOffice;
    @SerializedName("SALESOFFICEDESC")
    private String salesOfficeDesc;
    @SerializedName("MATERIALGROUP")
    private String materialGroup;
    @SerializedName("MATERIALGROUPDESC")
    private String materialGroupDesc;
    /**
     * The projection, sales and achieved percentage values come back exactly as received, so any
     * parsing or formatting falls to the caller.
     */
    @SerializedName("PROJECTION")
    private String projection;
    @SerializedName("SALES")
    private String sales;
    @SerializedName("ACHIEVEDPERC")
    private String achievedPercent;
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

    public String getProjection() {
        return projection;
    }

    public void setProjection(String projection) {
        this.projection = projection;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getAchievedPercent() {
        return achievedPercent;
    }

    public void setAchievedPercent(String achievedPercent) {
        this.achievedPercent = achievedPercent;
    }

    /**
     * The current page comes back as the raw string, while the total page count below comes back
     * as an int.
     */
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * The TOTALPAGE string is stored untouched and passed through CommonMethod.getValidInt on each
     * call. To compare it with the current page, a caller must convert getPage itself.
     */
    public int getTotalPage() {
        return CommonMethod.getValidInt(totalPage);
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
