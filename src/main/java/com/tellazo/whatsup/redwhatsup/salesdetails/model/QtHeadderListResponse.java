/*
 * Wraps a reply whose "Data" array Gson reads into a list of QuarterlySalesHeader entries, with
 * the remaining fields inherited from BaseResponse. The list stays null if the key is missing.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class QtHeadderListResponse extends BaseResponse {
    @SerializedName("Data")
    private ArrayList<QuarterlySalesHeader> quarterlySalesHeaders;

    public ArrayList<QuarterlySalesHeader> getQuarterlySalesHeaders() {
        return quarterlySalesHeaders;
    }

    public void setQuarterlySalesHeaders(ArrayList<QuarterlySalesHeader> quarterlySalesHeaders) {
        this.quarterlySalesHeaders = quarterlySalesHeaders;
    }
}
