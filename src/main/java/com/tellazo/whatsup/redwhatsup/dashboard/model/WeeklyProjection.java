package com.tellazo.whatsup.redwhatsup.dashboard.model;

import com.tellazo.whatsup.redwhatsup.salesdetails.model.WeeklyProjectionItem;

/**
 * The weekly projection row as the dashboard shows it; the same keys as the report row, with the
 * percents read as achieved percents.
 */
public class WeeklyProjection extends WeeklyProjectionItem {

    /**
     * Each getter returns the matching week's percent from WeeklyProjectionItem unchanged. Nothing
     * is recomputed, so the text equals getWeekNPercent for that week.
     */
    public String getWeek1AchivedPercent() {
        return getWeek1Percent();
    }

    public String getWeek2AchivedPercent() {
        return getWeek2Percent();
    }

    public String getWeek3AchivedPercent() {
        return getWeek3Percent();
    }

    public String getWeek4AchivedPercent() {
        return getWeek4Percent();
    }

    public String getWeek5AchivedPercent() {
        return getWeek5Percent();
    }
}
