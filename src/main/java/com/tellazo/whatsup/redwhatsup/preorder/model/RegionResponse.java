/*
 * Response envelope whose JSON "Data" array Gson reads into a list of RegionItem, next to whatever
 * BaseResponse holds; the list is null if "Data" is missing.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class RegionResponse extends BaseResponse {

    @SerializedName("Data")
    ArrayList<RegionItem> regionList;

    public ArrayList<RegionItem> getRegionList() {
        return regionList;
    }

    public void setRegionList(ArrayList<RegionItem> regionList) {
        this.regionList = regionList;
    }
}
