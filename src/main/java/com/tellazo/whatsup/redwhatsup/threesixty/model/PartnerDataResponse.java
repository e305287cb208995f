/*
 * Wraps the reply to a partner data query: BaseResponse supplies the shared reply fields, and the
 * "Data" JSON array is read into a list of PartnerDataItem, which stays null if the key is absent.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

public class PartnerDataResponse extends BaseResponse {

    @SerializedName("Data")
    private ArrayList<PartnerDataItem> partnerDataList;

    public ArrayList<PartnerDataItem> getPartnerDataList() {
        return partnerDataList;
    }

    public void setPartnerDataList(ArrayList<PartnerDataItem> partnerDataList) {
        this.partnerDataList = partnerDataList;
    }

}
