/*
 * Holds one partner contact row exchanged as JSON through Gson, whose @SerializedName keys tie
 * each field to its wire name, such as "Ship_to_party" or "WhatsApp_Phone1". It is the element
 * type of the Data lists in PartnerDataResponse and PartnerDataUpdateRequest, so an item read from
 * one can be copied and sent back in the other. Phone getters normalise their value to a trimmed,
 * non-null string, while the email, ship-to and location getters return exactly what was stored,
 * null included.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;

public class PartnerDataItem {

    @SerializedName("Ship_to_party")
    private String shipToParty;

    /**
     * Five email slots, three primary phone slots and three WhatsApp phone slots are separate
     * fields rather than lists, so each is read and written through its own accessor and JSON key.
     */
    @SerializedName("Email_ID1")
    private String emailId1;

    @SerializedName("Email_ID2")
    private String emailId2;

    @SerializedName("Email_ID3")
    private String emailId3;

    @SerializedName("Email_ID4")
    private String emailId4;

    @SerializedName("Email_ID5")
    private String emailId5;

    @SerializedName("Primary_Phone1")
    private String primaryPhone1;

    @SerializedName("Primary_Phone2")
    private String primaryPhone2;

    @SerializedName("Primary_Phone3")
    private String primaryPhone3;

    @SerializedName("WhatsApp_Phone1")
    private String whatsappPhone1;

    @SerializedName("WhatsApp_Phone2")
    private String whatsappPhone2;

    @SerializedName("WhatsApp_Phone3")
    private String whatsappPhone3;

    @SerializedName("Location")
    private String location;

    /**
     * Lets Gson build an instance and fill it from JSON; every field stays null until it is set.
     */
    public PartnerDataItem() {
    }

    /**
     * Takes all thirteen values by position, in the order the fields are declared; every argument
     * is a String, so swapping two of them still compiles and files data under the wrong key.
     */
    public PartnerDataItem(String shipToParty, String emailId1, String emailId2, String emailId3, String emailId4, String emailId5, String primaryPhone1, String primaryPhone2, String primaryPhone3, String whatsappPhone1, String whatsappPhone2, String whatsappPhone3, String location) {
        this.shipToParty = shipToParty;
        this.emailId1 = emailId1;
        this.emailId2 = emailId2;
        this.emailId3 = emailId3;
        this.emailId4 = emailId4;
        this.emailId5 = emailId5;
        this.primaryPhone1 = primaryPhone1;
        this.primaryPhone2 = primaryPhone2;
        this.primaryPhone3 = primaryPhone3;
        this.whatsappPhone1 = whatsappPhone1;
        this.whatsappPhone2 = whatsappPhone2;
        this.whatsappPhone3 = whatsappPhone3;
        this.location = location;
    }

    /**
     * Copies every field from item; all of them are immutable Strings, so the copy can be changed
     * through its setters without touching the source. A null item throws NullPointerException on
     * the first read.
     */
    public PartnerDataItem(PartnerDataItem item) {
        this.shipToParty = item.shipToParty;
        this.emailId1 = item.emailId1;
        this.emailId2 = item.emailId2;
        this.emailId3 = item.emailId3;
        this.emailId4 = item.emailId4;
        this.emailId5 = item.emailId5;
        this.primaryPhone1 = item.primaryPhone1;
        this.primaryPhone2 = item.primaryPhone2;
        this.primaryPhone3 = item.primaryPhone3;
        this.whatsappPhone1 = item.whatsappPhone1;
        this.whatsappPhone2 = item.whatsappPhone2;
        this.whatsappPhone3 = item.whatsappPhone3;
        this.location = item.location;
    }

    /**
     * Returned as stored, so it can be null, unlike the phone getters.
     */
    public String getShipToParty() {
        return shipToParty;
    }

    public void setShipToParty(String shipToParty) {
        this.shipToParty = shipToParty;
    }

    public String getEmailId1() {
        return emailId1;
    }

    public void setEmailId1(String emailId1) {
        this.emailId1 = emailId1;
    }

    public String getEmailId2() {
        return emailId2;
    }

    public void setEmailId2(String emailId2) {
        this.emailId2 = emailId2;
    }

    public String getEmailId3() {
        return emailId3;
    }

    public void setEmailId3(String emailId3) {
        this.emailId3 = emailId3;
    }

    public String getEmailId4() {
        return emailId4;
    }

    public void setEmailId4(String emailId4) {
        this.emailId4 = emailId4;
    }

    public String getEmailId5() {
        return emailId5;
    }

    public void setEmailId5(String emailId5) {
        this.emailId5 = emailId5;
    }

    /**
     * Returns "" for a null field, and otherwise the value with leading and trailing whitespace
     * removed, so " 12345 " becomes "12345"; the stored field keeps the untrimmed text. All six
     * phone getters follow this rule.
     */
    public String getPrimaryPhone1() {
        return primaryPhone1 == null ? "" : primaryPhone1.trim();
    }

    public void setPrimaryPhone1(String primaryPhone1) {
        this.primaryPhone1 = primaryPhone1;
    }

    public String getPrimaryPhone2() {
        return primaryPhone2 == null ? "" : primaryPhone2.trim();
    }

    public void setPrimaryPhone2(String primaryPhone2) {
        this.primaryPhone2 = primaryPhone2;
    }

    public String getPrimaryPhone3() {
        return primaryPhone3 == null ? "" : primaryPhone3.trim();
    }

    public void setPrimaryPhone3(String primaryPhone3) {
        this.primaryPhone3 = primaryPhone3;
    }

    /**
     * WhatsApp numbers get the same null-to-empty and trim handling as the primary phones, so
     * callers can test isEmpty() without a null check.
     */
    public String getWhatsappPhone1() {
        return whatsappPhone1 == null ? "" : whatsappPhone1.trim();
    }

    public void setWhatsappPhone1(String whatsappPhone1) {
        this.whatsappPhone1 = whatsappPhone1;
    }

    public String getWhatsappPhone2() {
        return whatsappPhone2 == null ? "" : whatsappPhone2.trim();
    }

    public void setWhatsappPhone2(String whatsappPhone2) {
        this.whatsappPhone2 = whatsappPhone2;
    }

    public String getWhatsappPhone3() {
        return whatsappPhone3 == null ? "" : whatsappPhone3.trim();
    }

    public void setWhatsappPhone3(String whatsappPhone3) {
        this.whatsappPhone3 = whatsappPhone3;
    }

    /**
     * Location is not normalised and can come back null.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
