package com.tellazo.whatsup.redwhatsup.orderclearence.model;

/**
 * Order release parameters; OrderReleaseServiceManager puts them in the request body.
 */
public class OrderReleaseRequest {

    /**
     * All fields are fixed at construction; there are no setters.
     */
    private String orderNo;
    private String userId;
    private String reason;
    private String holdType;
    private String approvalStatus;

    /**
     * All five arguments are Strings, so swapping two of them still compiles. Keep the order
     * orderNo, userId, reason, holdType, approvalStatus.
     */
    public OrderReleaseRequest(String orderNo, String userId, String reason, String holdType, String approvalStatus) {
        this.orderNo = orderNo;
        this.userId = userId;
        this.reason = reason;
        this.holdType = holdType;
        this.approvalStatus = approvalStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserId() {
        return userId;
    }

    public String getReason() {
        return reason;
    }

    public String getHoldType() {
        return holdType;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }
}
