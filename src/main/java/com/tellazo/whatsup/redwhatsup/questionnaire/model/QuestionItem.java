/*
 * Holds one question, its choices and the user's selection. The selection is an index into the
 * choice list and can be filled in from the server's UpdatedAnswer string.
 */
package com.tellazo.whatsup.redwhatsup.questionnaire.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class QuestionItem {

    @SerializedName("QuestionId")
    private String questionId;

    @SerializedName("Question")
    private String question;

    @SerializedName("Choice")
    private ArrayList<ChoiceItem> choiceList;

    @SerializedName("UpdatedAnswer")
    private String updatedAnswer;
    /**
     * Index into choiceList of the chosen answer; null means none.
     */
    Integer selectedItemPosition;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public ArrayList<ChoiceItem> getChoiceList() {
        return choiceList;
    }

    public void setChoiceList(ArrayList<ChoiceItem> choiceList) {
        this.choiceList = choiceList;
    }

    public Integer getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public String getUpdatedAnswer() {
        return updatedAnswer;
    }

    public void setUpdatedAnswer(String updatedAnswer) {
        this.updatedAnswer = updatedAnswer;
    }

    public void setSelectedItemPosition(Integer selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
    }
    /**
     * Matches UpdatedAnswer, ignoring case, against each choice's questionId, a dot and its
     * choiceSequence, so "7.3" selects the first choice with questionId 7 and sequence 3. The
     * method returns at once if the answer is null, has at most two characters after trimming, or
     * has no dot. When nothing matches, the current selection is left unchanged.
     */
    public void updateSelectedItemPosition() {
        if(this.updatedAnswer==null || this.updatedAnswer.trim().length()<=2 || this.updatedAnswer.contains(".")==false) return;

        // Get appropriate position
        for(int c=0; c<choiceList.size(); c++){
            String dispOrder = choiceList.get(c).getQuestionId()+"."+choiceList.get(c).getChoiceSequence();
            if(updatedAnswer.equalsIgnoreCase(dispOrder)){
                this.selectedItemPosition = c;
                return;
            }
        }

    }
}
