/*
 * Carries one status record of a sales order, read by Gson from upper-case JSON keys. Most getters
 * return the raw field. The hold, date and time getters trim the value and map null to an empty
 * string.
 */
package com.tellazo.whatsup.redwhatsup.orderstatus.model;

import com.google.gson.annotations.SerializedName;

public class OrderStatusInfoItem {
    @SerializedName("MANDT")
    private String maddate;

    @SerializedName("SALES_ORDER_NO")
    private String salesOrderNo;

    @SerializedName("ZAPP_HOLD")
    private String zAppHold;

    @SerializedName("STATUS")
    private String status;

    @SerializedName("ZUSER_ID")
    private String zUserId;

    @SerializedName("DATE")
    private String date;

    @SerializedName("TIME")
    private String time;

    public OrderStatusInfoItem() {
    }

    public String getMaddate() {
        return maddate;
    }

    public void setMaddate(String maddate) {
        this.maddate = maddate;
    }

    public String getSalesOrderNo() {
        return salesOrderNo;
    }

    public void setSalesOrderNo(String salesOrderNo) {
        this.salesOrderNo = salesOrderNo;
    }

    /**
     * Trims, then drops one trailing colon. "  On hold: " becomes "On hold" and "A::" becomes
     * "A:". "A :" becomes "A " because the text is not trimmed again after the cut. Null or blank
     * text gives "".
     */
    public String getzAppHold() {
        if (zAppHold != null && zAppHold.trim().length() > 0) {
            if (zAppHold.trim().endsWith(":")) {
                return zAppHold.trim().substring(0, zAppHold.trim().lastIndexOf(":"));
            }
            return zAppHold.trim();
        } else {
            return "";
        }
    }

    public void setzAppHold(String zAppHold) {
        this.zAppHold = zAppHold;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getzUserId() {
        return zUserId;
    }

    public void setzUserId(String zUserId) {
        this.zUserId = zUserId;
    }

    public String getDate() {
        // Trimmed on every read, so " x " is returned as "x", and null gives "". The stored field
        // itself is left unchanged.
        return date != null ? date.trim() : "";
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time != null ? time.trim() : "";
    }

    public void setTime(String time) {
        this.time = time;
    }
}
