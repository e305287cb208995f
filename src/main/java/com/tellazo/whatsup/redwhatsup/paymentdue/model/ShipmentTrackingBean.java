package com.tellazo.whatsup.redwhatsup.paymentdue.model;

/**
 * One week row of the payment due screen: the week label and its amount as text.
 */
public class ShipmentTrackingBean {

    private String orderNum;
    private String invoiceNum;

    /**
     * Both values are fixed at construction; nothing changes them afterwards.
     */
    public ShipmentTrackingBean(String orderNum, String invoiceNum) {
        this.orderNum = orderNum;
        this.invoiceNum = invoiceNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }
}
