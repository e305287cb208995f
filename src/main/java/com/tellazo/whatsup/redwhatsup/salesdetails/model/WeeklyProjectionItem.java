/*
 * Holds one projection row for a sales office and material group, tagged with a month and year.
 * Each row has month-level target, sales and achieved percentage, plus sales, achieved percentage
 * and target for each of five weeks. The getters for target, sales, achieved percentage and page
 * pass the stored string through CommonMethod helpers, while weekly values, labels, month and year
 * come back exactly as received. Setters store raw values, so a value read back may differ from
 * the one set.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

/**
 * The description fields here are filled from "SALESOFFICEDESCRIPTION" and
 * "MATERIALGROUPDESCRIPTION", not the shorter "...DESC" keys that DailyProjectionItem uses for the
 * same field names.
 */
public class WeeklyProjectionItem {
    @SerializedName("SALESOFFICE")
    private String salesOffice;
    @SerializedName("SALESOFFICEDESCRIPTION")
    private String salesOfficeDesc;
    @SerializedName("MATERIALGROUP")
    private String materialGroup;
    @SerializedName("MATERIALGROUPDESCRIPTION")
    private String materialGroupDesc;
    /**
     * The projection field is filled from the "TARGET_TOTAL" key, so it holds the total target
     * rather than a key named PROJECTION.
     */
    @SerializedName("TARGET_TOTAL")
    private String projection;
    @SerializedName("TOTALPAGE")
    private String totalPage;
    @SerializedName("PAGE")
    private String page;
    /**
     * Sales comes from the "MONTHTOSALES" key, unlike the "SALES" key of the other row types.
     */
    @SerializedName("MONTHTOSALES")
    private String sales;
    @SerializedName("ACHIEVEDPERC")
    private String achievedPercent;

    /**
     * Each of the five weeks has three keys (sales, achieved percentage and target), each kept as
     * a raw string. When a reply omits later weeks, Gson leaves those fields null.
     */
    @SerializedName("WEEK1_SALES")
    private String week1Sales;
    @SerializedName("WEEK1_ACHVPER")
    private String week1Percent;
    @SerializedName("WEEK1_TAR")
    private String week1Target;
    @SerializedName("WEEK2_SALES")
    private String week2Sales;
    @SerializedName("WEEK2_ACHVPER")
    private String week2Percent;
    @SerializedName("WEEK2_TAR")
    private String week2Target;
    @SerializedName("WEEK3_SALES")
    private String week3Sales;
    @SerializedName("WEEK3_ACHVPER")
    private String week3Percent;
    @SerializedName("WEEK3_TAR")
    private String week3Target;
    @SerializedName("WEEK4_SALES")
    private String week4Sales;
    @SerializedName("WEEK4_ACHVPER")
    private String week4Percent;
    @SerializedName("WEEK4_TAR")
    private String week4Target;
    @SerializedName("WEEK5_SALES")
    private String week5Sales;
    @SerializedName("WEEK5_ACHVPER")
    private String week5Percent;
    @SerializedName("WEEK5_TAR")
    private String week5Target;
    /**
     * Month and year are returned as received, and nothing here parses or combines them.
     */
    @SerializedName("MONTH")
    private String month;
    @SerializedName("YEAR")
    private String year;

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

    /**
     * The total target goes through CommonMethod.getValidDoubleString on every read, so callers
     * get that helper's output rather than the stored string. The weekly targets get no such
     * treatment.
     */
    public String getProjection() {
        return CommonMethod.getValidDoubleString(projection);
    }

    public void setProjection(String projection) {
        this.projection = projection;
    }

    /**
     * Sales uses the same helper, so calling setSales and then getSales can return text different
     * from what was set.
     */
    public String getSales() {
        return CommonMethod.getValidDoubleString(sales);
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    /**
     * The month-level achieved percentage is normalized the same way, while the weekly percentage
     * getters below return raw values, so a screen showing both sees two treatments.
     */
    public String getAchievedPercent() {
        return CommonMethod.getValidDoubleString(achievedPercent);
    }

    public void setAchievedPercent(String achievedPercent) {
        this.achievedPercent = achievedPercent;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Returns the stored value unchanged. None of the weekly getters apply a CommonMethod helper,
     * so their formatting falls to the caller.
     */
    public String getWeek1Sales() {
        return week1Sales;
    }

    public void setWeek1Sales(String week1Sales) {
        this.week1Sales = week1Sales;
    }

    public String getWeek1Target() {
        return week1Target;
    }

    public void setWeek1Target(String week1Target) {
        this.week1Target = week1Target;
    }

    public String getWeek1Percent() {
        return week1Percent;
    }

    public void setWeek1Percent(String week1Percent) {
        this.week1Percent = week1Percent;
    }

    public String getWeek2Sales() {
        return week2Sales;
    }

    public void setWeek2Sales(String week2Sales) {
        this.week2Sales = week2Sales;
    }

    public String getWeek2Target() {
        return week2Target;
    }

    public void setWeek2Target(String week2Target) {
        this.week2Target = week2Target;
    }

    public String getWeek2Percent() {
        return week2Percent;
    }

    public void setWeek2Percent(String week2Percent) {
        this.week2Percent = week2Percent;
    }

    public String getWeek3Sales() {
        return week3Sales;
    }

    public void setWeek3Sales(String week3Sales) {
        this.week3Sales = week3Sales;
    }

    public String getWeek3Target() {
        return week3Target;
    }

    public void setWeek3Target(String week3Target) {
        this.week3Target = week3Target;
    }

    public String getWeek3Percent() {
        return week3Percent;
    }

    public void setWeek3Percent(String week3Percent) {
        this.week3Percent = week3Percent;
    }

    public String getWeek4Sales() {
        return week4Sales;
    }

    public void setWeek4Sales(String week4Sales) {
        this.week4Sales = week4Sales;
    }

    public String getWeek4Target() {
        return week4Target;
    }

    public void setWeek4Target(String week4Target) {
        this.week4Target = week4Target;
    }

    public String getWeek4Percent() {
        return week4Percent;
    }

    public void setWeek4Percent(String week4Percent) {
        this.week4Percent = week4Percent;
    }

    public String getWeek5Sales() {
        return week5Sales;
    }

    public void setWeek5Sales(String week5Sales) {
        this.week5Sales = week5Sales;
    }

    public String getWeek5Target() {
        return week5Target;
    }

    public void setWeek5Target(String week5Target) {
        this.week5Target = week5Target;
    }

    public String getWeek5Percent() {
        return week5Percent;
    }

    public void setWeek5Percent(String week5Percent) {
        this.week5Percent = week5Percent;
    }

    /**
     * The page number passes through CommonMethod.getValidIntString and is returned as a String,
     * whereas getTotalPage returns an int through getValidInt.
     */
    public String getPage() {
        return CommonMethod.getValidIntString(page);
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * The stored TOTALPAGE string is kept as received and converted again on each call.
     */
    public int getTotalPage() {
        return CommonMethod.getValidInt(totalPage);
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
