/*
 * Callback that performs an action for an int position.
 */
package com.tellazo.whatsup.common.listener;

public interface PopupActionItem {
    void performAction(int position);
}
