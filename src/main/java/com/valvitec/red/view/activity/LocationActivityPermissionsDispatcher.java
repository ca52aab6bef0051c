/*
 * Checks and requests both location permissions for LocationActivity under request code 5, then
 * routes the outcome back. When both are already held, needPermission is called directly;
 * otherwise the system is asked. On the answer, a grant calls needPermission, a denial without a
 * rationale left calls neverAsk, and any other denial calls permissionDenied.
 */
package com.valvitec.red.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LocationActivityPermissionsDispatcher {
    private static final int REQUEST_NEEDPERMISSION = 5;

    private static final String[] PERMISSION_NEEDPERMISSION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private LocationActivityPermissionsDispatcher() {
    }

    static void needPermissionWithPermissionCheck(LocationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
            target.needPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
        }
    }

    static void onRequestPermissionsResult(LocationActivity target, int requestCode, int[] grantResults) {
        // Results for any other request code are ignored.
        switch (requestCode) {
            case REQUEST_NEEDPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermission();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                        target.neverAsk();
                    } else {
                        target.permissionDenied();
                    }
                }
                break;
        }
    }
}
