/*
 * Wraps an ageing reply: the BaseResponse fields plus the "Data" array read into ThreeSixtyAgeing
 * rows.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class ThreeSixtyAgeingResponse extends BaseResponse {

    @SerializedName("Data")
    ArrayList<ThreeSixtyAgeing> data;

    public ArrayList<ThreeSixtyAgeing> getData() {
        return data;
    }

    public void setData(ArrayList<ThreeSixtyAgeing> data) {
        this.data = data;
    }
}
