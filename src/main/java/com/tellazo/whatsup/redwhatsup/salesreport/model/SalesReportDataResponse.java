package com.tellazo.whatsup.redwhatsup.salesreport.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

/**
 * Sales report reply; only the first MainData is read.
 */
public class SalesReportDataResponse extends BaseResponse {

    /**
     * May be null or empty, so check the size before reading the first entry.
     */
    @SerializedName("Data")
    private ArrayList<MainData> mainData;

    public ArrayList<MainData> getMainData() {
        return mainData;
    }
}
