package com.tellazo.whatsup.redwhatsup.dashboard.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

/**
 * Reply of the transaction code check.
 */
public class TCodeResponse extends BaseResponse {

    /**
     * "Y" when the user may open the transaction.
     */
    @SerializedName("TcodeStatus")
    private String tcodeStatus;

    /**
     * This is raw server text. Gson leaves it null when the reply has no "TcodeStatus" key.
     */
    public String getTcodeStatus() {
        return tcodeStatus;
    }
}
