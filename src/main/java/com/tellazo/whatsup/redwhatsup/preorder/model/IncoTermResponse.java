/*
 * Response wrapper whose "Data" key holds a JSON array of IncotermItem entries.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class IncoTermResponse extends BaseResponse {
    /**
     * The getter returns this list directly, so it is null when "Data" is absent.
     */
    @SerializedName("Data")
    ArrayList<IncotermItem> incotermList;

    public ArrayList<IncotermItem> getIncotermList() {
        return incotermList;
    }

    public void setIncotermList(ArrayList<IncotermItem> incotermList) {
        this.incotermList = incotermList;
    }
}
