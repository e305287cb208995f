/*
 * Holds one overall summary row for a quarter and financial year. Gson binds it from the JSON keys
 * in the annotations, and the amounts stay as strings. The float getters convert those strings on
 * demand: null or blank gives 0, and any other non-numeric text raises NumberFormatException.
 */
package com.tellazo.whatsup.redwhatsup.targetachievement.model;

import com.google.gson.annotations.SerializedName;

public class OverAllSummary {
    @SerializedName("Quarter")
    private String quarter;
    @SerializedName("FYear")
    private String financialYear;
    @SerializedName("Target")
    private String target;
    /**
     * Gson matches the exact key strings, so renaming the Java field is harmless but editing a key
     * changes which JSON value is read.
     */
    @SerializedName("Acieved")
    private String achieved;
    @SerializedName("AcievedPer")
    private String achievedPercent;

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public String getTarget() {
        return target;
    }
    /**
     * Example: " 2500.5 " trims to 2500.5f, while null or "  " gives 0.0f.
     */
    public float getTargetAsFloat() {
        float tgt = 0.0f;
        if(target !=null && target.trim().length()>0){
            tgt = Float.parseFloat(target.trim());
        }
        return tgt;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getAchieved() {
        return achieved;
    }
    public float getAchievedAsFloat() {
        float achvd = 0.0f;
        if(achieved !=null && achieved.trim().length()>0){
            achvd = Float.parseFloat(achieved);
        }
        return achvd;
    }

    public void setAchieved(String achieved) {
        this.achieved = achieved;
    }

    public String getAchievedPercent() {
        return achievedPercent;
    }
    /**
     * Float.parseFloat ignores surrounding whitespace, so " 62.5" still parses to 62.5f without a
     * trim.
     */
    public float getAchievedPerAsFloat() {
        float achvd = 0.0f;
        if(achievedPercent !=null && achievedPercent.trim().length()>0){
            achvd = Float.parseFloat(achievedPercent);
        }
        return achvd;
    }

    public void setAchievedPercent(String achievedPercent) {
        this.achievedPercent = achievedPercent;
    }
}
