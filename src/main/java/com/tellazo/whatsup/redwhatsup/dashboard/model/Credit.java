package com.tellazo.whatsup.redwhatsup.dashboard.model;

import com.google.gson.annotations.SerializedName;

/**
 * Outstanding credit by age bucket, as numeric text for the dashboard's credit chart.
 */
public class Credit {

    /**
     * Each bucket is text. DashboardData.isValidCreditSummary requires all five to parse as
     * numbers before the credit chart is drawn.
     */
    @SerializedName("Below30Days")
    private String below30Days;
    @SerializedName("C31To60Days")
    private String c31To60Days;
    @SerializedName("C61To90Days")
    private String c61To90Days;
    @SerializedName("C91To120Days")
    private String c91To120Days;
    @SerializedName("Above120Days")
    private String above120Days;

    public String getBelow30Days() {
        return below30Days;
    }

    public String getC31To60Days() {
        return c31To60Days;
    }

    public String getC61To90Days() {
        return c61To90Days;
    }

    public String getC91To120Days() {
        return c91To120Days;
    }

    public String getAbove120Days() {
        return above120Days;
    }
}
