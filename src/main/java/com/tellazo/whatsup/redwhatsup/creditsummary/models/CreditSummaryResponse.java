/*
 * Response wrapper that adds the "Data" array of credit summary rows to the fields inherited from
 * BaseResponse; the list stays null when the key is absent from the JSON.
 */
package com.tellazo.whatsup.redwhatsup.creditsummary.models;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class CreditSummaryResponse extends BaseResponse {
    @SerializedName("Data")
    ArrayList<CreditSummaryItem> creditSummaryList;

    public ArrayList<CreditSummaryItem> getCreditSummaryList() {
        return creditSummaryList;
    }

    public void setCreditSummaryList(ArrayList<CreditSummaryItem> creditSummaryList) {
        this.creditSummaryList = creditSummaryList;
    }
}
