/*
 * Gson model for the stock enquiry reply: the BaseResponse fields plus the list of stock items
 * read from the JSON "Data" key.
 */
package com.tellazo.whatsup.redwhatsup.stockenquiry.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class StockEnquiryResponse extends BaseResponse {

    /**
     * Stays null when the reply carries no "Data" key.
     */
    @SerializedName("Data")
    ArrayList<StockItem> stockEnquiryList;

    public ArrayList<StockItem> getStockEnquiryList() {
        return stockEnquiryList;
    }

    public void setStockEnquiryList(ArrayList<StockItem> enquiryList) {
        this.stockEnquiryList = enquiryList;
    }
}
