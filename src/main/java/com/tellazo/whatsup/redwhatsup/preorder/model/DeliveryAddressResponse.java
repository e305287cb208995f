/*
 * Response wrapper whose "Data" key holds a JSON array of DeliveryAddressItem records.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class DeliveryAddressResponse extends BaseResponse {
    /**
     * Stays null when the response has no "Data" key; the getter returns it as is, so callers must
     * check before iterating.
     */
    @SerializedName("Data")
    ArrayList<DeliveryAddressItem> addressList;

    public ArrayList<DeliveryAddressItem> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<DeliveryAddressItem> addressList) {
        this.addressList = addressList;
    }
}
