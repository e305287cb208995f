/*
 * One row of a pre-order product search, read by Gson from keys such as ITEM_CODE and UNIT_PRICE,
 * with paging figures repeated on each row, plus three fields the user fills in. Server values
 * stay Strings; only the total page count has a numeric view, and the user fields are boxed so
 * they can be unset yet read back as zero.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.SerializedName;

public class PreOrderSearchItem {

    @SerializedName("ITEM_CODE")
    private String itemCode;

    @SerializedName("VENDOR_PARTCODE")
    private String vendorPartCode;

    @SerializedName("ITEM_DESCRIPTION")
    private String itemDesc;

    @SerializedName("UNIT_PRICE")
    private String unitPrice;

    @SerializedName("AVAILABLE_QUANTITY")
    private String availableQty;

    @SerializedName("MATERIAL_GROUP")
    private String materialGroup;

    @SerializedName("PLANT")
    private String plant;

    @SerializedName("RECORD_NUMBER")
    private String recordNo;

    @SerializedName("PAGE_NUMBER")
    private String pageNo;

    /**
     * Total pages arrives as text; use getTotalPageAsInt for arithmetic.
     */
    @SerializedName("TOTAL_PAGE")
    private String totalPage;

    /*
    USER INPUT FIELDS START
     */
    Integer quantity;
    /**
     * Like quantity above, retailPrice and totalAmount stay null until set; the getters turn null
     * into 0 and the setters take primitives, so nothing here can put one back to null.
     */
    Double retailPrice;
    Double totalAmount;
    /*
    USER INPUT FIELDS END
     */

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getVendorPartCode() {
        return vendorPartCode;
    }

    public void setVendorPartCode(String vendorPartCode) {
        this.vendorPartCode = vendorPartCode;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }

    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;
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

    public String getTotalPage() {
        return totalPage;
    }

    /**
     * A null or blank totalPage counts as one page; otherwise the trimmed text is parsed, so " 3 "
     * gives 3, while non-numeric text throws NumberFormatException.
     */
    public int getTotalPageAsInt() {
        if(null != totalPage && totalPage.trim().length() > 0) {
            return Integer.valueOf(totalPage.trim());
        }
        return 1;
    }

    // user input part starts,
    public double getRetailPrice() {
        return (retailPrice == null)? 0 : retailPrice;
    }

    public void setRetailPrice(double retailPriceVal) {
        this.retailPrice = retailPriceVal;
    }

    public int getQuantity() {
        return (quantity == null)? 0 : quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * The total is stored, not derived: nothing here multiplies quantity by retail price, so the
     * caller keeps it in step, for example 2 times 150.0 set as 300.0.
     */
    public double getTotalAmount() {
        return (totalAmount == null)? 0 : totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    // user input part ends,

}
