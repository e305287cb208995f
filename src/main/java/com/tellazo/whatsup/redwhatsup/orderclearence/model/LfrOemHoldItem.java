package com.tellazo.whatsup.redwhatsup.orderclearence.model;

import com.google.gson.annotations.SerializedName;

/**
 * An LFR/OEM hold order; a business hold row with the customer profile.
 */
public class LfrOemHoldItem extends BusinessHoldItem {

    /**
     * The key is upper case, unlike the mixed-case keys of the parent row. A row without it gives
     * null.
     */
    @SerializedName("CUSTOMERPROFILE")
    private String customerProfile;

    public String getCustomerProfile() {
        return customerProfile;
    }
}
