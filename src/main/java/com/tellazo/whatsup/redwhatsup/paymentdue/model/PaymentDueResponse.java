package com.tellazo.whatsup.redwhatsup.paymentdue.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

/**
 * Payment due reply of one customer.
 */
public class PaymentDueResponse extends BaseResponse {

    @SerializedName("Data")
    private PaymentData data;

    /**
     * Returns null when the reply has no Data, so check it before reading the lists.
     */
    public PaymentData getData() {
        return data;
    }
}
