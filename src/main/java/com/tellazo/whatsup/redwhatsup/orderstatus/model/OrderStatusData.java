/*
 * Groups the two lists found under Data in the order status reply, one under OrderList and one
 * under ShippingList. Either list stays null if its key is missing from the JSON.
 */
package com.tellazo.whatsup.redwhatsup.orderstatus.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderStatusData implements Serializable {
    @SerializedName("OrderList")
    private ArrayList<OrderList> mOrderList;
    @SerializedName("ShippingList")
    private ArrayList<ShippingList> mShippingList;



    public ArrayList<OrderList> getOrderList() {
        return mOrderList;
    }

    public ArrayList<ShippingList> getShippingList() {
        return mShippingList;
    }


    public void setmOrderList(ArrayList<OrderList> mOrderList) {
        this.mOrderList = mOrderList;
    }

    public void setmShippingList(ArrayList<ShippingList> mShippingList) {
        this.mShippingList = mShippingList;
    }
}
