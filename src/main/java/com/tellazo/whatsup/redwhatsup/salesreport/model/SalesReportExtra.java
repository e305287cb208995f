/*
 * Bundles the values for one sales-report request: the user name, mode and type, the business,
 * branch, group, SBU and customer codes, and a list of header values. Every string getter returns
 * "" in place of null and the list getter returns an empty list, so callers can build queries or
 * labels without null checks; setters store whatever they are given, null included.
 */
package com.tellazo.whatsup.redwhatsup.salesreport.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SalesReportExtra implements Serializable {

    private String userName;
    private String mode;
    private String type;
    private String branch;
    private String businessCode;
    private String groupCode;
    private String sbuCode;
    private String customerCode;
    private ArrayList<String> headerValues;

    /**
     * Argument order puts businessCode before branch; groupCode, sbuCode and customerCode stay
     * null here, though their getters still report "".
     */
    public SalesReportExtra(String userName, String mode, String type, String businessCode, String branch) {
        this.userName = userName;
        this.mode = mode;
        this.type = type;
        this.businessCode = businessCode;
        this.branch = branch;
        headerValues = new ArrayList<>();
    }

    /**
     * Starts every code as "" so that only user, mode and type carry values until a setter fills a
     * code.
     */
    public SalesReportExtra(String userName, String mode, String type) {
        this.userName = userName;
        this.mode = mode;
        this.type = type;
        this.groupCode = "";
        this.sbuCode = "";
        this.branch = "";
        this.businessCode = "";
        this.customerCode = "";
        headerValues = new ArrayList<>();
    }

    public String getUserName() {
        if (userName == null){
            return "";
        }
        return userName;
    }

    public String getMode() {
        if (mode == null){
            return "";
        }
        return mode;
    }

    public String getType() {
        if (type == null){
            return "";
        }
        return type;
    }

    public String getBusinessCode() {
        if (businessCode == null){
            return "";
        }
        return businessCode;
    }

    public String getBranch() {
        if (branch == null){
            return "";
        }
        return branch;
    }

    public String getGroupCode() {
        if (groupCode == null){
            return "";
        }
        return groupCode;
    }

    public String getSbuCode() {
        if (sbuCode == null){
            return "";
        }
        return sbuCode;
    }

    public String getCustomerCode() {
        if (customerCode == null){
            return "";
        }
        return customerCode;
    }

    /**
     * When the field is null a fresh empty list is returned but not stored, so items added to it
     * are lost; otherwise the stored list itself is returned and edits to it persist.
     */
    public ArrayList<String> getHeaderValues() {
        if (headerValues == null){
            return new ArrayList<>();
        }
        return headerValues;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setSbuCode(String sbuCode) {
        this.sbuCode = sbuCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setHeaderValues(ArrayList<String> headerValues) {
        this.headerValues = headerValues;
    }
}
