/*
 * Carries out the camera permission flow for VideoFragment: it calls getCameraPer at once when the
 * permission is held, otherwise it requests it under a fixed request code. The result handler
 * matches that code and picks one of the three annotated fragment methods.
 */
package com.valvitec.red.view.fragment;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class VideoFragmentPermissionsDispatcher {
  /**
   * Identifies this request in onRequestPermissionsResult; other request codes are ignored.
   */
  private static final int REQUEST_GETCAMERAPER = 13;

  private static final String[] PERMISSION_GETCAMERAPER = new String[]{"android.permission.CAMERA"};

  private VideoFragmentPermissionsDispatcher() {
  }

  static void getCameraPerWithPermissionCheck(VideoFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GETCAMERAPER)) {
      target.getCameraPer();
    } else {
      target.requestPermissions(PERMISSION_GETCAMERAPER, REQUEST_GETCAMERAPER);
    }
  }

  static void onRequestPermissionsResult(VideoFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETCAMERAPER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getCameraPer();
        } else {
          // A denial for which no rationale may be shown any more counts as "never ask again";
          // otherwise it is a plain denial.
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
