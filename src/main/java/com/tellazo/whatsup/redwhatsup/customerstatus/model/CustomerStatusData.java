package com.tellazo.whatsup.redwhatsup.customerstatus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Data of the customer status reply: the customer and its block entries.
 */
public class CustomerStatusData {

    @SerializedName("CustomerCode")
    private String customerCode;
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("SalesOffice")
    private String salesOffice;
    /**
     * When this is null or empty, CustomerStatus shows the empty screen.
     */
    @SerializedName("StatusList")
    private ArrayList<CustomerStatusItem> statusList;

    public String getCustomerCode() {
        return customerCode;
    }

    /**
     * The name and sales office may be null. CustomerStatus shows "" for them.
     */
    public String getCustomerName() {
        return customerName;
    }

    public String getSalesOffice() {
        return salesOffice;
    }

    public ArrayList<CustomerStatusItem> getStatusList() {
        return statusList;
    }
}
