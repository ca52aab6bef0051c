/*
 * Runs BankWebActivity2's camera permission flow. getCameraPerWithPermissionCheck calls
 * getCameraPer at once when CAMERA is held, and otherwise asks the system with request code 1.
 * onRequestPermissionsResult handles that answer: a grant calls getCameraPer; a refusal calls
 * neverAskAgain when no rationale should be shown, otherwise permissionDenied.
 */
package com.valvitec.red.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BankWebActivity2PermissionsDispatcher {
  /**
   * Only this code is handled; results with other codes are ignored.
   */
  private static final int REQUEST_GETCAMERAPER = 1;

  private static final String[] PERMISSION_GETCAMERAPER = new String[] {"android.permission.CAMERA"};

  private BankWebActivity2PermissionsDispatcher() {
  }

  static void getCameraPerWithPermissionCheck(BankWebActivity2 target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETCAMERAPER)) {
      target.getCameraPer();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_GETCAMERAPER, REQUEST_GETCAMERAPER);
    }
  }

  static void onRequestPermissionsResult(BankWebActivity2 target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETCAMERAPER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.getCameraPer();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETCAMERAPER)) {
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
