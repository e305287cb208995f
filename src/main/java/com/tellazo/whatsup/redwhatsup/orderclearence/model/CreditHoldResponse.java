/*
 * Gson maps the response's "Data" array onto a list of credit hold items, beside BaseResponse's
 * fields.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class CreditHoldResponse extends BaseResponse {

    /**
     * Stays null if the JSON omits "Data" or sends null for it.
     */
    @SerializedName("Data")
    private ArrayList<CreditHoldItem> creditHoldList;


    public ArrayList<CreditHoldItem> getCreditHoldList() {
        return creditHoldList;
    }

    public void setCreditHoldList(ArrayList<CreditHoldItem> creditHoldList) {
        this.creditHoldList = creditHoldList;
    }
}
