/*
 * Wraps a reply whose "Data" array Gson reads into SaleDetailItem rows. The list field is
 * package-private, so classes in this package can reach it without the getter.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class SalesDetailResponse extends BaseResponse {
    @SerializedName("Data")
    ArrayList<SaleDetailItem> salesDetails;

    public ArrayList<SaleDetailItem> getSalesDetails() {
        return salesDetails;
    }

    public void setSalesDetails(ArrayList<SaleDetailItem> salesDetails) {
        this.salesDetails = salesDetails;
    }
}
