package com.tellazo.whatsup.redwhatsup.stockenquiry.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

/**
 * Stock of one material at one plant and storage location.
 */
public class StockItem {

    @SerializedName("MATERIALCODE")
    private String materialCode;
    @SerializedName("MATERIALGROUP")
    private String materialGroup;
    @SerializedName("PLANTCODE")
    private String plantCode;
    @SerializedName("PLANTDESCRIPTION")
    private String plantDescription;
    @SerializedName("STORAGELOCATION")
    private String storageLocation;
    /**
     * Stock stays text as received, with no number parsing here.
     */
    @SerializedName("AVAILABLESTOCK")
    private String availableStock;
    @SerializedName("TOTALPAGE")
    private String totalPage;

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMaterialGroup() {
        return materialGroup;
    }

    public String getPlantCode() {
        return plantCode;
    }

    public String getPlantDescription() {
        return plantDescription;
    }

    public String getStorageLocation() {
        return storageLocation;
    }

    public String getAvailableStock() {
        return availableStock;
    }

    /**
     * The raw TOTALPAGE text has no getter. Callers only get the int from
     * CommonMethod.getValidInt.
     */
    public int getTotalPage() {
        return CommonMethod.getValidInt(totalPage);
    }
}
