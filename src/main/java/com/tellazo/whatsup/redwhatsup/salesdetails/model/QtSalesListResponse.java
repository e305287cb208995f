/*
 * Wraps a reply whose "Data" array Gson reads into QuarterlySalesItem rows, with the other fields
 * from BaseResponse. The list is null when "Data" is absent.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class QtSalesListResponse extends BaseResponse {
    @SerializedName("Data")
    private ArrayList<QuarterlySalesItem> quarterlySalesItems;

    public ArrayList<QuarterlySalesItem> getQuarterlySalesItems() {
        return quarterlySalesItems;
    }

    public void setQuarterlySalesItems(ArrayList<QuarterlySalesItem> quarterlySalesItems) {
        this.quarterlySalesItems = quarterlySalesItems;
    }
}
