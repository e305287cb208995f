package com.tellazo.whatsup.redwhatsup.paymentdue.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of the payment due reply. Gson fills each list as an ArrayList.
 */
public class PaymentData {

    /**
     * Each list is null, not empty, when its key is missing from the reply.
     */
    @SerializedName("Header")
    private List<PaymentDueHeader> header;
    @SerializedName("Detail")
    private List<PaymentDueDetail> detail;
    @SerializedName("CollectionHeadders")
    private List<CollectionHeadder> collectionHeadders;
    /**
     * This is declared as ArrayList because List itself is not Serializable. That lets the list be
     * passed as a Serializable in a Bundle.
     */
    @SerializedName("CollectionDetails")
    private ArrayList<CollectionDetail> collectionDetails;

    public List<PaymentDueHeader> getHeader() {
        return header;
    }

    public List<PaymentDueDetail> getDetail() {
        return detail;
    }

    public List<CollectionHeadder> getCollectionHeadders() {
        return collectionHeadders;
    }

    public ArrayList<CollectionDetail> getCollectionDetails() {
        return collectionDetails;
    }
}
