package com.tellazo.whatsup.redwhatsup.activitylog.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

/**
 * Visit log submission reply.
 */
public class ActivitySubmitResponse extends BaseResponse {

    /**
     * Null when the reply has no "Data" object, so check the status code first.
     */
    @SerializedName("Data")
    private ActivitySubmitData data;

    public ActivitySubmitData getData() {
        return data;
    }
}
