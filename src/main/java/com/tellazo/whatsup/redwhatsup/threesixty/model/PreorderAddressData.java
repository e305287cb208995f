/*
 * Describes one customer delivery address for a pre-order, read by Gson from the objects in
 * PreorderAddressJsonResponse's "Data" list, with a local selection flag added. Most text getters
 * turn null into "", but customer code, delivery sequence, location code and payment method are
 * returned as stored. Payment days pass through CommonMethod.getValidInt. Only the customer name,
 * the delivery sequence and the selection flag can change after construction.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

import java.io.Serializable;

public class PreorderAddressData implements Serializable {

    @SerializedName("Address1")
    private String mAddress1;

    @SerializedName("Address2")
    private String mAddress2;

    @SerializedName("Address3")
    private String mAddress3;

    @SerializedName("Address4")
    private String mAddress4;

    @SerializedName("Address5")
    private String mAddress5;

    @SerializedName("Customer_Code")
    private String mCustomerCode;

    @SerializedName("Customer_Name")
    private String mCustomerName;

    @SerializedName("Delivery_Sequence")
    private String mDeliverySequence;

    @SerializedName("Location_Code")
    private String mLocationCode;

    @SerializedName("PIN_Code")
    private String mPINCode;

    @SerializedName("Payment_Days")
    private String mPaymentDays;

    @SerializedName("Payment_Method")
    private String mPaymentMethod;

    /**
     * No JSON key is declared, so Gson uses the field name "isSelected" when the object is
     * serialised. The field is not transient, so it also travels with Java serialisation.
     */
    private boolean isSelected;

    /**
     * This copy constructor is the only constructor, so Gson, finding no no-argument constructor,
     * creates instances without running any constructor, and isSelected starts false. The copy
     * keeps the selection flag, so a copy of a selected entry is also selected; a null argument
     * throws NullPointerException.
     */
    public PreorderAddressData(PreorderAddressData preorderAddressData) {
        this.mAddress1 = preorderAddressData.mAddress1;
        this.mAddress2 = preorderAddressData.mAddress2;
        this.mAddress3 = preorderAddressData.mAddress3;
        this.mAddress4 = preorderAddressData.mAddress4;
        this.mAddress5 = preorderAddressData.mAddress5;
        this.mCustomerCode = preorderAddressData.mCustomerCode;
        this.mCustomerName = preorderAddressData.mCustomerName;
        this.mDeliverySequence = preorderAddressData.mDeliverySequence;
        this.mLocationCode = preorderAddressData.mLocationCode;
        this.mPINCode = preorderAddressData.mPINCode;
        this.mPaymentDays = preorderAddressData.mPaymentDays;
        this.mPaymentMethod = preorderAddressData.mPaymentMethod;
        this.isSelected = preorderAddressData.isSelected;
    }

    public String getAddress1() {
        return mAddress1 == null ? "" : mAddress1;
    }

    public String getAddress2() {
        return mAddress2 == null ? "" : mAddress2;
    }

    public String getAddress3() {
        return mAddress3 == null ? "" : mAddress3;
    }

    public String getAddress4() {
        return mAddress4 == null ? "" : mAddress4;
    }

    public String getAddress5() {
        return mAddress5 == null ? "" : mAddress5;
    }

    public String getCustomerCode() {
        return mCustomerCode;
    }

    public String getCustomerName() {
        return mCustomerName == null ? "" : mCustomerName;
    }

    public String getDeliverySequence() {
        return mDeliverySequence;
    }

    public String getLocationCode() {
        return mLocationCode;
    }

    public String getPINCode() {
        return mPINCode == null ? "" : mPINCode;
    }

    /**
     * Payment days arrive as text and are converted to an Integer by CommonMethod.getValidInt on
     * every call; the result is not cached.
     */
    public Integer getPaymentDays() {
        return CommonMethod.getValidInt(mPaymentDays);
    }

    public String getPaymentMethod() {
        return mPaymentMethod;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The setter names keep the m prefix of the fields, unlike the getters.
     */
    public void setmCustomerName(String mCustomerName) {
        this.mCustomerName = mCustomerName;
    }

    public void setmDeliverySequence(String mDeliverySequence) {
        this.mDeliverySequence = mDeliverySequence;
    }
}
