package com.tellazo.whatsup.redwhatsup.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in employee as the login reply describes it.
 */
public class EmployeeStatus {

    @SerializedName("Status")
    private String status;
    @SerializedName("Employee_Code")
    private String employeeCode;
    @SerializedName("Employee_Name")
    private String employeeName;
    /**
     * Employee type 1 to 5; type 3 gets the main dashboard.
     */
    @SerializedName("Type")
    private int type;
    /**
     * "Y" or "N"; never null in a login reply.
     */
    @SerializedName("Flag")
    private String flag;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    /**
     * A reply without Type reads as 0, which is outside the range 1 to 5.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Keep this to "Y" or "N" so the non-null rule above also holds for objects built in code.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }
}
