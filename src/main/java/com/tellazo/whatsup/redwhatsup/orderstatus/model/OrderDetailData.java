/*
 * Holds one order line from the order detail service, filled by Gson through the SerializedName
 * keys. Every field is stored as a String. The address getters turn null into an empty string, and
 * the numeric getters convert through CommonMethod. The numeric setters turn numbers back into
 * text with String.valueOf, so a value that is set and read again passes through both conversions.
 * Serializable lets whole instances be written out with Java serialization.
 */
package com.tellazo.whatsup.redwhatsup.orderstatus.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

import java.io.Serializable;

public class OrderDetailData implements Serializable {
    /**
     * Gson matches these names case-sensitively, so each key must equal the service's field name
     * exactly.
     */
    @SerializedName("BillingAddress1")
    private String mBillingAddress1;
    @SerializedName("BillingAddress2")
    private String mBillingAddress2;
    @SerializedName("BillingAddress3")
    private String mBillingAddress3;

    @SerializedName("BillingAddress4")
    private String mBillingAddress4;

    @SerializedName("BillingAddress5")
    private String mBillingAddress5;

    @SerializedName("BillingAddress6")
    private String mBillingAddress6;

    @SerializedName("BillingAddress7")
    private String mBillingAddress7;

    @SerializedName("DeliveryAddress1")
    private String mDeliveryAddress1;

    @SerializedName("DeliveryAddress2")
    private String mDeliveryAddress2;
    @SerializedName("DeliveryAddress3")
    private String mDeliveryAddress3;
    @SerializedName("DeliveryAddress4")
    private String mDeliveryAddress4;
    @SerializedName("DeliveryAddress5")
    private String mDeliveryAddress5;
    @SerializedName("DeliveryAddress6")
    private String mDeliveryAddress6;
    @SerializedName("DeliveryAddress7")
    private String mDeliveryAddress7;

    @SerializedName("Invoice_Date")
    private String mInvoiceDate;

    @SerializedName("Invoice_Number")
    private String mInvoiceNumber;

    @SerializedName("Item_Code")
    private String mItemCode;

    /**
     * Starts with a lower-case letter, unlike most keys here. Renaming it would stop Gson filling
     * the field from a key spelled item_Description.
     */
    @SerializedName("item_Description")
    private String mItemDescription;

    @SerializedName("Item_VendorCode")
    private String mItemVendorCode;

    @SerializedName("Name")
    private String mName;

    @SerializedName("OrderNumber")
    private String mOrderNumber;

    /**
     * Payment days, quantity, total and unit price arrive as text and stay text. Typed access goes
     * through the getters and setters below.
     */
    @SerializedName("Payment_Days")
    private String mPaymentDays;

    @SerializedName("payment_Method")
    private String mPaymentMethod;

    @SerializedName("Product_Name")
    private String mProductName;

    @SerializedName("Quantity")
    private String mQuantity;

    @SerializedName("SO_Date")
    private String mSODate;

    @SerializedName("Status")
    private String mStatus;

    @SerializedName("Total_Linevalue")
    private String mTotalLinevalue;

    @SerializedName("Unit_Price")
    private String mUnitPrice;

    @SerializedName("User_ID")
    private String mUserID;

    /**
     * Each address getter maps null to "", so callers can join the seven lines without null
     * checks. The other String getters return null as is.
     */
    public String getmBillingAddress7() {
        return mBillingAddress7 == null ? "" : mBillingAddress7;
    }

    public String getmBillingAddress6() {
        return mBillingAddress6 == null ? "" : mBillingAddress6;
    }

    public String getmBillingAddress5() {
        return mBillingAddress5 == null ? "" : mBillingAddress5;
    }

    public String getmBillingAddress4() {
        return mBillingAddress4 == null ? "" : mBillingAddress4;
    }

    public String getmBillingAddress3() {
        return mBillingAddress3 == null ? "" : mBillingAddress3;
    }

