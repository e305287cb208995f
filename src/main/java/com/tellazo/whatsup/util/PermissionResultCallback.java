/*
 * Callbacks through which PermissionUtils reports, by request code, how a permission request
 * ended.
 */
package com.tellazo.whatsup.util;

import java.util.List;

public interface PermissionResultCallback {
    void permissionGranted(int reqCode);

    void partialPermissionGranted(int reqCode, List<String> grantedPermission);

    void permissionDenied(int reqCode);

    void neverAskAgain(int reqCode);
}
