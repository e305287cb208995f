/*
 * Holds one visit-detail record as Gson fills it from JSON, with each field bound to a fixed
 * uppercase key by @SerializedName. Every value, dates and times included, arrives as a String,
 * and the plain getters and setters return it as stored. Two helpers turn the stored start and end
 * times into an hours:minutes label for display. They fall back to a placeholder when the value is
 * missing or shorter than four characters.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityLogDetailItem {

    @SerializedName("MANDT")
    @Expose
    private String manDt;
    @SerializedName("ZVISIT")
    @Expose
    private String visitId;
    @SerializedName("KUNNR")
    @Expose
    private String customerCode;
    /**
     * The USER_ID key fills the field named activity, and getActivity and setActivity read and
     * write that value.
     */
    @SerializedName("USER_ID")
    @Expose
    private String activity;
    @SerializedName("ZTYPE")
    @Expose
    private String visitType;
    /**
     * Visit date as the raw string from the server; no parsing or format check happens here.
     */
    @SerializedName("ZDATV")
    @Expose
    private String visitDate;
    /**
     * Raw start time; getVisitFromTimeFormatted reads its first four characters as hours and
     * minutes.
     */
    @SerializedName("ZFROM_TIME")
    @Expose
    private String visitFromTime;
    /**
     * Raw end time, formatted the same way by getVisitToTimeFormatted.
     */
    @SerializedName("ZTO_TIME")
    @Expose
    private String visitToTime;
    /**
     * Business codes come in five separate keys, ZBUSINESSCODE and ZBUSINESSCODE1 through
     * ZBUSINESSCODE4, each with its own field and accessor pair.
     */
    @SerializedName("ZBUSINESSCODE")
    @Expose
    private String bizCode;
    @SerializedName("ZBUSINESSCODE1")
    @Expose
    private String bizCode1;
    @SerializedName("ZBUSINESSCODE2")
    @Expose
    private String bizCode2;
    @SerializedName("ZBUSINESSCODE3")
    @Expose
    private String bizCode3;
    @SerializedName("ZBUSINESSCODE4")
    @Expose
    private String bizCode4;
    @SerializedName("ZMET")
    @Expose
    private String metWhom;
    @SerializedName("ZDESIGNATION")
    @Expose
    private String designation;
    @SerializedName("ZPHONE_NO")
    @Expose
    private String mobileNo;
    @SerializedName("ZMAIL_ID")
    @Expose
    private String emailId;
    @SerializedName("ZAREA")
    @Expose
    private String area;
    @SerializedName("ZMEET_DESC")
    @Expose
    private String meetingDescription;
    /**
     * Update author, date and time arrive in three separate keys and are kept as three unjoined
     * strings.
     */
    @SerializedName("ZUSER_UPDATE")
    @Expose
    private String updateBy;
    @SerializedName("ZDATE_UPDATE")
    @Expose
    private String updateDate;
    @SerializedName("ZTIME_UPDATE")
    @Expose
    private String updateTime;
    @SerializedName("ZNATURE")
    @Expose
    private String nature;
    /**
     * Latitude and longitude stay strings, so callers must parse them before any numeric use; each
     * is null when its key is absent from the JSON.
     */
    @SerializedName("ZLATITUDE")
    @Expose
    private String latitude;
    @SerializedName("ZLONGITUDE")
    @Expose
    private String longitude;
    @SerializedName("ZPIN_CODE")
    @Expose
    private String pincode;
    @SerializedName("ZPLACE")
    @Expose
    private String place;


    public String getManDt() {
        return manDt;
    }

    public void setManDt(String manDt) {
        this.manDt = manDt;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getVisitFromTime() {
        return visitFromTime;
    }

    public void setVisitFromTime(String visitFromTime) {
        this.visitFromTime = visitFromTime;
    }

    public String getVisitToTime() {
        return visitToTime;
    }

    public void setVisitToTime(String visitToTime) {
        this.visitToTime = visitToTime;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBizCode1() {
        return bizCode1;
    }

    public void setBizCode1(String bizCode1) {
        this.bizCode1 = bizCode1;
    }

    public String getBizCode2() {
        return bizCode2;
    }

    public void setBizCode2(String bizCode2) {
        this.bizCode2 = bizCode2;
    }

    public String getBizCode3() {
        return bizCode3;
    }

    public void setBizCode3(String bizCode3) {
        this.bizCode3 = bizCode3;
    }

    public String getBizCode4() {
        return bizCode4;
    }

    public void setBizCode4(String bizCode4) {
        this.bizCode4 = bizCode4;
    }

    public String getMetWhom() {
        return metWhom;
    }

    public void setMetWhom(String metWhom) {
        this.metWhom = metWhom;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getMeetingDescription() {
        return meetingDescription;
    }

    public void setMeetingDescription(String meetingDescription) {
        this.meetingDescription = meetingDescription;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * Builds "HH:MM" from the first four characters. For "0930" it returns "09:30", and for
     * "093015" the trailing characters are dropped, which also gives "09:30". A null value, or one
     * shorter than four characters such as "930", yields "--". The four characters are copied as
     * they stand, whatever they are.
     */
    public String getVisitFromTimeFormatted() {
        if (visitFromTime != null && visitFromTime.length() >= 4) {
            // substring(0, 2) takes the hours and substring(2, 4) the minutes; the length check
            // above keeps both indexes in range.
            return visitFromTime.substring(0, 2) + ":" + visitFromTime.substring(2, 4);
        }
        // Placeholder returned whenever the stored time cannot supply four characters.
        return "--";

    }

    /**
     * Applies the same rule as the start-time helper to visitToTime: "1745" becomes "17:45", while
     * null or a three-character value returns "--".
     */
    public String getVisitToTimeFormatted() {

        if (visitToTime != null && visitToTime.length() >= 4) {
            return visitToTime.substring(0, 2) + ":" + visitToTime.substring(2, 4);
        }
        return "--";

    }
}
