package com.tellazo.whatsup.redwhatsup.dashboard.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

/**
 * Customer search page.
 */
public class CustomerSearchResponse extends BaseResponse {

    /**
     * Gson leaves this null when the reply has no "Data" key.
     */
    @SerializedName("Data")
    private ArrayList<CustomerSearch> customerList;

    public ArrayList<CustomerSearch> getCustomerList() {
        return customerList;
    }
}
