package com.tellazo.whatsup.redwhatsup.dashboard.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

/**
 * Dashboard reply; SOSStatus "Y" blocks the app.
 */
public class DashboardResponse extends BaseResponse {

    /**
     * This is null when the reply has no "Data" key. Check it before calling the isValid methods.
     */
    @SerializedName("Data")
    private DashboardData dashboardData;

    public DashboardData getDashboardData() {
        return dashboardData;
    }
}
