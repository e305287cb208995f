/*
 * Reply to a partner update: the BaseResponse fields plus one PartnerUpdateData object read from
 * the "Data" key, not a list.
 */
package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

public class PartnerDataUpdateResponse extends BaseResponse {

    @SerializedName("Data")
    PartnerUpdateData data;

    public PartnerUpdateData getData() {
        return data;
    }

    public void setData(PartnerUpdateData data) {
        this.data = data;
    }
}
