/*
 * Runs changeHeaderPhoto only when camera and storage permissions are held. If they are missing it
 * requests them with code 5, and it calls changeHeaderPhoto from the permission result once all
 * are granted.
 */
package com.jalnedex.zzx.user.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PersonalInfoActivityPermissionsDispatcher {

  private static final int REQUEST_CHANGEHEADERPHOTO = 5;

  private static final String[] PERMISSION_CHANGEHEADERPHOTO = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private PersonalInfoActivityPermissionsDispatcher() {
  }

  static void changeHeaderPhotoWithCheck(PersonalInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHANGEHEADERPHOTO)) {
      target.changeHeaderPhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CHANGEHEADERPHOTO, REQUEST_CHANGEHEADERPHOTO);
    }
  }

  static void onRequestPermissionsResult(PersonalInfoActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHANGEHEADERPHOTO:
      // Below target SDK 23 the grant results are not relied on; the held permissions are checked
      // directly, and the method stops if any is missing.
      if ((target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CHANGEHEADERPHOTO))) {
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.changeHeaderPhoto();
      }
      break;
      default:
      break;
    }
  }
}
