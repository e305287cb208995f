package com.tellazo.whatsup.redwhatsup.helpdesk.model;

import com.tellazo.whatsup.common.model.BaseResponse;

/**
 * Ticket feedback reply; only the status envelope is read.
 */
public class TicketFeedbackResponse extends BaseResponse {
}
