/*
 * Payload of the detail response: the overall summary rows and the per-quarter rows, bound under
 * the keys in the annotations.
 */
package com.tellazo.whatsup.redwhatsup.targetachievement.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TargetData {
    /**
     * Either list stays null when its key is missing from the JSON, because the fields have no
     * initial value.
     */
    @SerializedName("OverallSummary")
    ArrayList<OverAllSummary> overallSummaryList;
    @SerializedName("SpecificQuarter")
    ArrayList<SpecificQuarter> specificQuarterList;

    public ArrayList<OverAllSummary> getOverallSummaryList() {
        return overallSummaryList;
    }

    public void setOverallSummaryList(ArrayList<OverAllSummary> overallSummaryList) {
        this.overallSummaryList = overallSummaryList;
    }

    public ArrayList<SpecificQuarter> getSpecificQuarterList() {
        return specificQuarterList;
    }

    public void setSpecificQuarterList(ArrayList<SpecificQuarter> specificQuarterList) {
        this.specificQuarterList = specificQuarterList;
    }
}
