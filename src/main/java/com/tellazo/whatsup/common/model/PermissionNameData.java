package com.tellazo.whatsup.common.model;

/**
 * One runtime permission as the permission dialog shows it: the Manifest permission, the name
 * shown to the user and its icon.
 */
public class PermissionNameData {

    /**
     * These fields have no setters; they are set only by the constructor.
     */
    private String permissionName;
    private String accessName;
    private int icon;

    public PermissionNameData(String permissionName, String accessName, int icon) {
        this.permissionName = permissionName;
        this.accessName = accessName;
        this.icon = icon;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String getAccessName() {
        return accessName;
    }

    public int getIcon() {
        return icon;
    }
}
