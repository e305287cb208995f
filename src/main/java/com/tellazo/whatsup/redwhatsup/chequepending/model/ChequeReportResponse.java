package com.tellazo.whatsup.redwhatsup.chequepending.model;

import com.google.gson.annotations.SerializedName;
import com.tellazo.whatsup.common.model.BaseResponse;

/**
 * Reply with the address of the pending cheque report.
 */
public class ChequeReportResponse extends BaseResponse {

    /**
     * Absolute URL of the PDF report.
     */
    @SerializedName("ReportUrl")
    private String reportUrl;

    /**
     * Null when the reply has no "ReportUrl" key, so check the status code first.
     */
    public String getReportUrl() {
        return reportUrl;
    }
}
