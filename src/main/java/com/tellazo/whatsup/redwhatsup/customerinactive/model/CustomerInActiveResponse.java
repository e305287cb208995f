package com.tellazo.whatsup.redwhatsup.customerinactive.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

/**
 * Inactive customer page; "Data" holds the rows.
 */
public class CustomerInActiveResponse extends BaseResponse {

    /**
     * Gson leaves this null when the reply has no "Data" key.
     */
    @SerializedName("Data")
    private ArrayList<CustomerInActiveData> customerInActiveList;

    public ArrayList<CustomerInActiveData> getCustomerInActiveList() {
        return customerInActiveList;
    }
}
