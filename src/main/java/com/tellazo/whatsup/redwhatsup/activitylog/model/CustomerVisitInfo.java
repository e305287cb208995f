package com.tellazo.whatsup.redwhatsup.activitylog.model;

import com.google.gson.annotations.SerializedName;

/**
 * Contact details of the latest visit to a customer, under the keys the visit log is submitted
 * with.
 */
public class CustomerVisitInfo {

    @SerializedName("NAME")
    private String username;
    /**
     * The Java field may be renamed, but the "METWHOM" key must stay exactly as written, because
     * the submission uses the same names.
     */
    @SerializedName("METWHOM")
    private String metWhoom;
    @SerializedName("DESIGNATION")
    private String designation;
    @SerializedName("PHONENUMBER")
    private String phoneNo;
    @SerializedName("MAILID")
    private String mailId;
    @SerializedName("AREA")
    private String area;

    public String getUsername() {
        return username;
    }

    public String getMetWhoom() {
        return metWhoom;
    }

    public String getDesignation() {
        return designation;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getMailId() {
        return mailId;
    }

    public String getArea() {
        return area;
    }
}
