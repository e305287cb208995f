/*
 * Wraps Sales items in one list under the JSON key "Sales".
 */
package com.tellazo.whatsup.redwhatsup.salesreport.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SalesDetails implements Serializable {

    @SerializedName("Sales")
    ArrayList<Sales> salesList;
    
    //Constructors
    public SalesDetails(Sales sales) {
        salesList = new ArrayList<Sales>();
        salesList.add(sales);
    }

    public SalesDetails(ArrayList<Sales> salesList) {
        // Keeps the caller's list itself, so later changes to it show here.
        this.salesList = salesList;
    }

    /**
     * Leaves salesList null, so getSalesList returns null until a list is set.
     */
    public SalesDetails() {
    }

    //Getters & Setters
    public ArrayList<Sales> getSalesList() {
        return salesList;
    }

    public void setSalesList(ArrayList<Sales> salesList) {
        this.salesList = salesList;
    }
}
