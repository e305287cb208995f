/*
 * Requests Android runtime permissions for the host Activity and reports the outcome through
 * PermissionResultCallback. checkPermission records the list, dialog text and request code, then
 * requests only the permissions not yet granted. The host must forward its
 * onRequestPermissionsResult here. That call maps results and either reports success, offers a
 * retry dialog for permissions denied with a rationale, or sends the user to the app's settings
 * page when a rationale may not be shown.
 */
package com.tellazo.whatsup.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtils {

    private PermissionResultCallback permissionResultCallback;
    public static final int ATD_REQ_CODE = 10;
    public static final int ATL_REQ_CODE = 20;
    private List<String> permissionList = new ArrayList<>();
    private ArrayList<String> listPermissionsNeeded = new ArrayList<>();
    private Activity currentActivity;
    private String dialogContent = "";
    private int reqcode;
    AlertDialog alertDialog;

    /**
     * The context must be an Activity that also implements PermissionResultCallback; otherwise
     * both casts throw ClassCastException.
     */
    public PermissionUtils(Context context) {
        this.currentActivity = (Activity) context;
        this.permissionResultCallback = (PermissionResultCallback) context;
    }

    public void checkPermission(List<String> permissionList, String dialogContent, int requestCode) {
        this.permissionList = permissionList;
        this.dialogContent = dialogContent;
        this.reqcode = requestCode;

        // Runtime permissions exist from API 23; on older devices, permissions are granted at
        // install, so success is reported at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkAndRequestPermissions(permissionList, requestCode)) {
                permissionResultCallback.permissionGranted(requestCode);
            }
        } else {
            permissionResultCallback.permissionGranted(requestCode);
        }
    }

    private boolean checkAndRequestPermissions(List<String> permissionList, int requestCode) {
        // An empty list skips the request and returns true, so the caller reports success
        // immediately.
        if (!permissionList.isEmpty()) {
            listPermissionsNeeded = new ArrayList<>();
            for (int i = 0; i < permissionList.size(); i++) {
                int permissionCheck = ContextCompat.checkSelfPermission(currentActivity, permissionList.get(i));
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(permissionList.get(i));
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(currentActivity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestCode);
                // False means a system request is pending and the outcome will arrive through
                // onRequestPermissionsResult.
                return false;
            }
        }
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the request code passed to the last checkPermission call is handled; results for
        // any other code are ignored here.
        if (requestCode == this.reqcode) {
            // An empty result array, as when the request is interrupted, reports nothing to the
            // callback.
            if (grantResults.length > 0) {
                Map<String, Integer> perms = new HashMap<>();

                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                checkPermissionList(perms);
            }
        }
    }

    private void checkPermissionList(Map<String, Integer> perms) {
        List<String> deniedPermissionList = new ArrayList<>();

        // Only the permissions actually requested are checked, not the whole list, so ones already
        // granted earlier never count as denied.
        for (int i = 0; i < listPermissionsNeeded.size(); i++) {
            if (perms.get(listPermissionsNeeded.get(i)) != PackageManager.PERMISSION_GRANTED) {
                // When a denied permission allows no rationale, the first such one stops the loop,
                // reports neverAskAgain and opens the settings prompt.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, listPermissionsNeeded.get(i))) {
                    permissionResultCallback.neverAskAgain(this.reqcode);
                    showSettingPage();
                    return;
                } else
                    deniedPermissionList.add(listPermissionsNeeded.get(i));
            }
        }
        if (!deniedPermissionList.isEmpty()) {
            showMessageOKCancel(dialogContent,
                    (dialog, which) -> {
                        if (which == AlertDialog.BUTTON_POSITIVE) {
                            // OK repeats the full check with the saved list, which requests only
                            // what is still missing.
                            checkPermission(permissionList, dialogContent, this.reqcode);
                        } else if (which == AlertDialog.BUTTON_NEGATIVE) {
                            // Example: with three permissions where one was already granted and
                            // two are denied, the counts 3 and 2 differ, so
                            // partialPermissionGranted receives the denied list. If all three were
                            // denied, permissionDenied is reported.
                            if (permissionList.size() == deniedPermissionList.size())
                                permissionResultCallback.permissionDenied(this.reqcode);
                            else
                                permissionResultCallback.partialPermissionGranted(this.reqcode, deniedPermissionList);
                        }
                    });
        } else {
            permissionResultCallback.permissionGranted(this.reqcode);
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener onClickListener) {
        // Both buttons share one listener, which tells them apart by the which value.
        new AlertDialog.Builder(currentActivity)
                .setMessage(message)
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("Cancel", onClickListener)
                .create()
                .show();
    }

    private void showSettingPage() {
        String msg = "Goto Settings and enable permissions";
        String yes = "Yes";
        String no = "No";

        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
        builder.setMessage(msg);

        builder.setPositiveButton(yes, (dialog, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package" URI opens this app's own details screen in system settings, where the
            // user can turn permissions on.
            Uri uri = Uri.fromParts("package", currentActivity.getPackageName(), null);
            intent.setData(uri);
            currentActivity.startActivity(intent);
        });
        builder.setNegativeButton(no, (dialog, which) -> dialog.cancel());

        builder.create().show();
    }
}