    public String getmBillingAddress2() {
        return mBillingAddress2 == null ? "" : mBillingAddress2;
    }

    public String getmBillingAddress1() {
        return mBillingAddress1 == null ? "" : mBillingAddress1;
    }

    public String getmDeliveryAddress7() {
        return mDeliveryAddress7 == null ? "" : mDeliveryAddress7;
    }

    public String getmDeliveryAddress6() {
        return mDeliveryAddress6 == null ? "" : mDeliveryAddress6;
    }

    public String getmDeliveryAddress5() {
        return mDeliveryAddress5 == null ? "" : mDeliveryAddress5;
    }

    public String getmDeliveryAddress4() {
        return mDeliveryAddress4 == null ? "" : mDeliveryAddress4;
    }

    public String getmDeliveryAddress3() {
        return mDeliveryAddress3 == null ? "" : mDeliveryAddress3;
    }

    public String getmDeliveryAddress2() {
        return mDeliveryAddress2 == null ? "" : mDeliveryAddress2;
    }

    public String getmDeliveryAddress1() {
        return mDeliveryAddress1 == null ? "" : mDeliveryAddress1;
    }

    /**
     * The product name has no setter, and unlike the address getters this one can return null.
     */
    public String getmProductName() {
        return mProductName;
    }

    public String getInvoiceDate() {
        return mInvoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        mInvoiceDate = invoiceDate;
    }

    public String getInvoiceNumber() {
        return mInvoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        mInvoiceNumber = invoiceNumber;
    }

    public String getItemCode() {
        return mItemCode;
    }

    public void setItemCode(String itemCode) {
        mItemCode = itemCode;
    }

    public String getItemDescription() {
        return mItemDescription;
    }

    public void setItemDescription(String itemDescription) {
        mItemDescription = itemDescription;
    }

    public String getItemVendorCode() {
        return mItemVendorCode;
    }

    public void setItemVendorCode(String itemVendorCode) {
        mItemVendorCode = itemVendorCode;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        mOrderNumber = orderNumber;
    }

    /**
     * Parsing is left to CommonMethod.getValidDouble on the raw text, which decides the result for
     * missing or malformed text.
     */
    public Double getPaymentDays() {
        return CommonMethod.getValidDouble(mPaymentDays);
    }

    /**
     * String.valueOf stores 15.0 as "15.0" and stores a null Double as the text "null", which
     * getPaymentDays later parses.
     */
    public void setPaymentDays(Double paymentDays) {
        mPaymentDays = String.valueOf(paymentDays);
    }

    public String getPaymentMethod() {
        return mPaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        mPaymentMethod = paymentMethod;
    }

    /**
     * Converted through CommonMethod.getValidInt on each call; the stored text is never replaced
     * by the parsed value.
     */
    public int getQuantity() {
        return CommonMethod.getValidInt(mQuantity);
    }

    /**
     * Stores 3 as the text "3".
     */
    public void setQuantity(int quantity) {
        mQuantity = String.valueOf(quantity);
    }

    public String getSODate() {
        return mSODate;
    }

    public void setSODate(String SODate) {
        mSODate = SODate;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public Double getTotalLinevalue() {
        return CommonMethod.getValidDouble(mTotalLinevalue);
    }

    /**
     * Stores 10.5 as "10.5". Values of 10^7 or more use Double's exponent form, so 1.0E7 is stored
     * as "1.0E7".
     */
    public void setTotalLinevalue(Double totalLinevalue) {
        mTotalLinevalue = String.valueOf(totalLinevalue);
    }

    /**
     * Read back through the same getValidDouble conversion used for the total and the payment
     * days.
     */
    public Double getUnitPrice() {
        return CommonMethod.getValidDouble(mUnitPrice);
    }

    public void setUnitPrice(Double unitPrice) {
        mUnitPrice = String.valueOf(unitPrice);
    }

    public String getUserID() {
        return mUserID;
    }

    public void setUserID(String userID) {
        mUserID = userID;
    }
}
