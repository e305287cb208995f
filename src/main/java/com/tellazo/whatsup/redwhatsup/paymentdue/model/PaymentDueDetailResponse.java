/*
 * Adds to the shared BaseResponse fields the Data array of invoice lines, which Gson parses into a
 * list of PaymentDueDetailData. The list stays null when the Data key is absent.
 */
package com.tellazo.whatsup.redwhatsup.paymentdue.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class PaymentDueDetailResponse extends BaseResponse{
    @SerializedName("Data")
    ArrayList<PaymentDueDetailData> paymentDueDetails;

    public ArrayList<PaymentDueDetailData> getPaymentDueDetails() {
        return paymentDueDetails;
    }

    public void setPaymentDueDetails(ArrayList<PaymentDueDetailData> paymentDueDetails) {
        this.paymentDueDetails = paymentDueDetails;
    }
}
