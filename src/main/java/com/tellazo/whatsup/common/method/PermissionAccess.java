/*
 * Checks runtime permissions identified by index codes 101 to 106 and, for each one found missing,
 * shows a custom dialog that can call ActivityCompat.requestPermissions. Both checkPermission
 * overloads turn each index into a grant state through permissionStateValidation and into its
 * PermissionNameData through permissionNameValidation. They then hand that data to
 * insertPermissionState, which rechecks it and builds the dialog. The checks return before the
 * user answers, and the outcome reaches the host activity's onRequestPermissionsResult. When
 * globalMath.getOsMarshmallow() is false, both checks report granted and no dialog appears.
 */
package com.tellazo.whatsup.common.method;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import com.tellazo.whatsup.R;
import com.tellazo.whatsup.common.model.PermissionNameData;

import java.util.ArrayList;
import java.util.List;

public class PermissionAccess {

    private Context context;
    private Activity activity;
    /**
     * Set by each checkPermission call before permissionStateValidation reads it, and null until
     * the first check.
     */
    private PackageManager pm;
    private GlobalMath globalMath;

    /**
     * The context must be an Activity, because it is cast here and used for the rationale check
     * and the permission request; any other Context throws ClassCastException.
     */
    public PermissionAccess(Context context){
        this.context = context;
        this.globalMath = new GlobalMath(context);
        this.activity = (Activity) context;
    }

