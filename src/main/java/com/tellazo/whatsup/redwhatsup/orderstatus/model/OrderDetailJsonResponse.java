/*
 * Response model for the order detail call: the BaseResponse fields plus a Data list of order
 * lines, which Gson leaves null when the key is absent.
 */
package com.tellazo.whatsup.redwhatsup.orderstatus.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class OrderDetailJsonResponse extends BaseResponse {

    @SerializedName("Data")
    private ArrayList<OrderDetailData> mData;

    public ArrayList<OrderDetailData> getData() {
        return mData;
    }

    public void setmData(ArrayList<OrderDetailData> mData) {
        this.mData = mData;
    }
}
