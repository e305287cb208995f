/*
 * Carries the customer visit-info reply: BaseResponse supplies the common fields, and the Data
 * array becomes a list of CustomerVisitInfo, which is null when the key is absent.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class CustomerVisitInfoResponse extends BaseResponse {

    @SerializedName("Data")
    ArrayList<CustomerVisitInfo> data;

    public ArrayList<CustomerVisitInfo> getData() {
        return data;
    }

    public void setData(ArrayList<CustomerVisitInfo> data) {
        this.data = data;
    }
}
