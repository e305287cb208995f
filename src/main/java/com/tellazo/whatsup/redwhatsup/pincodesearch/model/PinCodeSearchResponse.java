/*
 * Gson model for the pin-code search reply: the JSON key "Data" fills the list of PinCodeAddr
 * entries, alongside whatever BaseResponse maps.
 */
package com.tellazo.whatsup.redwhatsup.pincodesearch.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class PinCodeSearchResponse extends BaseResponse {
    @SerializedName("Data")
    ArrayList<PinCodeAddr> data;

    public ArrayList<PinCodeAddr> getData() {
        return data;
    }

    public void setData(ArrayList<PinCodeAddr> data) {
        this.data = data;
    }
}
