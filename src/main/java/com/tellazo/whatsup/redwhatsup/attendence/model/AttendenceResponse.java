package com.tellazo.whatsup.redwhatsup.attendence.model;

import com.tellazo.whatsup.common.model.BaseResponse;

/**
 * Attendance post reply; the first post of a day checks in, the next checks out.
 */
public class AttendenceResponse extends BaseResponse {
}
