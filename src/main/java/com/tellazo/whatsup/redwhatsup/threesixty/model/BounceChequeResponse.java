/*
 * Gson target that turns a reply's "Data" array into a list of BounceChequeItem beside
 * BaseResponse's fields; a missing key leaves the list null, an empty array gives an empty list.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class BounceChequeResponse extends BaseResponse {

    @SerializedName("Data")
    ArrayList<BounceChequeItem> bounceChequeList;

    public ArrayList<BounceChequeItem> getBounceChequeList() {
        return bounceChequeList;
    }

    public void setBounceChequeList(ArrayList<BounceChequeItem> bounceChequeList) {
        this.bounceChequeList = bounceChequeList;
    }
}
