/*
 * Represents one row of the visit-log history, filled by Gson from uppercase JSON keys and
 * Serializable, so it can be placed in an Intent or Bundle. Values stay strings. The accessors
 * differ only in two ways: the date is never returned as null, and the total page count is
 * converted to an int on read.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

import java.io.Serializable;

public class ActivityLogHistoryData implements Serializable {

    @SerializedName("DATE")
    private String date;

    @SerializedName("MEETDESCRIPTION")
    private String meetingDesc;

    @SerializedName("NATURE")
    private String nature;

    /**
     * Stored as the raw string; getTotalPage does the int conversion each time it is called.
     */
    @SerializedName("TOTALPAGE")
    private String totalPage;

    @SerializedName("PAGE")
    private String page;

    @SerializedName("ROWNUM")
    private String rowNum;

    @SerializedName("VISITID")
    private String visitId;

    public String getRowNum() {
        return rowNum;
    }

    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getDate() {
        // Null becomes an empty string, so callers can use the date without a null check.
        if (date == null) {
            return "";
        }
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMeetingDesc() {
        return meetingDesc;
    }

    public void setMeetingDesc(String meetingDesc) {
        this.meetingDesc = meetingDesc;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }


    public int getTotalPage() {
        return CommonMethod.getValidInt(totalPage);
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }


}
