/*
 * Runs ScoopActivity's location permission check. needPermissionWithPermissionCheck calls
 * needPermission directly when fine and coarse location are both held, and otherwise requests them
 * with code 8. onRequestPermissionsResult then calls needPermission, neverAsk or permissionDenied.
 */
package com.valvitec.red.view.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ScoopActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDPERMISSION = 8;

  private static final String[] PERMISSION_NEEDPERMISSION = new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

  private ScoopActivityPermissionsDispatcher() {
  }

  static void needPermissionWithPermissionCheck(ScoopActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
      target.needPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
    }
  }

  static void onRequestPermissionsResult(ScoopActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needPermission();
        } else {
          // No rationale after a denial means the user chose never to be asked again, so neverAsk
          // runs; otherwise permissionDenied does.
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
