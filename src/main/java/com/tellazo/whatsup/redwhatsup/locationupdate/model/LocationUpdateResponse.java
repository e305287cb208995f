package com.tellazo.whatsup.redwhatsup.locationupdate.model;

import com.tellazo.whatsup.common.model.BaseResponse;

/**
 * Reply to a location update; only the status envelope is read.
 */
public class LocationUpdateResponse extends BaseResponse {
}
