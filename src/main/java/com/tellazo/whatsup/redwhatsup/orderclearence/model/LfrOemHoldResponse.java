/*
 * Gson maps the response's "Data" array onto a list of LfrOemHoldItem entries, beside
 * BaseResponse's fields.
 */
package com.tellazo.whatsup.redwhatsup.orderclearence.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class LfrOemHoldResponse extends BaseResponse {
    /**
     * Stays null if the JSON omits "Data" or sends null for it.
     */
    @SerializedName("Data")
    private ArrayList<LfrOemHoldItem> lfrOemHoldList;

    public ArrayList<LfrOemHoldItem> getLfrOemHoldList() {
        return lfrOemHoldList;
    }

    public void setLfrOemHoldList(ArrayList<LfrOemHoldItem> lfrOemHoldList) {
        this.lfrOemHoldList = lfrOemHoldList;
    }
}
