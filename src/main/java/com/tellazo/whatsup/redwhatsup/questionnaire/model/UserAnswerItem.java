/*
 * Carries one answered question, pairing its number and answer number for the JSON payload with
 * the plain question and answer text.
 */
package com.tellazo.whatsup.redwhatsup.questionnaire.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAnswerItem {

    @Expose
    @SerializedName("QuestionNumber")
    private String qstId;

    @Expose
    @SerializedName("AnswerNumber")
    private String ansId;

    private String question;
    private String answer;

    /**
     * Keeps both texts and sets the answer number to "0".
     */
    public UserAnswerItem(String qstId, String qstText, String ansText) {
        this.qstId = qstId;
        this.question = qstText;
        this.answer = ansText;
        this.ansId = "0";
    }
    /**
     * Keeps only the two numbers; the question and answer text stay null.
     */
    public UserAnswerItem(String qstId, String qstText, String ansText, String ansId) {
        this.qstId = qstId;
        this.ansId = ansId;
        this.question = null;
        this.answer = null;
    }
    public String getQstId() {
        return qstId;
    }

    public void setQstId(String qstId) {
        this.qstId = qstId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnsId() {
        return ansId;
    }

    public void setAnsId(String ansId) {
        this.ansId = ansId;
    }
}
