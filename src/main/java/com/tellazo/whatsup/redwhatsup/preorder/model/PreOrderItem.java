/*
 * One orderable item: catalogue fields read from JSON (code, part code, description, price, stock,
 * plant, paging data) plus the retail price, quantity and total amount held in nullable wrappers.
 * It can be built empty or copied field by field from a PreOrderSearchItem. Numeric getters turn
 * null into 0 and blank page counts into 1, so readers never see null numbers. It is Serializable
 * because AddressDataModel keeps a list of these items.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreOrderItem implements Serializable {
    /**
     * Price and quantity coming from JSON are Strings here, separate from the numeric retailPrice
     * and quantity fields below.
     */
    @SerializedName("Item_Code")
    String itemCode;
    @SerializedName("Vendor_partCode")
    String vendorPartCode;
    @SerializedName("Item_Description")
    String itemDesc;
    @SerializedName("Unit_Price")
    String unitPrice;
    @SerializedName("Available_Quantity")
    String availableQty;
    @SerializedName("Plant")
    String plant;
    @SerializedName("Record_Number")
    String recordNo;

    /**
     * Paging fields travel with every item, so the page count is read from any single item.
     */
    @SerializedName("Page_Number")
    String pageNo;
    @SerializedName("Total_Page")
    String totalPage;

    Double retailPrice;
    Integer quantity;
    Double totalAmount;

    /**
     * No-argument constructor, which Gson uses when it builds instances from JSON.
     */
    public PreOrderItem(){}

    /**
     * Copies every field from the search item one by one; a field added to both classes must also
     * be added here or it is lost on conversion.
     */
    public PreOrderItem(PreOrderSearchItem item){
        this.itemCode = item.getItemCode();
        this.vendorPartCode = item.getVendorPartCode();
        this.itemDesc = item.getItemDesc();
        this.unitPrice = item.getUnitPrice();
        this.availableQty = item.getAvailableQty();
        this.plant = item.getPlant();
        this.recordNo = item.getRecordNo();

        this.pageNo = item.getPageNo();
        this.totalPage = item.getTotalPage();
        this.retailPrice = item.getRetailPrice();

        this.quantity = item.getQuantity();
        this.totalAmount = item.getTotalAmount();
    }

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
     * Null or blank gives 1, so a missing count still means one page; otherwise the trimmed text
     * is parsed, e.g. " 3 " gives 3. Text that is not a whole number makes Integer.valueOf throw
     * NumberFormatException.
     */
    public int getTotalPageAsInt() {
        return totalPage==null || totalPage.trim().length()<=0?1:Integer.valueOf(totalPage.trim());
    }

    /**
     * A null retail price reads as 0.0, so an unset price and a real zero look the same to
     * callers.
     */
    public double getRetailPrice() {
        return retailPrice == null?0:retailPrice;
    }

    /**
     * Takes a primitive, so once any of these setters is called the field can no longer become
     * null.
     */
    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public int getQuantity() {
        return quantity == null?0:quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Nothing here computes the total from price and quantity; it is only what was set or copied,
     * and 0.0 when unset.
     */
    public double getTotalAmount() {
        return totalAmount == null?0:totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
