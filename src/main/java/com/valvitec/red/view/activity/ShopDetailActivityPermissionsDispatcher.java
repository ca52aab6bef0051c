/*
 * Runs ShopDetailActivity.needPermission only once CALL_PHONE is granted, and asks the system for
 * it otherwise. The activity must pass its permission results to onRequestPermissionsResult, which
 * either completes the call or reports a denial.
 */
package com.valvitec.red.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ShopDetailActivityPermissionsDispatcher {
    private static final String[] PERMISSION_NEEDPERMISSION = new String[]{"android.permission.CALL_PHONE"};

    /**
     * The result is matched by this code, so it must not clash with other requests made by the
     * same activity.
     */
    private static final int REQUEST_NEEDPERMISSION = 10;

    private ShopDetailActivityPermissionsDispatcher() {
    }

    static void needPermissionWithPermissionCheck(ShopDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
            target.needPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
        }
    }

    /**
     * Results with any other request code are ignored.
     */
    static void onRequestPermissionsResult(ShopDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermission();
                } else {
                    // A denial with no rationale to show is treated as "never ask again";
                    // otherwise it is a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                        target.neverAskAgain();
                    } else {
                        target.permissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
