/*
 * Checks CAMERA and RECORD_AUDIO for MineFragment and asks for them under request code 6. The
 * answer comes back through the fragment's onRequestPermissionsResult, which must forward here to
 * reach needpermission, neverAsk or permissionDenied.
 */
package com.valvitec.red.view.fragment;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class MineFragmentPermissionsDispatcher {
    private static final int REQUEST_NEEDPERMISSION = 6;
    private static final String[] PERMISSION_NEEDPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

    private MineFragmentPermissionsDispatcher() {
    }

    static void needpermissionWithPermissionCheck(MineFragment target) {
        FragmentActivity activity = target.requireActivity();
        String[] PERMISSION_NEEDPERMISSION = MineFragmentPermissionsDispatcher.PERMISSION_NEEDPERMISSION;
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_NEEDPERMISSION)) {
            target.needpermission();
        } else {
            // The literal 6 equals REQUEST_NEEDPERMISSION, the code onRequestPermissionsResult
            // matches.
            target.requestPermissions(PERMISSION_NEEDPERMISSION, 6);
        }

    }

    static void onRequestPermissionsResult(MineFragment target, int requestCode, int[] grantResults) {
        if (requestCode == 6) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.needpermission();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSION)) {
                target.neverAsk();
            } else {
                target.permissionDenied();
            }
        }

    }
}
