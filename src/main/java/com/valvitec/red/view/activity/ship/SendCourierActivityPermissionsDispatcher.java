/*
 * Requests fine and coarse location for SendCourierActivity under request code 10 and routes the
 * outcome to its getLocationPer, permissionDenied or neverAskAgain method.
 * getLocationPerWithPermissionCheck starts the flow, and the activity must pass its
 * onRequestPermissionsResult here for the result to be handled.
 */
package com.valvitec.red.view.activity.ship;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SendCourierActivityPermissionsDispatcher {
    private static final int REQUEST_GETLOCATIONPER = 10;

    private static final String[] PERMISSION_GETLOCATIONPER = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};


    private SendCourierActivityPermissionsDispatcher() {
    }

    /**
     * Both permissions must already be held for the system prompt to be skipped.
     */
    static void getLocationPerWithPermissionCheck(SendCourierActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATIONPER)) {
            target.getLocationPer();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATIONPER, REQUEST_GETLOCATIONPER);
        }
    }

    static void onRequestPermissionsResult(SendCourierActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_GETLOCATIONPER:
            // If every permission is granted, getLocationPer runs. A denial with no rationale to
            // show means the user will not be asked again; results for other request codes are
            // ignored.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.getLocationPer();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATIONPER)) {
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
