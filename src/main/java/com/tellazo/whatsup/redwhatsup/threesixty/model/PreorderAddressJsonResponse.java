package com.tellazo.whatsup.redwhatsup.threesixty.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps a list of preorder addresses under Data; Serializable along with its items.
 */
public class PreorderAddressJsonResponse extends BaseResponse implements Serializable {

    @SerializedName("Data")
    private List<PreorderAddressData> mData;

    public List<PreorderAddressData> getmData() {
        return mData;
    }

    public void setmData(List<PreorderAddressData> mData) {
        this.mData = mData;
    }
}
