/*
 * Holds a contact's name, mobile number, email and an int mobile type; it has no setters, so the
 * values are fixed once the constructor sets them.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.model;

public class ContactData {

    private String name;
    private String mobile;
    private String email;
    private int mobileType;

    /**
     * Argument order is name, email, mobile, so the mobile number is the third argument, not the
     * second.
     */
    public ContactData(String name, String email, String mobile, int mobileType) {

        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.mobileType = mobileType;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public int getMobileType() {
        return mobileType;
    }
}
