/*
 * Carries the visit-detail reply: BaseResponse supplies the common response fields, and the Data
 * array is parsed into a list of ActivityLogDetailItem.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class ActivityLogDetailResponse extends BaseResponse {

    /**
     * Null when the reply has no Data key.
     */
    @SerializedName("Data")
    private ArrayList<ActivityLogDetailItem> activityDetailList;

    public ArrayList<ActivityLogDetailItem> getActivityDetailList() {
        return activityDetailList;
    }

    public void setActivityDetailList(ArrayList<ActivityLogDetailItem> activityDetailList) {
        this.activityDetailList = activityDetailList;
    }
}
