/*
 * Response model for the per-order status info call: the BaseResponse fields plus a Data list of
 * status records, which is null when the JSON has no Data key.
 */
package com.tellazo.whatsup.redwhatsup.orderstatus.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class OrderStatusInfoResponse extends BaseResponse {

    @SerializedName("Data")
    private ArrayList<OrderStatusInfoItem> data;

    public OrderStatusInfoResponse() {
    }

    public ArrayList<OrderStatusInfoItem> getData() {
        return data;
    }

    public void setData(ArrayList<OrderStatusInfoItem> data) {
        this.data = data;
    }
}
