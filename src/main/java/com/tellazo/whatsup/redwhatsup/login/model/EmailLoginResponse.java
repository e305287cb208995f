package com.tellazo.whatsup.redwhatsup.login.model;

import com.tellazo.whatsup.common.model.BaseResponse;

/**
 * Reply to the device registration; the envelope tells whether the code was sent.
 */
public class EmailLoginResponse extends BaseResponse {
}
