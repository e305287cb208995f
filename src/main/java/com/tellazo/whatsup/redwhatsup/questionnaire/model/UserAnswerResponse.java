package com.tellazo.whatsup.redwhatsup.questionnaire.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

/**
 * Reply to the qualitative answers.
 */
public class UserAnswerResponse extends BaseResponse {

    /**
     * "SUCCESS" when the answers were stored.
     */
    @SerializedName("Data")
    private String data;

    /**
     * Raw Data text with no parsing here. Callers compare it themselves.
     */
    public String getData() {
        return data;
    }
}
