package com.tellazo.whatsup.redwhatsup.dashboard.model;

import com.google.gson.annotations.SerializedName;

/**
 * Today's projection and achievement, retail (RR), B2B and total; the P_ values are percents.
 */
public class DailyProjection {

    /**
     * All nine values stay as the server's text. Nothing here parses them, so readers must handle
     * blanks and non-numbers.
     */
    @SerializedName("ProjectionRR")
    private String projectionRR;
    @SerializedName("ProjectionB2B")
    private String projectionB2B;
    @SerializedName("ProjectionTotal")
    private String projectionTotal;
    @SerializedName("AchievedRR")
    private String achievedRR;
    @SerializedName("AchievedB2B")
    private String achievedB2B;
    @SerializedName("AchievedTotal")
    private String achievedTotal;
    /**
     * The percents come from the server. The total percent is not derived here from the RR and B2B
     * values.
     */
    @SerializedName("P_AchievedRR")
    private String p_AchievedRR;
    @SerializedName("P_AchievedB2B")
    private String p_AchievedB2B;
    @SerializedName("P_AchievedTotal")
    private String p_AchievedTotal;

    public String getProjectionRR() {
        return projectionRR;
    }

    public String getProjectionB2B() {
        return projectionB2B;
    }

    public String getProjectionTotal() {
        return projectionTotal;
    }

    public String getAchievedRR() {
        return achievedRR;
    }

    public String getAchievedB2B() {
        return achievedB2B;
    }

    public String getAchievedTotal() {
        return achievedTotal;
    }

    public String getP_AchievedRR() {
        return p_AchievedRR;
    }

    public String getP_AchievedB2B() {
        return p_AchievedB2B;
    }

    public String getP_AchievedTotal() {
        return p_AchievedTotal;
    }
}
