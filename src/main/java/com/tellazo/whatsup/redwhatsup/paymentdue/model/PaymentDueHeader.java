package com.tellazo.whatsup.redwhatsup.paymentdue.model;

import com.google.gson.annotations.SerializedName;

/**
 * Payment due totals of one customer, by week of due date. Amounts are numbers, since the screens
 * format them with NumberFormat.
 */
public class PaymentDueHeader {

    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("TotalInvoiceValue")
    private double totalInvoiceValue;
    @SerializedName("TotalOverDue")
    private double totalOverDue;
    /**
     * A missing week amount reads as 0.0.
     */
    @SerializedName("Week1")
    private double week1;
    @SerializedName("Week2")
    private double week2;
    @SerializedName("Week3")
    private double week3;
    @SerializedName("Week4")
    private double week4;
    /**
     * The field is mGreater4 and its getter is getmGreater4. A rename must keep the serialized
     * name WeekGreater4.
     */
    @SerializedName("WeekGreater4")
    private double mGreater4;

    public String getCustomerName() {
        return customerName;
    }

    public double getTotalInvoiceValue() {
        return totalInvoiceValue;
    }

    public double getTotalOverDue() {
        return totalOverDue;
    }

    public double getWeek1() {
        return week1;
    }

    public double getWeek2() {
        return week2;
    }

    public double getWeek3() {
        return week3;
    }

    public double getWeek4() {
        return week4;
    }

    public double getmGreater4() {
        return mGreater4;
    }
}
