/*
 * Same shape for cover cheques: Gson reads the JSON "Data" array into a CoverChequeItem list; an
 * absent "Data" key leaves the list null rather than empty.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class CoverChequeResponse extends BaseResponse {

    @SerializedName("Data")
    ArrayList<CoverChequeItem> coverChequeList;

    public ArrayList<CoverChequeItem> getCoverChequeList() {
        return coverChequeList;
    }

    public void setCoverChequeList(ArrayList<CoverChequeItem> coverChequeList) {
        this.coverChequeList = coverChequeList;
    }
}
