/*
 * Gson maps the response's "Data" array onto a list of taxation hold items, beside BaseResponse's
 * fields.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class TaxationHoldResponse extends BaseResponse {

    /**
     * Stays null if the JSON omits "Data" or sends null for it.
     */
    @SerializedName("Data")
    private ArrayList<TaxationHoldItem> taxationHoldList;

    public ArrayList<TaxationHoldItem> getTaxationHoldList() {
        return taxationHoldList;
    }

    public void setTaxationHoldList(ArrayList<TaxationHoldItem> taxationHoldList) {
        this.taxationHoldList = taxationHoldList;
    }
}
