package com.tellazo.whatsup.redwhatsup.helpdesk.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

import java.util.List;

/**
 * Ticket history page; "Data" holds the tickets.
 */
public class TicketHistoryJsonResponse extends BaseResponse {

    @SerializedName("Data")
    private List<TicketHistoryData> data;

    public List<TicketHistoryData> getData() {
        return data;
    }
}
