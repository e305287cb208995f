package com.tellazo.whatsup.redwhatsup.paymentdue.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One payment commitment made for a customer; the list is passed on in a bundle.
 */
public class CollectionDetail implements Serializable {

    /**
     * This class is Serializable so the list can go into a Bundle. Every field must stay
     * serializable; all of them are Strings.
     */
    @SerializedName("CustomerCode")
    private String customerCode;
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("Week")
    private String week;
    @SerializedName("ExpDateOfCollection")
    private String expDateOfCollection;
    /**
     * The expected amount is kept as text, unlike the double amounts in PaymentDueDetail.
     */
    @SerializedName("ExpAmount")
    private String expAmount;
    /**
     * yyyyMMdd
     */
    @SerializedName("UpdatedOn")
    private String updatedOn;
    /**
     * HHmmss
     */
    @SerializedName("UpdatedAt")
    private String updatedAt;
    @SerializedName("UpdatedBy")
    private String updatedBy;
    @SerializedName("Remarks")
    private String remarks;

    public String getCustomerCode() {
        return customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getWeek() {
        return week;
    }

    public String getExpDateOfCollection() {
        return expDateOfCollection;
    }

    public String getExpAmount() {
        return expAmount;
    }

    /**
     * Date and time are separate strings. Joined as UpdatedOn followed by UpdatedAt, they parse
     * with the pattern yyyyMMddHHmmss.
     */
    public String getUpdatedOn() {
        return updatedOn;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getRemarks() {
        return remarks;
    }
}
