/*
 * Checks and requests the CAMERA permission for FaceLivenessExpActivity under request code 2, then
 * maps the grant result to one of the activity's three handlers.
 */
package com.valvitec.red.view.activity.face;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FaceLivenessExpActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDPERMISSION = 2;

  private static final String[] PERMISSION_NEEDPERMISSION = new String[] {"android.permission.CAMERA"};

  private FaceLivenessExpActivityPermissionsDispatcher() {
  }

  static void needPermissionWithPermissionCheck(FaceLivenessExpActivity target) {
    // If the permission is already held, needPermission runs directly. Otherwise the system prompt
    // opens and the answer comes back through onRequestPermissionsResult.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
      target.needPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
    }
  }

  static void onRequestPermissionsResult(FaceLivenessExpActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needPermission();
      } else {
        // A denial with no rationale to show is treated as never-ask-again. The switch ignores any
        // other request code.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
          target.neverAskAgain();
        } else {
          target.permissionDenied();
        }
      }
      break;
    }
  }
}
