package com.tellazo.whatsup.redwhatsup.threesixty.model;

/**
 * Paging parameters of the cover and bounced cheque lists.
 */
public class ChequeRequest {

    private String customeCode;
    private String pageSize;
    private String pageNo;

    /**
     * Argument order is code, page size, then page number. All three are strings, so swapping two
     * still compiles.
     */
    public ChequeRequest(String customeCode, String pageSize, String pageNo) {
        this.customeCode = customeCode;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    public String getCustomeCode() {
        return customeCode;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPageNo() {
        return pageNo;
    }
}
