/*
 * Holds one answer choice as parsed from JSON, with every field kept as a string under the
 * server's capitalised key names.
 */
package com.tellazo.whatsup.redwhatsup.questionnaire.model;

import com.google.gson.annotations.SerializedName;

public class ChoiceItem {

    @SerializedName("QuestionId")
    private String questionId;
    @SerializedName("Choice")
    private String choice;
    @SerializedName("DisplayOrder")
    private String displayOrder;
    @SerializedName("ChoiceSequence")
    private String choiceSequence;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getChoiceSequence() {
        return choiceSequence;
    }

    public void setChoiceSequence(String choiceSequence) {
        this.choiceSequence = choiceSequence;
    }

    /**
     * Parses displayOrder as an integer and returns -1 when it is null, blank or not a number. For
     * example, "12" gives 12 while "abc" gives -1. Only the blank check trims, so " 3 " fails to
     * parse and also gives -1.
     */
    public int getDisplayOrderForId(){
        int val = -1;
        try {
            if(displayOrder==null || displayOrder.trim().length()==0) return val;
            val = Integer.valueOf(displayOrder);
        } catch (NumberFormatException nfe){
            // non-numeric display order keeps -1
        }
        return val;

    }

}
