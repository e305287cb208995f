package com.tellazo.whatsup.redwhatsup.orderstatus.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

/**
 * One order of the order status list. The value is a number, since the list formats it with
 * NumberFormat.
 */
public class OrderList {

    @SerializedName("OrderNumber")
    private String orderNumber;
    @SerializedName("OrderDate")
    private String orderDate;
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("InvoiceNumber")
    private String invoiceNumber;
    @SerializedName("InvoiceDate")
    private String invoiceDate;
    @SerializedName("OrderStatus")
    private String orderStatus;
    /**
     * A reply without OrderValue reads as 0.0.
     */
    @SerializedName("OrderValue")
    private double orderValue;
    /**
     * TotalPage arrives as text and is converted to an int only in getTotalPage.
     */
    @SerializedName("TotalPage")
    private String totalPage;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public double getOrderValue() {
        return orderValue;
    }

    /**
     * What empty or non-numeric text turns into is decided by CommonMethod.getValidInt.
     */
    public int getTotalPage() {
        return CommonMethod.getValidInt(totalPage);
    }
}
