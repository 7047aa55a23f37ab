/*
 * Runs the activity's photo-select and photo-take actions only once Android runtime permissions
 * allow it. Each WithCheck method calls the action at once when all of its permissions are held,
 * or else asks the system for them under its own request code. The activity must pass the system's
 * answer to onRequestPermissionsResult, which maps the code back to the right action.
 */
package com.jalnedex.zzx.user.activity.deco_contract;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class DecoSignContractActivityPermissionsDispatcher {
    private static final String[] PERMISSION_SELECTPHOTO = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_SELECTPHOTO = 18;
    private static final String[] PERMISSION_TAKEPHOTO = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_TAKEPHOTO = 19;

    static void selectPhotoWithCheck(DecoSignContractActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPHOTO)) {
            target.selectPhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTPHOTO, REQUEST_SELECTPHOTO);
        }
    }

    static void takePhotoWithCheck(DecoSignContractActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    static void onRequestPermissionsResult(DecoSignContractActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SELECTPHOTO:
                // For apps targeting below API 23 the permissions are checked again directly, and
                // if any is still missing the method returns without running the action.
                if ((target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPHOTO))) {
                    return;
                }
                // The action runs only when every entry of grantResults is a grant; a denial ends
                // here, and nothing in the activity is called.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.selectPhoto();
                }
                break;
            case REQUEST_TAKEPHOTO:
                if ((target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO))) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                }
                break;
            default:
                break;
        }
    }

    private DecoSignContractActivityPermissionsDispatcher() {
    }
}
