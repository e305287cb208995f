/*
 * Gson reads the reply's "Data" array into KeyInfoData records, one per element, next to
 * BaseResponse's fields; an absent "Data" key leaves the list null.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class KeyInfoResponse extends BaseResponse {

    @SerializedName("Data")
    private ArrayList<KeyInfoData> data;

    public ArrayList<KeyInfoData> getData() {
        return data;
    }

    public void setData(ArrayList<KeyInfoData> data) {
        this.data = data;
    }
}
