/*
 * Response wrapper that carries one BillingAddressItem under the "Data" JSON key, on top of
 * whatever BaseResponse holds.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

public class BillingAddressResponse extends BaseResponse{
    /**
     * Maps "Data" to a single object, not a list, so the payload must be one JSON object.
     */
    @SerializedName("Data")
    BillingAddressItem addrItem;

    public BillingAddressItem getAddrItem() {
        return addrItem;
    }

    public void setAddrItem(BillingAddressItem addrItem) {
        this.addrItem = addrItem;
    }
}
