/*
 * Response envelope for pre-order item queries: besides what BaseResponse carries, Gson fills the
 * list from the JSON "Data" array, leaving it null when that key is absent.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class PreOrderItemResponse<ArtrayList> extends BaseResponse {

    @SerializedName("Data")
    ArrayList<PreOrderItem> preOrderItemList;

    public ArrayList<PreOrderItem> getPreOrderItemList() {
        return preOrderItemList;
    }

    public void setPreOrderItemList(ArrayList<PreOrderItem> preOrderItemList) {
        this.preOrderItemList = preOrderItemList;
    }
}
