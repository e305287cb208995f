/*
 * Callback pair for a popup's OK and cancel buttons; DialogUtils forwards button clicks here.
 */
package com.tellazo.whatsup.common.listener;

public interface PopupOkCancel {
    void okButtonPressed();
    void cancelButtonPressed();
}
