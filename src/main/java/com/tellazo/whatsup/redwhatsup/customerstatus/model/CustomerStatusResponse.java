/*
 * Gson model for the block-list reply, adding its "Data" payload to the shared BaseResponse
 * fields.
 */
package com.tellazo.whatsup.redwhatsup.customerstatus.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

public class CustomerStatusResponse extends BaseResponse {

    /**
     * Filled by Gson from the JSON key "Data".
     */
    @SerializedName("Data")
    private CustomerStatusData customerStatusData;

    public CustomerStatusData getCustomerStatusData() {
        return customerStatusData;
    }

    public void setCustomerStatusData(CustomerStatusData customerStatusData) {
        this.customerStatusData = customerStatusData;
    }
}
