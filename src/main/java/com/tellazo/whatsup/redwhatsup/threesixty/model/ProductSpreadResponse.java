/*
 * Wraps a product spread reply: the BaseResponse fields plus the "Data" JSON array read into
 * ProductSpread rows, with the list left null if the key is missing.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class ProductSpreadResponse extends BaseResponse {

    @SerializedName("Data")
    ArrayList<ProductSpread> productSpreadList;

    public ArrayList<ProductSpread> getProductSpreadList() {
        return productSpreadList;
    }

    public void setProductSpreadList(ArrayList<ProductSpread> productSpreadList) {
        this.productSpreadList = productSpreadList;
    }
}
