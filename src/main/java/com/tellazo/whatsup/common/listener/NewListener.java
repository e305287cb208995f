/*
 * Callback that reports success or failure with an untyped result object, or an error.
 */
package com.tellazo.whatsup.common.listener;

public interface NewListener {
   void mSuccessObject(Object mResultObject);
   void mFailureObject(Object mResultObject);
   void mError();
}
