package com.tellazo.whatsup.redwhatsup.helpdesk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of a ticket submission reply: the number of the ticket raised.
 */
public class TicketSubmissionData {

    @SerializedName("Ticket_Number")
    private String ticketNumber;

    public String getTicketNumber() {
        return ticketNumber;
    }
}
