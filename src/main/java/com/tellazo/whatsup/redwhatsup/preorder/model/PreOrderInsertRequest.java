/*
 * Request body for inserting a pre-order, mapped to JSON by Gson. Each field is exposed under its
 * own key, and the line items go under "Item". Getters and setters pass values through unchanged;
 * the class itself does no filling, trimming or validation. Any field left null is left out of the
 * JSON under Gson's default settings, which ignore null values unless serializeNulls is enabled.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PreOrderInsertRequest {

    /**
     * Identifier fields are all plain Strings; nothing here generates or checks them.
     */
    @SerializedName("Transaction_ID")
    @Expose
    private String transaction_ID;
    @SerializedName("Text_ID")
    @Expose
    private String text_ID;
    @SerializedName("CreditType")
    @Expose
    private String creditType;
    @SerializedName("Company")
    @Expose
    private String company;
    @SerializedName("WebOrderNo")
    @Expose
    private String webOrderNo;
    @SerializedName("CustomerCode")
    @Expose
    private String customerCode;
    /**
     * Bill and delivery sequences are separate keys, so a request can name different billing and
     * delivery address sequences for the same customer.
     */
    @SerializedName("BillSeq")
    @Expose
    private String billSeq;
    @SerializedName("DelSeq")
    @Expose
    private String delSeq;
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("OrderType")
    @Expose
    private String orderType;
    @SerializedName("DespatchMethod")
    @Expose
    private String despatchMethod;
    /**
     * The due date is sent as a String, so its format is whatever the caller puts here.
     */
    @SerializedName("DueDate")
    @Expose
    private String dueDate;
    @SerializedName("PaymentDays")
    @Expose
    private String paymentDays;
    @SerializedName("PaymentMethod")
    @Expose
    private String paymentMethod;
    @SerializedName("CustomerOrderref")
    @Expose
    private String customerOrderref;
    /**
     * The JSON key is singular ("Item") but holds the whole list. It starts null, so the key is
     * omitted by default until setItems is called.
     */
    @SerializedName("Item")
    @Expose
    private ArrayList<PreOrderRequestItem> items = null;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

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

    public String getBillSeq() {
        return billSeq;
    }

    public void setBillSeq(String billSeq) {
        this.billSeq = billSeq;
    }

    public String getDelSeq() {
        return delSeq;
    }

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

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getPaymentDays() {
        return paymentDays;
    }

    public void setPaymentDays(String paymentDays) {
        this.paymentDays = paymentDays;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getCreditType() {
        return creditType;
    }

    public void setCreditType(String creditType) {
        this.creditType = creditType;
    }

    public String getCustomerOrderref() {
        return customerOrderref;
    }

    public void setCustomerOrderref(String customerOrderref) {
        this.customerOrderref = customerOrderref;
    }

    public String getTransaction_ID() {
        return transaction_ID;
    }

    public void setTransaction_ID(String transaction_ID) {
        this.transaction_ID = transaction_ID;
    }

    public String getText_ID() {
        return text_ID;
    }

    public void setText_ID(String text_ID) {
        this.text_ID = text_ID;
    }

    /**
     * Returns the stored ArrayList through the List type without copying, so changes through the
     * returned list alter this request.
     */
    public List<PreOrderRequestItem> getItems() {
        return items;
    }

    /**
     * Takes ArrayList rather than List, so callers holding some other List type must copy into an
     * ArrayList first.
     */
    public void setItems(ArrayList<PreOrderRequestItem> items) {
        this.items = items;
    }
}
