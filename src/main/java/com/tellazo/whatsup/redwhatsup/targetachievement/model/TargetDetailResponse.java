/*
 * Detail response that adds the "Data" object, holding the summary and per-quarter lists, to the
 * fields of BaseResponse.
 */
package com.tellazo.whatsup.redwhatsup.targetachievement.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

public class TargetDetailResponse extends BaseResponse{
    /**
     * Stays null when the JSON has no "Data" key, so callers must check it before reading the
     * lists.
     */
    @SerializedName("Data")
    TargetData targetData;

    public TargetData getTargetData() {
        return targetData;
    }

    public void setTargetData(TargetData targetData) {
        this.targetData = targetData;
    }
}
