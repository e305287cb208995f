package com.tellazo.whatsup.redwhatsup.dashboard.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Data of the dashboard reply. Sales and credit values are numeric text; the isValid checks tell
 * which sections can be drawn.
 */
public class DashboardData {

    @SerializedName("DailySales")
    private String dailySales;
    @SerializedName("MonthToDateSales")
    private String monthToDateSales;
    @SerializedName("QuarterlySales")
    private String quarterlySales;
    @SerializedName("YearlySales")
    private YearlySalesSummary yeaerlySales;
    @SerializedName("Credit")
    private Credit credit;
    @SerializedName("DailyProjection")
    private DailyProjection dailyProjection;
    @SerializedName("WeeklyProjection")
    private ArrayList<WeeklyProjection> weeklyProjection;
    @SerializedName("TargetVsAchievement")
    private TargetVsAchievement targetVsAchievement;

    public String getDailySales() {
        return dailySales;
    }

    public String getMonthToDateSales() {
        return monthToDateSales;
    }

    public String getQuarterlySales() {
        return quarterlySales;
    }

    public YearlySalesSummary getYeaerlySales() {
        return yeaerlySales;
    }

    public Credit getCredit() {
        return credit;
    }

    public DailyProjection getDailyProjection() {
        return dailyProjection;
    }

    public ArrayList<WeeklyProjection> getWeeklyProjection() {
        return weeklyProjection;
    }

    public TargetVsAchievement getTargetVsAchievement() {
        return targetVsAchievement;
    }

    /**
     * The five sales values must all be numbers, and not all zero, for the sales chart.
     */
    public boolean isValidSales() {
        // Without the yearly block the sales chart is invalid, even when the other three values
        // are set.
        if (yeaerlySales == null) {
            return false;
        }
        String[] sales = {dailySales, monthToDateSales, quarterlySales,
                yeaerlySales.getCurrentYearSales(), yeaerlySales.getPreviousYearSales()};
        boolean anySales = false;
        // Any non-number fails at once. Zeros pass but count toward the all-zero check: 0, 0, 0,
        // 0, 12.5 is valid, while five "0" values are not.
        for (String value : sales) {
            if (!isNumber(value)) {
                return false;
            }
            // This cannot throw, because isNumber has just parsed the same text with the same
            // number grammar.
            anySales |= Double.parseDouble(value) != 0;
        }
        return anySales;
    }

    /**
     * Only presence is checked here. The fields inside may still be null.
     */
    public boolean isValidTarget() {
        return targetVsAchievement != null;
    }

    /**
     * The five credit buckets must all be numbers for the credit chart.
     */
    public boolean isValidCreditSummary() {
        return credit != null && isNumber(credit.getBelow30Days()) && isNumber(credit.getC31To60Days())
                && isNumber(credit.getC61To90Days()) && isNumber(credit.getC91To120Days())
                && isNumber(credit.getAbove120Days());
    }

    private static boolean isNumber(String value) {
        // This is checked first because Float.parseFloat throws NullPointerException on null, not
        // NumberFormatException. It also trims spaces and accepts "1e3", "NaN" and "Infinity".
        if (value == null) {
            return false;
        }
        try {
            Float.parseFloat(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
