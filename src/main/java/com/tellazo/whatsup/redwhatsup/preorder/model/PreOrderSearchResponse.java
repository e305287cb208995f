/*
 * Response envelope for a product search: besides the BaseResponse fields, Gson fills the list of
 * PreOrderSearchItem rows from the JSON "Data" array, null when the key is absent.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class PreOrderSearchResponse extends BaseResponse {

    @SerializedName("Data")
    ArrayList<PreOrderSearchItem> preOrderSearchItems;

    public ArrayList<PreOrderSearchItem> getPreOrderSearchItems() {
        return preOrderSearchItems;
    }

    public void setPreOrderSearchItems(ArrayList<PreOrderSearchItem> preOrderSearchItems) {
        this.preOrderSearchItems = preOrderSearchItems;
    }
}
