/*
 * Runs the record-audio permission check for PlayActivityActivity: needpermission is called when
 * the permission is already held or granted under request code 7; otherwise the result goes to
 * neverAsk or permissionDenied.
 */
package com.valvitec.red.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PlayActivityActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDPERMISSION = 7;

  private static final String[] PERMISSION_NEEDPERMISSION = new String[] {"android.permission.RECORD_AUDIO"};

  private PlayActivityActivityPermissionsDispatcher() {
  }

  static void needpermissionWithPermissionCheck(PlayActivityActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSION)) {
      target.needpermission();
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSION, REQUEST_NEEDPERMISSION);
    }
  }

  static void onRequestPermissionsResult(PlayActivityActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needpermission();
      } else {
        // With no rationale to show, asking again would not bring up a prompt, so neverAsk handles
        // it.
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
