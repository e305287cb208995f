/*
 * Has no fields or methods, so its instances hold no selection state.
 */
package com.tellazo.whatsup.redwhatsup.activitylog.model;

public class SelectedBusinessItem {

}
