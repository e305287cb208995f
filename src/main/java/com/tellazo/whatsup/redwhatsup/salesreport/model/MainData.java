/*
 * Acts as the top-level object Gson fills from a sales-report response, with one list per detail
 * level, each bound to its JSON array key. None of the lists is initialised, so any key missing
 * from the JSON leaves its list null and callers must null-check the list they read. The getters
 * hand out the stored lists themselves, so changes made through them alter this object.
 */
package com.tellazo.whatsup.redwhatsup.salesreport.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainData {

    @SerializedName("Group_Details")
    ArrayList<GroupDetails> groupDetailsList;

    @SerializedName("SBU_Details")
    ArrayList<SBUDetails> sbuDetailsList;

    @SerializedName("Sales_Office_Details")
    private ArrayList<SalesOfficeDetails> salesOfficeDetailsList;

    @SerializedName("Business_Details")
    ArrayList<BusinessDetails> businessDetailsList;

    @SerializedName("Customer_Details")
    private ArrayList<CustomerDetails> customerDetailsList;

    /**
     * The JSON key is "Invoice_Details" even though the field and its accessors are named after
     * Sales, so match on this key when tracing the payload.
     */
    @SerializedName("Invoice_Details")
    ArrayList<Sales> salesList;

    public ArrayList<GroupDetails> getGroupDetailsList() {
        return groupDetailsList;
    }

    public void setGroupDetailsList(ArrayList<GroupDetails> groupDetailsList) {
        this.groupDetailsList = groupDetailsList;
    }

    public ArrayList<SBUDetails> getSbuDetailsList() {
        return sbuDetailsList;
    }

    public void setSbuDetailsList(ArrayList<SBUDetails> sbuDetailsList) {
        this.sbuDetailsList = sbuDetailsList;
    }

    public ArrayList<SalesOfficeDetails> getSalesOfficeDetailsList() {
        return salesOfficeDetailsList;
    }

    public void setSalesOfficeDetailsList(ArrayList<SalesOfficeDetails> salesOfficeDetailsList) {
        this.salesOfficeDetailsList = salesOfficeDetailsList;
    }

    public ArrayList<BusinessDetails> getBusinessDetailsList() {
        return businessDetailsList;
    }

    public void setBusinessDetailsList(ArrayList<BusinessDetails> businessDetailsList) {
        this.businessDetailsList = businessDetailsList;
    }

    public ArrayList<CustomerDetails> getCustomerDetailsList() {
        return customerDetailsList;
    }

    public void setCustomerDetailsList(ArrayList<CustomerDetails> customerDetailsList) {
        this.customerDetailsList = customerDetailsList;
    }

    public ArrayList<Sales> getSalesList() {
        return salesList;
    }

    public void setSalesList(ArrayList<Sales> salesList) {
        this.salesList = salesList;
    }
}
