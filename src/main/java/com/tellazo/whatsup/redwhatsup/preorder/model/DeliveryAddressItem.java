/*
 * Gson-mapped delivery address record carrying the same address and payment fields as
 * BillingAddressItem plus a customer code and delivery sequence. Every field is a String bound to
 * one JSON key by @SerializedName and marked @Expose. Getters and setters pass values through
 * unchanged, so missing keys give null. Instances are held by AddressDataModel, which is
 * Serializable, so this class must stay Serializable too.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryAddressItem implements Serializable {

    /**
     * Read from "Customer_Code", whereas BillingAddressItem reads its customer code from
     * "CustomerCode".
     */
    @SerializedName("Customer_Code")
    @Expose
    private String customer_Code;
    /**
     * Kept as a String, so sequence values are compared or passed on as text, not numbers.
     */
    @SerializedName("Delivery_Sequence")
    @Expose
    private String delivery_Sequence;
    @SerializedName("Customer_Name")
    @Expose
    private String customer_Name;
    @SerializedName("Address1")
    @Expose
    private String address1;
    @SerializedName("Address2")
    @Expose
    private String address2;
    @SerializedName("Address3")
    @Expose
    private String address3;
    @SerializedName("Address4")
    @Expose
    private String address4;
    @SerializedName("Address5")
    @Expose
    private String address5;
    /**
     * Numeric-looking values such as the PIN code and payment days stay Strings; leading zeros in
     * a PIN code are kept because nothing parses them.
     */
    @SerializedName("PIN_Code")
    @Expose
    private String pIN_Code;
    @SerializedName("Payment_Days")
    @Expose
    private String payment_Days;
    @SerializedName("Payment_Method")
    @Expose
    private String payment_Method;
    @SerializedName("Location_Code")
    @Expose
    private String location_Code;

    /**
     * Returns null when the JSON had no "Customer_Code" key; nothing here supplies a default.
     */
    public String getCustomer_Code() {
        return customer_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        this.customer_Code = customer_Code;
    }

    public String getDelivery_Sequence() {
        return delivery_Sequence;
    }

    public void setDelivery_Sequence(String delivery_Sequence) {
        this.delivery_Sequence = delivery_Sequence;
    }

    public String getCustomer_Name() {
        return customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        this.customer_Name = customer_Name;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getAddress4() {
        return address4;
    }

    public void setAddress4(String address4) {
        this.address4 = address4;
    }

    public String getAddress5() {
        return address5;
    }

    public void setAddress5(String address5) {
        this.address5 = address5;
    }

    public String getPIN_Code() {
        return pIN_Code;
    }

    public void setPIN_Code(String pIN_Code) {
        this.pIN_Code = pIN_Code;
    }

    public String getPayment_Days() {
        return payment_Days;
    }

    public void setPayment_Days(String payment_Days) {
        this.payment_Days = payment_Days;
    }

    public String getPayment_Method() {
        return payment_Method;
    }

    public void setPayment_Method(String payment_Method) {
        this.payment_Method = payment_Method;
    }

    public String getLocation_Code() {
        return location_Code;
    }

    public void setLocation_Code(String location_Code) {
        // Plain field assignment; no validation or trimming is done on any setter in this class.
        this.location_Code = location_Code;
    }
}
