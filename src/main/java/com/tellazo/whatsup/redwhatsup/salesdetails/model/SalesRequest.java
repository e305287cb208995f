/*
 * Gathers the parameters of a sales query as strings: user, sales office, an optional quarter,
 * projection date, week and mode, and paging values. Each of the three constructors fills a
 * different subset and leaves the rest null. The week is set only through its setter, and the type
 * carries no JSON key annotations.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.model;

public class SalesRequest {


    private String userId;
    private String salesOffice;
    private String quarter;
    private String projectionDate;
    private String week;
    private String mode;
    /**
     * The page size and page number are kept as strings, and no range or format check happens
     * here.
     */
    private String pageSize;
    private String pageNo;

    public SalesRequest() {
    }

    /**
     * Fills quarter and mode, leaving projectionDate and week null.
     */
    public SalesRequest(String userId, String salesOffice, String quarter, String mode, String pageSize, String pageNo) {
        this.userId = userId;
        this.salesOffice = salesOffice;
        this.quarter = quarter;
        this.mode = mode;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    /**
     * Sets only the user, office and paging values, so quarter, projectionDate, mode and week stay
     * null.
     */
    public SalesRequest(String userId, String salesOffice, String pageSize, String pageNo) {
        this.userId = userId;
        this.salesOffice = salesOffice;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    /**
     * The third argument is the projection date. Every parameter is a String, so swapping it with
     * a paging value still compiles. Quarter, mode and week stay null.
     */
    public SalesRequest(String userId, String salesOffice, String projectionDate, String pageSize, String pageNo) {
        this.userId = userId;
        this.salesOffice = salesOffice;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.projectionDate = projectionDate;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSalesOffice() {
        return salesOffice;
    }

    public void setSalesOffice(String salesOffice) {
        this.salesOffice = salesOffice;
    }

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getProjectionDate() {
        return projectionDate;
    }

    public void setProjectionDate(String projectionDate) {
        this.projectionDate = projectionDate;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
