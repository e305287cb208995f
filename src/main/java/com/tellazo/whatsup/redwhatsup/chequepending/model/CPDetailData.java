/*
 * Holds one cheque pending detail row as Gson reads it from JSON, with each field bound to an
 * exact key by @SerializedName and kept as a String. The fourteen billing and delivery address
 * getters turn a missing value into an empty string, while the other String getters return the raw
 * field, which stays null when its key was absent. Payment days, quantity, line total and unit
 * price are stored as text, parsed through CommonMethod on every get, and written back as text by
 * their setters.
 */
package com.tellazo.whatsup.redwhatsup.chequepending.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

import java.io.Serializable;

/* Model class for a cheque pending detail entry */
public class CPDetailData implements Serializable {

    /**
     * Seven billing and seven delivery address lines follow, each with a null-to-empty getter but
     * no setter, so within this class only Gson fills them.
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
     * Gson matches keys case-sensitively, so this field is filled only from a key spelled
     * item_Description with a lower-case i; a key spelled Item_Description would leave it null.
     * The same holds for payment_Method below.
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
     * Kept as a String although it is read back as a Double; getPaymentDays parses it on each
     * call.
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
     * Returns an empty string instead of null, so address lines can be joined or shown without a
     * null check; a missing BillingAddress7 key yields "".
     */
    public String getmBillingAddress7() {
        return (mBillingAddress7 == null) ? "" : mBillingAddress7;
    }

    public String getmBillingAddress6() {
        return (mBillingAddress6 == null) ? "" : mBillingAddress6;
    }

    public String getmBillingAddress5() {
        return (mBillingAddress5 == null) ? "" : mBillingAddress5;
    }

    public String getmBillingAddress4() {
        return (mBillingAddress4 == null) ? "" : mBillingAddress4;
    }

    public String getmBillingAddress3() {
        return (mBillingAddress3 == null) ? "" : mBillingAddress3;
    }

    public String getmBillingAddress2() {
        return (mBillingAddress2 == null) ? "" : mBillingAddress2;
    }

    public String getmBillingAddress1() {
        return (mBillingAddress1 == null) ? "" : mBillingAddress1;
    }

    public String getmDeliveryAddress7() {
        return (mDeliveryAddress7 == null) ? "" : mDeliveryAddress7;
    }

    public String getmDeliveryAddress6() {
        return (mDeliveryAddress6 == null) ? "" : mDeliveryAddress6;
    }

    public String getmDeliveryAddress5() {
        return (mDeliveryAddress5 == null) ? "" : mDeliveryAddress5;
    }

    public String getmDeliveryAddress4() {
        return (mDeliveryAddress4 == null) ? "" : mDeliveryAddress4;
    }

    public String getmDeliveryAddress3() {
        return (mDeliveryAddress3 == null) ? "" : mDeliveryAddress3;
    }

    public String getmDeliveryAddress2() {
        return (mDeliveryAddress2 == null) ? "" : mDeliveryAddress2;
    }

    public String getmDeliveryAddress1() {
        return (mDeliveryAddress1 == null) ? "" : mDeliveryAddress1;
    }

    /**
     * Unlike the address getters, this returns null when Product_Name was absent, and the class
     * offers no setter for it.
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
     * Parses the stored text on every call through CommonMethod.getValidDouble; nothing is cached,
     * so a value set by setPaymentDays shows on the next call.
     */
    public Double getPaymentDays() {
        return CommonMethod.getValidDouble(mPaymentDays);
    }

    /**
     * Stores the String.valueOf text, so 30.0 is kept as "30.0", and a null argument is kept as
     * the four-character text "null".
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
     * Converts the quantity text through CommonMethod.getValidInt on each call and returns a
     * primitive int, so this getter never yields null.
     */
    public int getQuantity() {
        return CommonMethod.getValidInt(mQuantity);
    }

    /**
     * Writes the integer back as text, so 5 becomes "5", which getQuantity reads again through
     * getValidInt.
     */
    public void setQuantity(int quantity) {
        mQuantity = String.valueOf(quantity);
    }

    public String getSODate() {
        return mSODate;
    }

    public void setSODate(String sODate) {
        mSODate = sODate;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    /**
     * Line total and unit price follow the same pattern as payment days: they are parsed to Double
     * on each get and stored with String.valueOf on each set.
     */
    public Double getTotalLinevalue() {
        return CommonMethod.getValidDouble(mTotalLinevalue);
    }

    public void setTotalLinevalue(Double totalLinevalue) {
        mTotalLinevalue = String.valueOf(totalLinevalue);
    }

    public Double getUnitPrice() {
        return CommonMethod.getValidDouble(mUnitPrice);
    }

    public void setUnitPrice(Double unitPrice) {
        mUnitPrice = String.valueOf(unitPrice);
    }

    /**
     * Returns the User_ID value as received; like the other non-address String getters, it can be
     * null.
     */
    public String getUserID() {
        return mUserID;
    }

    public void setUserID(String userID) {
        mUserID = userID;
    }

}
