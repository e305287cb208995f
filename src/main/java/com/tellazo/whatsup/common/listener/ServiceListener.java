/*
 * Result callback where onSuccess and onFailure carry an untyped object and onError carries
 * nothing.
 */
package com.tellazo.whatsup.common.listener;

public interface ServiceListener {
    void onSuccess(Object mResultObject);
    void onFailure(Object mResultObject);
    void onError();
}
