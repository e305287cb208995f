/*
 * Wraps a reply whose "Data" array Gson reads into YearlySalesItem rows, with the other fields
 * from BaseResponse. The list is null when the key is absent.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class YrSalesListResponse extends BaseResponse {
    @SerializedName("Data")
    private ArrayList<YearlySalesItem> yearlySalesItems;

    public ArrayList<YearlySalesItem> getYearlySalesItems() {
        return yearlySalesItems;
    }

    public void setYearlySalesItems(ArrayList<YearlySalesItem> yearlySalesItems) {
        this.yearlySalesItems = yearlySalesItems;
    }
}
