package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.SerializedName;

/**
 * A city with its state and region code.
 */
public class RegionItem {

    /**
     * Keys are matched case-sensitively. A key the reply spells differently leaves the field null.
     */
    @SerializedName("State")
    private String state;
    @SerializedName("City")
    private String city;
    @SerializedName("Region")
    private String region;

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getRegion() {
        return region;
    }
}
