/*
 * Gson maps the response's "Data" key onto a single OrderReleaseItem object, not a list, beside
 * BaseResponse's fields.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

public class OrderReleaseResponse extends BaseResponse {

    /**
     * Null if "Data" is absent or null in the JSON.
     */
    @SerializedName("Data")
    private OrderReleaseItem orderReleaseItem;

    public OrderReleaseItem getOrderReleaseItem() {
        return orderReleaseItem;
    }

    public void setOrderReleaseItem(OrderReleaseItem orderReleaseItem) {
        this.orderReleaseItem = orderReleaseItem;
    }
}
