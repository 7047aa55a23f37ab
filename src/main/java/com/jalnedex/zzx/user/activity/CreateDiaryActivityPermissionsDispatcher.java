/*
 * Runs CreateDiaryActivity.selectPhoto only once external storage read permission is held. When
 * the permission is missing, it asks for it first and resumes from the permission result under
 * request code 12.
 */
package com.jalnedex.zzx.user.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * 处理权限请求的分发方法
 */

final class CreateDiaryActivityPermissionsDispatcher {
    private static final int REQUEST_SELECTPHOTO=12;

    private static final String[] PERMISSION_SELECTPHOTO={"android.permission.READ_EXTERNAL_STORAGE"};

    private CreateDiaryActivityPermissionsDispatcher() {
    }

    static void selectPhotoWithCheck(CreateDiaryActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPHOTO)) {
            target.selectPhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTPHOTO, REQUEST_SELECTPHOTO);
        }
    }

    static void onRequestPermissionsResult(CreateDiaryActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SELECTPHOTO:
                // Below target SDK 23, the grant results are not relied on: the permission is
                // checked again, and nothing happens if it is still missing.
                if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPHOTO)) {
                    return;
                }
                // selectPhoto runs only when the results verify as granted; a denial does nothing.
                if (PermissionUtils.verifyPermissions(grantResults)){
                    target.selectPhoto();
                }
                break;
            default:
                break;
        }
    }

}
