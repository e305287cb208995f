/*
 * Holds the "Data" object of a login response as Gson maps it from JSON: an identifier, a status
 * flag with error text, a nested EmployeeStatus and a list of Branch entries. It implements
 * Serializable with a fixed serialVersionUID, so serialized forms stay compatible while the fields
 * are unchanged.
 */
package com.tellazo.whatsup.redwhatsup.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Datum implements Serializable {

    private static final long serialVersionUID = 449405431311740217L;
    @SerializedName("SAPID")
    private String sapId;
    @SerializedName("StatusFlag")
    private String statusFlag;
    @SerializedName("ErrorMessage")
    private String errorMessage;
    @SerializedName("EmployeeStatus")
    private EmployeeStatus employeeStatus;

    @SerializedName("Branch")
    private List<Branch> branch = null;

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

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public EmployeeStatus getEmployeeStatus() {
        return employeeStatus;
    }

    public void setEmployeeStatus(EmployeeStatus employeeStatus) {
        this.employeeStatus = employeeStatus;
    }

    public List<Branch> getBranch() {
        return branch;
    }

    public void setBranch(List<Branch> branch) {
        this.branch = branch;
    }
}
