package com.tellazo.whatsup.redwhatsup.login.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

/**
 * User validation reply; "Data" is a UserValidationData.
 */
public class UserValidationResponse extends BaseResponse {

    @SerializedName("Data")
    private UserValidationData data;

    /**
     * Returns null when the reply carries no "Data" object.
     */
    public UserValidationData getData() {
        return data;
    }
}
