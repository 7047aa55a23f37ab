/*
 * Gates the activity's photo-selection and photo-capture actions behind runtime storage and camera
 * permissions. Each WithCheck method runs its action at once when every permission in its array is
 * held, and otherwise asks for them under a request code. onRequestPermissionsResult uses that
 * code to pick the array and the action again, so an action resumes only when the activity passes
 * its permission result here.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CreateProjectActivityPermissionsDispatcher {
    /**
     * Request codes 1 and 2 must stay distinct, since the code is the only link between a
     * permission request and the action resumed in onRequestPermissionsResult.
     */
    private final static int REQUEST_SELECTPHOTO = 1;
    private static final String[] PERMISSION_SELECTPHOTO = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
    private final static int REQUEST_TAKEPHOTO = 2;
    private static final String[] PERMISSION_TAKEPHOTO = new String[] { Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

    private CreateProjectActivityPermissionsDispatcher() {
    }

    static void selectPhotoWithCheck(CreateProjectActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPHOTO)) {
            target.selectPhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTPHOTO, REQUEST_SELECTPHOTO);
        }
    }

    static void takePhotoWithCheck(CreateProjectActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }

    static void onRequestPermissionsResult(CreateProjectActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
        case REQUEST_SELECTPHOTO:
            // For apps targeting below API 23 permissions are decided at install time, so the
            // grant array is not consulted; if they are still missing, the action is dropped
            // without running.
            if (target.getApplicationInfo().targetSdkVersion < 23
                    && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPHOTO)) {
                return;
            }
            // Runs the action only when verifyPermissions reports the results as granted;
            // otherwise nothing happens and no message is shown.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.selectPhoto();
            }
            break;
        case REQUEST_TAKEPHOTO:
            if (target.getApplicationInfo().targetSdkVersion < 23
                    && !PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
                return;
            }
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.takePhoto();
            }
            break;
        // Codes not issued by this class fall through untouched.
        default:
            break;
        }
    }
}
