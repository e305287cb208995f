/*
 * Wraps a weekly projection reply: Gson reads the "Data" array into WeeklyProjectionItem rows, and
 * the other fields come from BaseResponse. The list is null if "Data" is missing.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class WeeklyProjectionResponse extends BaseResponse {
    @SerializedName("Data")
    private ArrayList<WeeklyProjectionItem> weeklyProjectionList;

    public ArrayList<WeeklyProjectionItem> getWeeklyProjectionList() {
        return weeklyProjectionList;
    }

    public void setWeeklyProjectionList(ArrayList<WeeklyProjectionItem> weeklyProjectionList) {
        this.weeklyProjectionList = weeklyProjectionList;
    }
}
