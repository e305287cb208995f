/*
 * Gson-mapped entry that pairs an order type and its details with an incoterms value and a
 * description. Each field is bound to one JSON key and marked @Expose. There is no trimming or
 * defaulting, so absent keys read back as null, and unlike the address records this class is not
 * Serializable.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

 public class IncotermItem {
    
     /**
      * The JSON keys here have no underscores ("OrderType", "OrderTypeDetails"), unlike the
      * address records; a mismatch in case leaves the field null.
      */
     @SerializedName("OrderType")
     @Expose
     private String orderType;
     @SerializedName("OrderTypeDetails")
     @Expose
     private String orderTypeDetails;
     @SerializedName("Incoterms")
     @Expose
     private String incoterms;
     @SerializedName("Description")
     @Expose
     private String description;
      
     public String getOrderType() {
     return orderType;
     }
      
     public void setOrderType(String orderType) {
     this.orderType = orderType;
     }
      
     public String getOrderTypeDetails() {
     return orderTypeDetails;
     }
      
     public void setOrderTypeDetails(String orderTypeDetails) {
     this.orderTypeDetails = orderTypeDetails;
     }
      
     public String getIncoterms() {
     return incoterms;
     }
      
     public void setIncoterms(String incoterms) {
     this.incoterms = incoterms;
     }
      
     public String getDescription() {
     return description;
     }
      
     public void setDescription(String description) {
     this.description = description;
     }
      
     }
