package com.tellazo.whatsup.redwhatsup.activitylog.model;

import com.google.gson.annotations.SerializedName;

/**
 * A business (material group) the user may work with.
 */
public class BusinessAccessData {

    /**
     * Both fields are read as sent; a missing key leaves the field null.
     */
    @SerializedName("Business_Code")
    private String businessCode;
    @SerializedName("Business_Description")
    private String businessDesc;

    public String getBusinessCode() {
        return businessCode;
    }

    public String getBusinessDesc() {
        return businessDesc;
    }
}
