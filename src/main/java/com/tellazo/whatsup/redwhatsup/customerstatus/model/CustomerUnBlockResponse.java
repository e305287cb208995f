/*
 * Gson model for the unblock reply; callers read the outcome text from its "Data" object.
 */
package com.tellazo.whatsup.redwhatsup.customerstatus.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

public class CustomerUnBlockResponse extends BaseResponse {

    @SerializedName("Data")
    private CustomerUpdateData data;

    public CustomerUpdateData getData() {
        return data;
    }

    public void setData(CustomerUpdateData data) {
        this.data = data;
    }
}
