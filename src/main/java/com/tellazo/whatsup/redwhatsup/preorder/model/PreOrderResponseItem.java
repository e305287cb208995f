package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.SerializedName;

/**
 * The order number given to an inserted pre-order.
 */
public class PreOrderResponseItem {

    /**
     * Kept as text as sent, and only Gson sets it.
     */
    @SerializedName("OrderNumber")
    private String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }
}
