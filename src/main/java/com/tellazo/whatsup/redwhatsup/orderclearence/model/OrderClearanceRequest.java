package com.tellazo.whatsup.redwhatsup.orderclearence.model;

import com.tellazo.whatsup.common.activity.BaseActivity;

/**
 * Hold enquiry parameters sent as a query map. A search sets either the order number or the dates,
 * so the others default to ""; a null query value is refused.
 */
public class OrderClearanceRequest {

    /**
     * type has no default and stays null until setType is called.
     */
    private BaseActivity.ORD_CLR_FLAGS type;
    /**
     * The "" defaults keep every query value non-null. Calling a setter with null undoes that and
     * the request is refused.
     */
    private String userId = "";
    private String orderNo = "";
    private String fromDate = "";
    private String toDate = "";
    /**
     * Paging values are sent as text, for example "10" rows on page "1".
     */
    private String pageSize = "";
    private String pageNo = "";

    public BaseActivity.ORD_CLR_FLAGS getType() {
        return type;
    }

    public void setType(BaseActivity.ORD_CLR_FLAGS type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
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
}
