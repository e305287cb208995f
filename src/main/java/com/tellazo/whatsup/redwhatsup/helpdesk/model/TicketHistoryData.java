package com.tellazo.whatsup.redwhatsup.helpdesk.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.utils.CommonMethod;

/**
 * One ticket of the helpdesk history list, with what the status screen shows of it.
 */
public class TicketHistoryData {

    @SerializedName("TICKETNO")
    private String ticketNumber;
    /**
     * "Open", "Completed" or "Closed"; only a completed ticket takes feedback.
     */
    @SerializedName("STATUS")
    private String status;
    @SerializedName("DESCRIPTION")
    private String description;
    @SerializedName("PHONE_NUMBER")
    private String phoneNumber;
    @SerializedName("TICKET_RISEDATE")
    private String ticketRaiseDate;
    @SerializedName("HELPDESK_COMMENTS")
    private String helpDeskComments;
    @SerializedName("FEEDBACK_COMMENTS")
    private String feedbackComments;
    /**
     * Star rating as text, "" when not rated yet.
     */
    @SerializedName("FEEDBACK_STAR")
    private String feedbackStar;
    @SerializedName("TOTALPAGE")
    private String totalPage;

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTicketRaiseDate() {
        return ticketRaiseDate;
    }

    public String getHelpDeskComments() {
        return helpDeskComments;
    }

    public String getFeedbackComments() {
        return feedbackComments;
    }

    public String getFeedbackStar() {
        return feedbackStar;
    }

    public int getTotalPage() {
        return CommonMethod.getValidInt(totalPage);
    }
}
