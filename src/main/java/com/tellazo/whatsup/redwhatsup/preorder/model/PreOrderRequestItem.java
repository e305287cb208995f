/*
 * Describes one pre-order line to send out: company, web order, customer, location, despatch,
 * product, quantity and price values plus twelve reference text slots, each a String that Gson
 * writes under the key in its @SerializedName. Every field carries @Expose, so the object
 * serialises in full even with a Gson built to skip unannotated fields. The class does no checking
 * or conversion; callers set the values through the setters and hand the object to the serialiser.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreOrderRequestItem {

    @Expose
    @SerializedName("Company")
    private String company;

    @Expose
    @SerializedName("WebOrderNo")
    private String webOrderNo;

    @Expose
    @SerializedName("CustomerCode")
    private String customerCode;

    @Expose
    @SerializedName("DelSeq")
    private String delSeq;

    @Expose
    @SerializedName("Location")
    private String location;

    /**
     * DespatchMethod and the location above are passed through as plain text under their keys;
     * they are not checked against any list here.
     */
    @Expose
    @SerializedName("DespatchMethod")
    private String despatchMethod;

    @Expose
    @SerializedName("ProductCode")
    private String productCode;

    /**
     * Quantity is text, not a number, so the caller chooses its format, for example "2" rather
     * than 2.0, and Gson writes it as a quoted JSON string.
     */
    @Expose
    @SerializedName("Quantity")
    private String quantity;

    /**
     * Price is likewise a String, sent exactly as set, with no rounding or currency handling here.
     */
    @Expose
    @SerializedName("Price")
    private String price;

    /**
     * The field name starts with a lowercase e while the accessors say EC_Number; the JSON key
     * comes from the annotation alone, so either can change without touching the wire format.
     */
    @Expose
    @SerializedName("EC_Number")
    private String eC_Number;

    @Expose
    @SerializedName("CaseID")
    private String caseID;

    /**
     * First of twelve reference slots whose keys run MOLPReferenceTxt01 to MOLPReferenceTxt12 with
     * two-digit, zero-padded numbers; an unset slot stays null, and a Gson without serializeNulls
     * leaves it out of the JSON.
     */
    @Expose
    @SerializedName("MOLPReferenceTxt01")
    private String mOLPReferenceTxt01;

    @Expose
    @SerializedName("MOLPReferenceTxt02")
    private String mOLPReferenceTxt02;

    @Expose
    @SerializedName("MOLPReferenceTxt03")
    private String mOLPReferenceTxt03;

    @Expose
    @SerializedName("MOLPReferenceTxt04")
    private String mOLPReferenceTxt04;

    @Expose
    @SerializedName("MOLPReferenceTxt05")
    private String mOLPReferenceTxt05;

    @Expose
    @SerializedName("MOLPReferenceTxt06")
    private String mOLPReferenceTxt06;

    @Expose
    @SerializedName("MOLPReferenceTxt07")
    private String mOLPReferenceTxt07;

    @Expose
    @SerializedName("MOLPReferenceTxt08")
    private String mOLPReferenceTxt08;

    @Expose
    @SerializedName("MOLPReferenceTxt09")
    private String mOLPReferenceTxt09;

    @Expose
    @SerializedName("MOLPReferenceTxt10")
    private String mOLPReferenceTxt10;

    @Expose
    @SerializedName("MOLPReferenceTxt11")
    private String mOLPReferenceTxt11;

    @Expose
    @SerializedName("MOLPReferenceTxt12")
    private String mOLPReferenceTxt12;


    /**
     * The accessors below are plain pass-throughs with no validation, so an empty string or null
     * is stored exactly as given.
     */
    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getWebOrderNo() {
        return webOrderNo;
    }

    public void setWebOrderNo(String webOrderNo) {
        this.webOrderNo = webOrderNo;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getDelSeq() {
        return delSeq;
    }

    /**
     * DelSeq is kept as text under its short key; it is not parsed or checked here.
     */
    public void setDelSeq(String delSeq) {
        this.delSeq = delSeq;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDespatchMethod() {
        return despatchMethod;
    }

    public void setDespatchMethod(String despatchMethod) {
        this.despatchMethod = despatchMethod;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Getter and setter keep the EC_Number spelling of the key, which differs from the eC_Number
     * field they read and write.
     */
    public String getEC_Number() {
        return eC_Number;
    }

    public void setEC_Number(String eC_Number) {
        this.eC_Number = eC_Number;
    }

    public String getCaseID() {
        return caseID;
    }

    public void setCaseID(String caseID) {
        this.caseID = caseID;
    }

    public String getMOLPReferenceTxt01() {
        return mOLPReferenceTxt01;
    }

    public void setMOLPReferenceTxt01(String mOLPReferenceTxt01) {
        this.mOLPReferenceTxt01 = mOLPReferenceTxt01;
    }

    public String getMOLPReferenceTxt02() {
        return mOLPReferenceTxt02;
    }

    public void setMOLPReferenceTxt02(String mOLPReferenceTxt02) {
        this.mOLPReferenceTxt02 = mOLPReferenceTxt02;
    }

    public String getMOLPReferenceTxt03() {
        return mOLPReferenceTxt03;
    }

    public void setMOLPReferenceTxt03(String mOLPReferenceTxt03) {
        this.mOLPReferenceTxt03 = mOLPReferenceTxt03;
    }

    public String getMOLPReferenceTxt04() {
        return mOLPReferenceTxt04;
    }

    public void setMOLPReferenceTxt04(String mOLPReferenceTxt04) {
        this.mOLPReferenceTxt04 = mOLPReferenceTxt04;
    }

    public String getMOLPReferenceTxt05() {
        return mOLPReferenceTxt05;
    }

    public void setMOLPReferenceTxt05(String mOLPReferenceTxt05) {
        this.mOLPReferenceTxt05 = mOLPReferenceTxt05;
    }

    public String getMOLPReferenceTxt06() {
        return mOLPReferenceTxt06;
    }

    public void setMOLPReferenceTxt06(String mOLPReferenceTxt06) {
        this.mOLPReferenceTxt06 = mOLPReferenceTxt06;
    }

    public String getMOLPReferenceTxt07() {
        return mOLPReferenceTxt07;
    }

    public void setMOLPReferenceTxt07(String mOLPReferenceTxt07) {
        this.mOLPReferenceTxt07 = mOLPReferenceTxt07;
    }

    public String getMOLPReferenceTxt08() {
        return mOLPReferenceTxt08;
    }

    public void setMOLPReferenceTxt08(String mOLPReferenceTxt08) {
        this.mOLPReferenceTxt08 = mOLPReferenceTxt08;
    }

    public String getMOLPReferenceTxt09() {
        return mOLPReferenceTxt09;
    }

    public void setMOLPReferenceTxt09(String mOLPReferenceTxt09) {
        this.mOLPReferenceTxt09 = mOLPReferenceTxt09;
    }

    public String getMOLPReferenceTxt10() {
        return mOLPReferenceTxt10;
    }

    public void setMOLPReferenceTxt10(String mOLPReferenceTxt10) {
        this.mOLPReferenceTxt10 = mOLPReferenceTxt10;
    }

    public String getMOLPReferenceTxt11() {
        return mOLPReferenceTxt11;
    }

    public void setMOLPReferenceTxt11(String mOLPReferenceTxt11) {
        this.mOLPReferenceTxt11 = mOLPReferenceTxt11;
    }

    public String getMOLPReferenceTxt12() {
        return mOLPReferenceTxt12;
    }

    public void setMOLPReferenceTxt12(String mOLPReferenceTxt12) {
        this.mOLPReferenceTxt12 = mOLPReferenceTxt12;
    }
}
