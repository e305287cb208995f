/*
 * Holds the six string parameters of a pre-order item query, which Gson maps to and from JSON
 * under the keys given by each @SerializedName rather than the Java field names.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.SerializedName;

public class PreOrderItemRequest {

    @SerializedName("User")
    private String user;

    @SerializedName("CUSN")
    private String cusn;

    @SerializedName("ItemGroup")
    private String itemGroup;

    @SerializedName("Flag")
    private String flag;

    /**
     * Field name and JSON key differ here and below: recordNo travels as "Record" and pageNo as
     * lowercase "page", unlike the capitalised keys above, so renaming the fields leaves the JSON
     * unchanged.
     */
    @SerializedName("Record")
    private String recordNo;

    @SerializedName("page")
    private String pageNo;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getCusn() {
        return cusn;
    }

    public void setCusn(String cusn) {
        this.cusn = cusn;
    }

    public String getItemGroup() {
        return itemGroup;
    }

    public void setItemGroup(String itemGroup) {
        this.itemGroup = itemGroup;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }
}
