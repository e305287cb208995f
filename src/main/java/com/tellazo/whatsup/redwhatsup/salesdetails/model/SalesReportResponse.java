/*
 * Wraps a reply whose "Data" array Gson reads into a list of SalesReport entries, with the other
 * fields inherited from BaseResponse. The list stays null when the key is missing.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class SalesReportResponse extends BaseResponse {
    @SerializedName("Data")
    private ArrayList<SalesReport> salesReportList;

    public ArrayList<SalesReport> getSalesReportList() {
        return salesReportList;
    }

    public void setSalesReportList(ArrayList<SalesReport> salesReportList) {
        this.salesReportList = salesReportList;
    }
}
