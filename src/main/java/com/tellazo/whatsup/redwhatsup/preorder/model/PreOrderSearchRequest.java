/*
 * Carries the material group, search term and paging values of a pre-order product search, all as
 * Strings with no parsing or validation.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

public class PreOrderSearchRequest {

    private String materialGroup;

    private String searchTerm;

    private String pageNo;

    private String pageSize;

    /**
     * Leaves every field null; callers then fill them through the setters.
     */
    public PreOrderSearchRequest() {
    }

    /**
     * Sets all four values in the order material group, search term, page number, page size; the
     * arguments share one type, so swapping two compiles without complaint.
     */
    public PreOrderSearchRequest(String materialGroup, String searchTerm, String pageNo, String pageSize) {
        this.materialGroup = materialGroup;
        this.searchTerm = searchTerm;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public String getMaterialGroup() {
        return materialGroup;
    }

    public void setMaterialGroup(String materialGroup) {
        this.materialGroup = materialGroup;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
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
