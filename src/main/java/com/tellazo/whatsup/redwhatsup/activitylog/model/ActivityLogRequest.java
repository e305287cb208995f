/*
 * Declares no fields or methods, so its instances carry no request data.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.model;

public class ActivityLogRequest {

}
