package com.tellazo.whatsup.redwhatsup.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * A branch the user may work for; the list is kept in preferences as JSON with the same keys.
 */
public class Branch {

    /**
     * These keys must match the JSON kept in preferences. A key that differs reads back as a null
     * field.
     */
    @SerializedName("Branch_Code")
    private String branchCode;
    @SerializedName("Branch_Name")
    private String branchName;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
