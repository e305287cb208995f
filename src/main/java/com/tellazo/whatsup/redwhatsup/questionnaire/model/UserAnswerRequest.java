/*
 * Request body for submitting answers, made up of the customer fields plus the answer list under
 * Details and serialized by Gson with the keys shown.
 */
package com.tellazo.whatsup.redwhatsup.questionnaire.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserAnswerRequest {

    @SerializedName("CustomerCode")
    private String customerCode;
    /**
     * The field is named userName but is sent under the JSON key UserID.
     */
    @SerializedName("UserID")
    private String userName;
    @SerializedName("CustomerCategory")
    private String customerCategory;

    /**
     * Each entry is a UserAnswerItem; an empty list is sent as an empty Details array.
     */
    @SerializedName("Details")
    private ArrayList<UserAnswerItem> answerDetailsList;

    /**
     * The answer list is stored by reference, not copied, so entries added to it before the call
     * is sent still appear in the request.
     */
    public UserAnswerRequest(String customerCode, String userName, String customerCategory, ArrayList<UserAnswerItem> answerDetailsList) {
        this.customerCode = customerCode;
        this.userName = userName;
        this.answerDetailsList = answerDetailsList;
        this.customerCategory = customerCategory;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ArrayList<UserAnswerItem> getAnswerDetailsList() {
        return answerDetailsList;
    }

    public void setAnswerDetailsList(ArrayList<UserAnswerItem> answerDetailsList) {
        this.answerDetailsList = answerDetailsList;
    }

    public String getCustomerCategory() {
        return customerCategory;
    }

    public void setCustomerCategory(String customerCategory) {
        this.customerCategory = customerCategory;
    }
}
