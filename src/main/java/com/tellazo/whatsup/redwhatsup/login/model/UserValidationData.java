/*
 * A Gson model that carries the same SAPID, StatusFlag and ErrorMessage keys as Datum, without the
 * nested employee status or branch list.
 */
package com.tellazo.whatsup.redwhatsup.login.model;

import com.google.gson.annotations.SerializedName;

public class UserValidationData {

    @SerializedName("SAPID")
    private String sapId;

    @SerializedName("StatusFlag")
    private String statusFlag;

    /**
     * The key "ErrorMessage" maps to errorMsg here, while Datum calls the same field errorMessage;
     * the accessors follow the field name.
     */
    @SerializedName("ErrorMessage")
    private String errorMsg;

    public String getSapId() {
        return sapId;
    }

    public void setSapId(String sapId) {
        this.sapId = sapId;
    }

    public String getStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(String statusFlag) {
        this.statusFlag = statusFlag;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
