package com.tellazo.whatsup.redwhatsup.questionnaire.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.ArrayList;

/**
 * The qualitative questions of a customer, with the category last chosen for it.
 */
public class UserQuestionResponse extends BaseResponse {

    /**
     * Null, not empty, when the reply has no Data key, because Gson leaves absent fields unset.
     */
    @SerializedName("Data")
    private ArrayList<QuestionItem> questionList;
    /**
     * Sent beside Data rather than inside each question, so one value covers the whole list.
     */
    @SerializedName("CustomerCategory")
    private String customerCategory;

    public ArrayList<QuestionItem> getQuestionList() {
        return questionList;
    }

    public String getCustomerCategory() {
        return customerCategory;
    }
}
