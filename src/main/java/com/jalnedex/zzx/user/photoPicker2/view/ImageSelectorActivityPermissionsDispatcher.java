/*
 * Runs the activity's camera only when the camera and storage permissions are all held, and
 * requests them otherwise; the activity's permission result must be passed here so the camera can
 * start after a grant.
 */
package com.jalnedex.zzx.user.photoPicker2.view;

import android.Manifest;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ImageSelectorActivityPermissionsDispatcher {
    private static final int REQUEST_STARTCAMERA = 0;
    /**
     * All three must be held together, and request code 0 ties the answer back to this set.
     */
    private static final String PERMISSION_STARTCAMERA[] = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ImageSelectorActivityPermissionsDispatcher() {
    }

    static void startCameraWithCheck(ImageSelectorActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCAMERA)) {
            target.startCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
        }
    }

    /**
     * 权限action management
     */
    static void onRequestPermissionsResult(ImageSelectorActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTCAMERA: {
                // For apps targeting below Android M, a missing permission ends the call without
                // starting the camera, before the grant results are checked.
                if (target.getApplicationInfo().targetSdkVersion<Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCAMERA)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startCamera();
                }
                break;
            }
            default:
                break;
        }
    }
}
