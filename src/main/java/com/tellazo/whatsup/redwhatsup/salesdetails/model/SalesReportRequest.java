package com.tellazo.whatsup.redwhatsup.salesdetails.model;

/**
 * Sales report parameters; RestClient sends them as a query map and SalesReportDataServiceManager
 * as a JSON body.
 */
public class SalesReportRequest {

    /**
     * No SerializedName is used, so for JSON the field names are the keys as written. Renaming a
     * field changes the request body.
     */
    private String userid;
    private String mode;
    private String type;
    private String branch;
    private String business;
    /**
     * business and businessCode are separate parameters; setting one never fills the other.
     */
    private String businessCode;
    private String group;
    private String customer;
    private String sbu;
    /**
     * Paging values are strings sent as given. Nothing here checks that they are numeric or
     * positive.
     */
    private String pageNo;
    private String pageSize;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getSbu() {
        return sbu;
    }

    public void setSbu(String sbu) {
        this.sbu = sbu;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