    /**
     * Returns whether the permission is granted at call time. When it is not, the dialog is raised
     * as a side effect and false is returned, even if the user grants the permission afterwards.
     */
    public Boolean checkPermission(int permissionIndex) {

        if (!globalMath.getOsMarshmallow()) return true;

        pm = context.getPackageManager();
        int permissionState = permissionStateValidation(permissionIndex);

        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            List<PermissionNameData> permissionList = new ArrayList<>();
            permissionList.add(permissionNameValidation(permissionIndex));
            insertPermissionState(permissionList);
        }
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * An empty list returns false, unless getOsMarshmallow() is false, in which case true is
     * returned first. Every index is checked with no early exit, and each missing permission
     * raises its own dialog, so with 101 and 105 both missing two dialogs appear. The result is
     * true only if all indices are granted.
     */
    public Boolean checkPermission(List<Integer> permissionIndex) {

        if (!globalMath.getOsMarshmallow()) return true;

        pm = context.getPackageManager();
        boolean isSucsess;

        if (!permissionIndex.isEmpty()) {
            isSucsess = true;
        } else {
            isSucsess = false;
        }

        for (int i = 0; i < permissionIndex.size(); i++) {
            int permissionState = permissionStateValidation(permissionIndex.get(i));

            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                List<PermissionNameData> permissionList = new ArrayList<>();
                permissionList.add(permissionNameValidation(permissionIndex.get(i)));
                insertPermissionState(permissionList);
            }

            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                isSucsess = false;
            }
        }
        return isSucsess;
    }

    /**
     * Maps each index code to a PackageManager check against this app's package, and relies on pm
     * having been set by the calling checkPermission.
     */
    private int permissionStateValidation(int permissionIndex) {

        if (permissionIndex == 101) {   //camera permission
            return pm.checkPermission(Manifest.permission.CAMERA, context.getPackageName());
        } else if (permissionIndex == 102) {   //fine location permission
            return pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName());
        } else if (permissionIndex == 103) {   //coarse location permission
            return pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context.getPackageName());
        } else if (permissionIndex == 104) {   //phone state permission
            return pm.checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName());
        } else if (permissionIndex == 105) {   //storage permission
            return pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName());
        } else if (permissionIndex == 106) {   //contacts permission
            return pm.checkPermission(Manifest.permission.READ_CONTACTS, context.getPackageName());
        }
        return -1;
    }

    /**
     * Returns the manifest permission, display label and icon for an index; 102 and 103 share the
     * "LOCATION" label and icon.
     */
    private PermissionNameData permissionNameValidation(int permissionIndex) {
        PermissionNameData permissionData = null;

        if (permissionIndex == 101) {
            //camera permission
            permissionData = new PermissionNameData(Manifest.permission.CAMERA, "CAMERA", R.drawable.ic_camera);
        } else if (permissionIndex == 102) {
            //fine location permission
            permissionData = new PermissionNameData(Manifest.permission.ACCESS_FINE_LOCATION, "LOCATION", R.drawable.ic_location);
        } else if (permissionIndex == 103) {
            //coarse location permission
            permissionData = new PermissionNameData(Manifest.permission.ACCESS_COARSE_LOCATION, "LOCATION", R.drawable.ic_location);
        } else if (permissionIndex == 104) {
            //phone state permission
            permissionData = new PermissionNameData(Manifest.permission.READ_PHONE_STATE, "PHONE STATE", R.drawable.ic_phonestate);
        } else if (permissionIndex == 105) {
            //storage permission
            permissionData = new PermissionNameData(Manifest.permission.WRITE_EXTERNAL_STORAGE, "STORAGE", R.drawable.ic_storage);
        } else if (permissionIndex == 106) {
            //contacts permission
            permissionData = new PermissionNameData(Manifest.permission.READ_CONTACTS, "CONTACT", R.drawable.ic_contact);
        }
        return permissionData;
    }

    /**
     * Rechecks each entry with ActivityCompat.checkSelfPermission and collects only those still
     * missing. The dialog shows the title and icon of the first missing entry but requests every
     * collected permission at once; within this class it is only passed one-element lists.
     */
    private void insertPermissionState(List<PermissionNameData> permissionList) {

        if (!globalMath.getOsMarshmallow()) return;

        List<String> permissionIdList = new ArrayList<>();
        List<Integer> permissionIconList = new ArrayList<>();
        List<String> permissionNameList = new ArrayList<>();

        for (int i = 0; i < permissionList.size(); i++) {
            // The id and icon are taken for every name that was added, so the lists used for
            // the dialog below stay in step.
            addPermission(permissionNameList, permissionList.get(i).getPermissionName());

            if (permissionNameList.size() > permissionIdList.size()) {
                permissionIdList.add(permissionList.get(i).getAccessName());
                permissionIconList.add(permissionList.get(i).getIcon());
            }
        }

        // Nothing is shown when the recheck finds every entry granted.
        if (!permissionNameList.isEmpty())
            showDialogAlert(permissionIdList.get(0), permissionIconList.get(0), permissionNameList);

    }

    /**
     * Adds the permission to the list only when it is not granted. Returns true for a granted
     * permission; otherwise returns whether the system suggests showing a rationale.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        return true;
    }

    /**
     * permissionIdList is the single title text and iconList a single drawable resource;
     * permissionNameList holds the permissions to request.
     */
    private void showDialogAlert(String permissionIdList, int iconList, List<String> permissionNameList) {

        Dialog dialog = new Dialog(context, R.style.ActivityDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_permission_alert);
        // Outside touches do not close the dialog, but the back key still can, because a Dialog is
        // cancelable by default; in that case no request is made.
        dialog.setCanceledOnTouchOutside(false);

        AppCompatImageView dialogImg = dialog.findViewById(R.id.dialogImg);
        AppCompatTextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
        AppCompatButton dialogNot = dialog.findViewById(R.id.dialogNot);
        AppCompatButton dialogEnable = dialog.findViewById(R.id.dialogEnable);

        dialogImg.setImageResource(iconList);
        dialogTitle.setText(permissionIdList);

        dialogEnable.setOnClickListener(v -> {
            if (globalMath.getOsMarshmallow()) {
                // The result arrives in the activity's onRequestPermissionsResult under request
                // code 124, and the dialog is dismissed right after the request is issued.
                ActivityCompat.requestPermissions(activity, permissionNameList.toArray(new String[permissionNameList.size()]),
                        124);
            }
            dialog.dismiss();
        });

        // Declining only closes the dialog; the check that raised it has already returned false.
        dialogNot.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

}
