/*
 * Wraps a daily projection reply: Gson reads the "Data" array into a list of DailyProjectionItem
 * rows, and the other reply fields come from BaseResponse. The list stays null when the key is
 * absent.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class DailyProjectionResponse extends BaseResponse {
    @SerializedName("Data")
    private ArrayList<DailyProjectionItem> dailyProjectionList;

    public ArrayList<DailyProjectionItem> getDailyProjectionList() {
        return dailyProjectionList;
    }

    public void setDailyProjectionList(ArrayList<DailyProjectionItem> dailyProjectionList) {
        this.dailyProjectionList = dailyProjectionList;
    }
}
