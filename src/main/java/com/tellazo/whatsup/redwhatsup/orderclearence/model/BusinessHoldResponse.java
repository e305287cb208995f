/*
 * Response body for the business hold request: BaseResponse plus the "Data" array parsed into
 * BusinessHoldItem rows. The list is left null when the key is absent, and the getter and setter
 * hand the very same list object in and out.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class BusinessHoldResponse extends BaseResponse {

    @SerializedName("Data")
    private ArrayList<BusinessHoldItem> businessHoldList;

    public ArrayList<BusinessHoldItem> getBusinessHoldList() {
        return businessHoldList;
    }

    public void setBusinessHoldList(ArrayList<BusinessHoldItem> businessHoldList) {
        this.businessHoldList = businessHoldList;
    }
}
