package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.SerializedName;

/**
 * A plant an order can be supplied from.
 */
public class PlantItem {

    /**
     * Set only by Gson from the reply's keys. With no setters, both stay as parsed.
     */
    @SerializedName("Plant")
    private String plant;
    @SerializedName("PlantCode")
    private String plantCode;

    public String getPlant() {
        return plant;
    }

    public String getPlantCode() {
        return plantCode;
    }
}
