/*
 * Builds the JSON body for committing a collection payment, with Gson mapping each field to the
 * key named in its SerializedName. Both constructors preset status to an empty string and the
 * transaction ID to the literal Collection, so those two keys carry values even when nothing else
 * is set. The five-argument constructor also fills user, date, amount, remarks and transaction
 * received. Every other field, such as the card, bank, charge and device details, stays null until
 * its setter runs.
 */
package com.tellazo.whatsup.redwhatsup.paymentdue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceCommitRequest {
    /**
     * Every field carries Expose, which only affects output when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. With a default Gson, null fields are left out of the
     * JSON entirely.
     */
    @SerializedName("UserID")
    @Expose
    private String userID;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Transaction_ID")
    @Expose
    private String transaction_ID;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("AmountReceived")
    @Expose
    private String amountReceived;
    @SerializedName("TransactionReceived")
    @Expose
    private String transactionReceived;
    @SerializedName("ReferenceNo")
    @Expose
    private String referenceNo;
    @SerializedName("DeviceID")
    @Expose
    private String deviceID;
    @SerializedName("UID")
    @Expose
    private String uID;
    @SerializedName("Actual_Amount")
    @Expose
    private String actual_Amount;
    @SerializedName("Service_Charge")
    @Expose
    private String service_Charge;
    @SerializedName("GST")
    @Expose
    private String gST;
    @SerializedName("Bank_name")
    @Expose
    private String bank_name;
    @SerializedName("Type_of_transaction")
    @Expose
    private String type_of_transaction;
    @SerializedName("Type_of_card")
    @Expose
    private String type_of_card;

    /**
     * Used when the caller fills fields one by one through setters. Gson also calls a no-argument
     * constructor when one exists, so a parsed object starts with these two defaults before JSON
     * values overwrite them.
     */
    public InvoiceCommitRequest() {

        this.status ="";
        this.transaction_ID = "Collection";

    }

    /**
     * The arguments go to user, date, amount, remarks and transaction received in that order. The
     * fifth fills transactionReceived, not amountReceived, so a received amount still needs
     * setAmountReceived.
     */
    public InvoiceCommitRequest(String userID, String date, String amount, String remarks, String transactionReceived) {

        this.userID = userID;
        this.date = date;
        this.amount = amount;
        this.remarks = remarks;
        this.transactionReceived = transactionReceived;
        this.status ="";
        this.transaction_ID = "Collection";

    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }


    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getAmount() {
        return amount;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransaction_ID() {
        return transaction_ID;
    }
    /**
     * Replaces the Collection default that both constructors put in place.
     */
    public void setTransaction_ID(String transaction_ID) {
        this.transaction_ID = transaction_ID;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getRemarks() {
        return remarks;
    }
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
    public String getAmountReceived() {
        return amountReceived;
    }
    public void setAmountReceived(String amountReceived) {
        this.amountReceived = amountReceived;
    }
    public String getTransactionReceived() {
        return transactionReceived;
    }
    public void setTransactionReceived(String transactionReceived) {
        this.transactionReceived = transactionReceived;
    }
    public String getReferenceNo() {
        return referenceNo;
    }
    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }
    public String getDeviceID() {
        return deviceID;
    }
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
    public String getUID() {
        return uID;
    }
    public void setUID(String uID) {
        this.uID = uID;
    }
    public String getActual_Amount() {
        return actual_Amount;
    }
    public void setActual_Amount(String actual_Amount) {
        this.actual_Amount = actual_Amount;
    }
    public String getService_Charge() {
        return service_Charge;
    }
    public void setService_Charge(String service_Charge) {
        this.service_Charge = service_Charge;
    }
    /**
     * The field spelled gST maps to the GST key; the getter and setter use the upper-case
     * spelling.
     */
    public String getGST() {
        return gST;
    }
    public void setGST(String gST) {
        this.gST = gST;
    }
    public String getBank_name() {
        return bank_name;
    }
    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
    public String getType_of_transaction() {
        return type_of_transaction;
    }
    public void setType_of_transaction(String type_of_transaction) {
        this.type_of_transaction = type_of_transaction;
    }

    public String getType_of_card() {
        return type_of_card;
    }
    public void setType_of_card(String type_of_card) {
        this.type_of_card = type_of_card;
    }

}
