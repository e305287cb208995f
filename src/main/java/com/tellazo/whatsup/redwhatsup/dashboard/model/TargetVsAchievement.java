package com.tellazo.whatsup.redwhatsup.dashboard.model;

import com.tellazo.whatsup.redwhatsup.targetachievement.model.OverAllSummary;

/**
 * Target against achievement as the dashboard shows it; the same keys as the overall summary row.
 */
public class TargetVsAchievement extends OverAllSummary {

    /**
     * This is an alias of getAchieved, so the dashboard reads the same JSON key as the overall
     * summary.
     */
    public String getAchievement() {
        return getAchieved();
    }

    public String getAchievementPercentage() {
        return getAchievedPercent();
    }
}
