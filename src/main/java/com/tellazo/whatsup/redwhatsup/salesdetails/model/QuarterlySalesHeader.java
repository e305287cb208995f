/*
 * Carries a quarter label, a fiscal year and a sales figure as strings. Equality and hashing use
 * the quarter alone, so hash-based collections treat headers with the same quarter as one.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class QuarterlySalesHeader implements Serializable {
    @SerializedName("Quarter")
    private String quarter;
    @SerializedName("FY")
    private String fy;
    @SerializedName("Sales")
    private String sales;

    /**
     * Java supplies no default constructor once the three-argument one exists, so this empty one
     * keeps no-argument creation available, which Gson uses when present.
     */
    public QuarterlySalesHeader(){}

    public QuarterlySalesHeader(String quarter, String fy, String sales) {
        this.quarter = quarter;
        this.fy = fy;
        this.sales = sales;
    }

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getFy() {
        return fy;
    }

    /**
     * Returns the last two characters of fy, the whole of fy when it is shorter, or "" for null.
     * For example, "ABCD" gives "CD" and "7" gives "7".
     */
    public String getFyEnd() {
        return fy!=null && fy.length()>=2?fy.substring(fy.length()-2):fy==null?"":fy;
    }

    public void setFy(String fy) {
        this.fy = fy;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    /**
     * Headers with the same quarter but a different fy or sales are equal, so a HashSet keeps only
     * the first one added.
     */
    @Override
    public boolean equals(Object obj) {
        if(this==obj)return true;
        if(!(obj instanceof QuarterlySalesHeader))return false;
        QuarterlySalesHeader otherQSH=(QuarterlySalesHeader)obj;
        // A null quarter equals only another null quarter.
        return Objects.equals(this.getQuarter(), otherQSH.getQuarter());
    }

    /**
     * Hashes the one field that equals compares. Adding fy or sales here alone would give equal
     * headers different hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.getQuarter());
    }
}
