/*
 * Response wrapper whose "Data" key holds a JSON array of PreOrderResponseItem results for an
 * insert call.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class PreOrderInsertResponse extends BaseResponse {
    /**
     * The getter returns this list as stored, so it is null when "Data" is absent and empty when
     * the array is empty.
     */
    @SerializedName("Data")
    ArrayList<PreOrderResponseItem> preorderResponseList;

    public ArrayList<PreOrderResponseItem> getPreorderResponseList() {
        return preorderResponseList;
    }

    public void setPreorderResponseList(ArrayList<PreOrderResponseItem> preorderResponseList) {
        this.preorderResponseList = preorderResponseList;
    }
}
