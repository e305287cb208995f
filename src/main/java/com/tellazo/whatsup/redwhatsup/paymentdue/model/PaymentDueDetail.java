package com.tellazo.whatsup.redwhatsup.paymentdue.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One invoice due; the list is passed on to the invoice screen in a bundle.
 */
public class PaymentDueDetail implements Serializable {

    /**
     * This class is Serializable for the Bundle. Keep the fields as Strings and primitives so it
     * stays serializable.
     */
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("InvoiceNumber")
    private String invoiceNumber;
    @SerializedName("InvoiceDate")
    private String invoiceDate;
    @SerializedName("DueDate")
    private String dueDate;
    @SerializedName("InvoiceValue")
    private double invoiceValue;
    @SerializedName("DueAmount")
    private double dueAmount;
    @SerializedName("ODDays")
    private int oDDays;

    public String getCustomerName() {
        return customerName;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public double getInvoiceValue() {
        return invoiceValue;
    }

    public double getDueAmount() {
        return dueAmount;
    }

    /**
     * A missing ODDays reads as 0, just as missing amounts read as 0.0.
     */
    public int getODDays() {
        return oDDays;
    }
}
