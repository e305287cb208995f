package com.tellazo.whatsup.redwhatsup.dashboard.model;

import com.google.gson.annotations.SerializedName;

/**
 * Sales of the current and the previous financial year, as numeric text.
 */
public class YearlySalesSummary {

    /**
     * Both values must parse as numbers for DashboardData.isValidSales to accept the sales
     * section.
     */
    @SerializedName("CurrentYearSales")
    private String currentYearSales;
    @SerializedName("PreviousYearSales")
    private String previousYearSales;

    public String getCurrentYearSales() {
        return currentYearSales;
    }

    public String getPreviousYearSales() {
        return previousYearSales;
    }
}
