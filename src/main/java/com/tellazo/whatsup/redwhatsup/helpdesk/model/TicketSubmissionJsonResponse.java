package com.tellazo.whatsup.redwhatsup.helpdesk.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

/**
 * Ticket submission reply; "Data" carries the new ticket number.
 */
public class TicketSubmissionJsonResponse extends BaseResponse {

    @SerializedName("Data")
    private TicketSubmissionData data;

    public TicketSubmissionData getData() {
        return data;
    }
}
