/*
 * Runs HomeFragment's camera and location actions behind runtime permission checks. Each check
 * method calls the fragment's action at once when every permission in its group is held; otherwise
 * it requests the group under its own request code. HomeFragment forwards
 * onRequestPermissionsResult here, and the code (3 for camera, 4 for location) selects the
 * follow-up.
 */
package com.valvitec.red.view.fragment;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
  private static final int REQUEST_GETCAMERAPER = 3;

  private static final int REQUEST_GETLOCATIONPER = 4;

  private static final String[] PERMISSION_GETCAMERAPER = new String[] {"android.permission.CAMERA"};

  private static final String[] PERMISSION_GETLOCATIONPER = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private HomeFragmentPermissionsDispatcher() {
  }

  static void getCameraPerWithPermissionCheck(HomeFragment target) {
    // requireActivity throws if the fragment is not attached, so these checks can only run while
    // it is attached.
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GETCAMERAPER)) {
      target.getCameraPer();
    } else {
      target.requestPermissions(PERMISSION_GETCAMERAPER, REQUEST_GETCAMERAPER);
    }
  }

  static void getLocationPerWithPermissionCheck(HomeFragment target) {
    FragmentActivity activity = target.requireActivity();
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GETLOCATIONPER)) {
      target.getLocationPer();
    } else {
      target.requestPermissions(PERMISSION_GETLOCATIONPER, REQUEST_GETLOCATIONPER);
    }
  }

  /**
   * When every result is granted, the action runs. Otherwise the never-ask handler runs if the
   * system would no longer show a rationale, and the plain denial handler runs if it would. Any
   * other code is ignored.
   */
  static void onRequestPermissionsResult(HomeFragment target, int requestCode,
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
      case REQUEST_GETLOCATIONPER:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getLocationPer();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATIONPER)) {
            target.neverAskAgain2();
          } else {
            target.permissionDenied2();
          }
        }
        break;
      default:
        break;
    }
  }
}
