/*
 * Response model for the paged order status call. Its Data key holds one object containing two
 * lists rather than a list.
 */
package com.tellazo.whatsup.redwhatsup.orderstatus.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.io.Serializable;

public class OrderStatusJsonResponse extends BaseResponse implements Serializable {

    @SerializedName("Data")
    private OrderStatusData mData;

    public OrderStatusData getData() {
        return mData;
    }

    public void setmData(OrderStatusData mData) {
        this.mData = mData;
    }
}
