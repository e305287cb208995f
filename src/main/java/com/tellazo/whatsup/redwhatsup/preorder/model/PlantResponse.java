/*
 * Response wrapper whose "Data" key holds a JSON array of PlantItem entries.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class PlantResponse extends BaseResponse {
    /**
     * Returned as stored, so null when "Data" is absent.
     */
    @SerializedName("Data")
    ArrayList<PlantItem> plantList;

    public ArrayList<PlantItem> getPlantList() {
        return plantList;
    }

    public void setPlantList(ArrayList<PlantItem> plantList) {
        this.plantList = plantList;
    }
}
