/*
 * Gates the fragment's camera action behind the CAMERA runtime permission.
 * getCameraPerWithPermissionCheck runs getCameraPer at once when the permission is already held;
 * otherwise it has the fragment request it under code 12. The fragment's result callback must
 * forward here so that onRequestPermissionsResult can run getCameraPer, neverAskAgain or
 * permissionDenied.
 */
package com.valvitec.red.view.fragment.partner;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class SupperCallbackFragmentPermissionsDispatcher {
    private static final int REQUEST_GETCAMERAPER = 12;
    private static final String[] PERMISSION_GETCAMERAPER = {android.Manifest.permission.CAMERA};

    private SupperCallbackFragmentPermissionsDispatcher() {
    }

    static void getCameraPerWithPermissionCheck(SupperCallbackFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GETCAMERAPER)) {
            target.getCameraPer();
        } else {
            target.requestPermissions(PERMISSION_GETCAMERAPER, REQUEST_GETCAMERAPER);
        }
    }

    static void onRequestPermissionsResult(SupperCallbackFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETCAMERAPER:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getCameraPer();
                } else {
                    // A denial with no rationale left to show means the user chose not to be asked
                    // again. A denial that still has a rationale is a plain denial.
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
