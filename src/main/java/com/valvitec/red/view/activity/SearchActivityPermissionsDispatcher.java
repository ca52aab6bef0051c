/*
 * Guards SearchActivity's location picker behind the fine and coarse location permissions. The
 * check method calls needPermission right away if both are held, and otherwise requests them with
 * code 9. The result handler then sends the outcome to needPermission, neverAsk or
 * permissionDenied.
 */
package com.valvitec.red.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SearchActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDPERMISSION = 9;

  private static final String[] PERMISSION_NEEDPERMISSION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private SearchActivityPermissionsDispatcher() {
  }

  static void needPermissionWithPermissionCheck(SearchActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
      target.needPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
    }
  }

  static void onRequestPermissionsResult(SearchActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needPermission();
      } else {
        // No rationale after a denial means the user chose not to be asked again, which neverAsk
        // handles.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
          target.neverAsk();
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
