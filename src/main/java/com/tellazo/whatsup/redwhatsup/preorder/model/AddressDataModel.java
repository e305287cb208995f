/*
 * Holds the order details collected for one pre-order: partner, branch and order settings, two
 * DeliveryAddressItem records, a typed customer address, contact data and the list of chosen
 * PreOrderItem entries. Setters store values exactly as given. Each String getter trims on read
 * and turns null into an empty string, so callers can compare or concatenate without null checks.
 * The class is Serializable, so every field type it holds (DeliveryAddressItem, PreOrderItem,
 * ArrayList) must stay Serializable or writing an instance fails with NotSerializableException.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressDataModel implements Serializable {

    /**
     * Unlike the address fields, the order-setting Strings below are stored untrimmed and are only
     * trimmed when read through their getters.
     */
    private String partnerCodse;
    private String branch;
    private String business;
    private String orderType;
    private String paymentMethod;
    private String billingType;
    private String plant;
    private String incoterms;

    /**
     * Both DeliveryAddressItem fields are returned exactly as stored, so unlike the String fields
     * they can come back null and callers must check.
     */
    private DeliveryAddressItem dai;
    private DeliveryAddressItem bai;

    /**
     * Free-text address fields that stand apart from the two DeliveryAddressItem records; nothing
     * here keeps them in step with those records.
     */
    private String custName;
    private String addr1;
    private String addr2;
    private String addr3;
    private String city;
    private String state;
    private String pincode;

    private String email;

    /**
     * May stay null until setSelectedItems is called; getSelectedItems covers that case.
     */
    private ArrayList<PreOrderItem> selectedItems;

    private String empCode;
    private String itemGrp;
    private String location;
    private String despatchMethod;
    private String mobile;

    private String title;
    private String district;
private String region;
private String other;

private String searchGroup;
    /**
     * Same pattern as every String getter here: null gives "", otherwise the value with leading
     * and trailing whitespace removed, so "  P01 " reads back as "P01" while the field itself
     * keeps the spaces.
     */
    public String getPartnerCodse() {
        return partnerCodse!=null?partnerCodse.trim():"";
    }

    public String getBranch() {
        return branch!=null?branch.trim():"";
    }

    public String getBusiness() {
        return business!=null?business.trim():"";
    }

    public String getOrderType() {
        return orderType!=null?orderType.trim():"";
    }

    public String getPaymentMethod() {
        return paymentMethod!=null?paymentMethod.trim():"";
    }

    public String getBillingType() {
        return billingType!=null?billingType.trim():"";
    }

    public String getPlant() {
        return plant!=null?plant.trim():"";
    }

    public String getIncoterms() {
        return incoterms!=null?incoterms.trim():"";
    }

    public DeliveryAddressItem getDai() {
        return dai;
    }

    public DeliveryAddressItem getBai() {
        return bai;
    }

    public String getCustName() {
        return custName!=null?custName.trim():"";
    }

    public String getAddr1() {
        return addr1!=null?addr1.trim():"";
    }

    public String getAddr2() {
        return addr2!=null?addr2.trim():"";
    }

    public String getAddr3() {
        return addr3!=null?addr3.trim():"";
    }

    public String getCity() {
        return city!=null?city.trim():"";
    }

    public String getState() {
        return state!=null?state.trim():"";
    }

    public String getPincode() {
        return pincode!=null?pincode.trim():"";
    }

    public String getEmail() {
        return email!=null?email.trim():"";
    }

    /**
     * When the field is null a fresh empty list is built on every call and is not stored, so items
     * added to that returned list are lost; call setSelectedItems first to get a list that
     * persists. When the field is set, the stored list itself is returned and changes to it show
     * up here.
     */
    public ArrayList<PreOrderItem> getSelectedItems() {
        return selectedItems==null?new ArrayList<>():selectedItems;
    }

    public String getEmpCode() {
        return empCode!=null?empCode.trim():"";
    }

    public String getItemGrp() {
        return itemGrp!=null?itemGrp.trim():"";
    }

    public String getLocation() {
        return location!=null?location.trim():"";
    }

    public String getDespatchMethod() {
        return despatchMethod!=null?despatchMethod.trim():"";
    }

    public String getMobile() {
        return mobile!=null?mobile.trim():"";
    }

    public String getTitle() {
        return title!=null?title.trim():"";
    }

    public String getDistrict() {
        return district!=null?district.trim():"";
    }

    public String getRegion() {
        return region!=null?region.trim():"";
    }

    public String getOther() {
        return other!=null?other.trim():"";
    }

    public String getSearchGroup() {
        return searchGroup!=null?searchGroup.trim():"";
    }

    /**
     * Setters do no trimming or null checks; a null passed here later reads back as "" through the
     * getter.
     */
    public void setPartnerCodse(String partnerCodse) {
        this.partnerCodse = partnerCodse;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setBillingType(String billingType) {
        this.billingType = billingType;
    }

    public void setPlant(String plant) {
        this.plant = plant;
    }

    public void setIncoterms(String incoterms) {
        this.incoterms = incoterms;
    }

    public void setDai(DeliveryAddressItem dai) {
        this.dai = dai;
    }

    public void setBai(DeliveryAddressItem bai) {
        this.bai = bai;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setAddr1(String addr1) {
        this.addr1 = addr1;
    }

    public void setAddr2(String addr2) {
        this.addr2 = addr2;
    }

    public void setAddr3(String addr3) {
        this.addr3 = addr3;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are seen
     * by this object.
     */
    public void setSelectedItems(ArrayList<PreOrderItem> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setItemGrp(String itemGrp) {
        this.itemGrp = itemGrp;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDespatchMethod(String despatchMethod) {
        this.despatchMethod = despatchMethod;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setSearchGroup(String searchGroup) {
        this.searchGroup = searchGroup;
    }
}
