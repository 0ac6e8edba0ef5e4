/*
 * Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.Permission (no registry serves the
 * library): the answer for one permission.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final boolean granted;
    // true when refused but the system would still ask again
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
