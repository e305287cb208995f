package com.tellazo.whatsup.redwhatsup.dashboard.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

import java.io.Serializable;

/**
 * One customer found by the customer search; passed on in bundles, alone and in lists.
 */
public class CustomerSearch implements Serializable {

    /**
     * Every field is a String, which keeps the class Serializable for bundles. A field of a
     * non-serializable type would make passing it fail.
     */
    @SerializedName("CUSTOMERCODE")
    private String cUSTOMERCODE;
    @SerializedName("CUSTOMERNAME")
    private String cUSTOMERNAME;
    @SerializedName("ADDRESS1")
    private String aDDRESS1;
    @SerializedName("ADDRESS2")
    private String aDDRESS2;
    @SerializedName("ADDRESS3")
    private String aDDRESS3;
    @SerializedName("CITY")
    private String cITY;
    @SerializedName("STATE")
    private String sTATE;
    @SerializedName("PINCODE")
    private String pINCODE;
    @SerializedName("PHONENUMBER")
    private String pHONENUMBER;
    @SerializedName("MAILID")
    private String mAILID;
    @SerializedName("CONTACTPERSON")
    private String cONTACTPERSON;
    /**
     * "Y" or "N"; never null.
     */
    @SerializedName("ALLOWED")
    private String allowed;
    /**
     * "Y" or "N"; never null.
     */
    @SerializedName("UPDATED")
    private String updated;
    @SerializedName("TOTALPAGE")
    private String totalPage;

    public String getCUSTOMERCODE() {
        return cUSTOMERCODE;
    }

    public String getCUSTOMERNAME() {
        return cUSTOMERNAME;
    }

    public String getADDRESS1() {
        return aDDRESS1;
    }

    public String getADDRESS2() {
        return aDDRESS2;
    }

    public String getADDRESS3() {
        return aDDRESS3;
    }

    public String getCITY() {
        return cITY;
    }

    public String getSTATE() {
        return sTATE;
    }

    public String getPINCODE() {
        return pINCODE;
    }

    public String getPHONENUMBER() {
        return pHONENUMBER;
    }

    public String getMAILID() {
        return mAILID;
    }

    public String getCONTACTPERSON() {
        return cONTACTPERSON;
    }

    public String getAllowed() {
        return allowed;
    }

    public String getUpdated() {
        return updated;
    }

    /**
     * This parses the stored text on every call through CommonMethod.getValidInt, the same way
     * CustomerInActiveData.getTotalPageAsInt does.
     */
    public int getTotalPage() {
        return CommonMethod.getValidInt(totalPage);
    }
}
