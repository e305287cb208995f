/*
 * Gson-mapped response that keeps the shared BaseResponse fields and adds the list of three sixty
 * analysis items read from the JSON key "Data".
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

/**
 * Class to hold the Three Sixty results for analysis
 */
public class ThreeSixtyAnalysisResponse extends BaseResponse{

    /**
     * Gson fills this from the "Data" key rather than the field name, and leaves it null when that
     * key is absent from the JSON.
     */
    @SerializedName("Data")
    private ArrayList<ThreeSixtyAnalysisItem> threeSixtyAnalysisList;

    public ArrayList<ThreeSixtyAnalysisItem> getThreeSixtyAnalysisList() {
        return threeSixtyAnalysisList;
    }

    public void setThreeSixtyAnalysisList(ArrayList<ThreeSixtyAnalysisItem> threeSixtyAnalysisList) {
        this.threeSixtyAnalysisList = threeSixtyAnalysisList;
    }
}
