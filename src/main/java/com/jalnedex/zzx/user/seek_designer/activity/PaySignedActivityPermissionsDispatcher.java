/*
 * Guards PaySignedActivity's selectPhoto and takePhoto behind runtime permissions. Each WithCheck
 * method runs its action at once when every permission in its array is held; otherwise it requests
 * them under its own request code. The activity must pass its permission callback to
 * onRequestPermissionsResult, which maps the code back to the action and runs it only when all the
 * permissions were granted.
 */
package com.jalnedex.zzx.user.seek_designer.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PaySignedActivityPermissionsDispatcher {
  /**
   * The codes 3 and 4 tell the two requests apart in onRequestPermissionsResult.
   */
  private static final int REQUEST_SELECTPHOTO = 3;

  private static final int REQUEST_TAKEPHOTO = 4;

  private static final String[] PERMISSION_SELECTPHOTO = new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_TAKEPHOTO = new String[]{"android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Never instantiated; only the static methods are used.
   */
  private PaySignedActivityPermissionsDispatcher() {
  }

  static void selectPhotoWithCheck(PaySignedActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPHOTO)) {
      target.selectPhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPHOTO, REQUEST_SELECTPHOTO);
    }
  }

  static void takePhotoWithCheck(PaySignedActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
      target.takePhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
    }
  }

  static void onRequestPermissionsResult(PaySignedActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPHOTO:
        // With a target SDK below 23, the held permissions are checked directly, and nothing runs
        // if any is missing, before grantResults is looked at.
        if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPHOTO)) {
          return;
        }
        // A denial of any permission skips the action without telling the activity.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.selectPhoto();
        }
        break;
      case REQUEST_TAKEPHOTO:
        if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePhoto();
        }
        break;
      // Request codes this class did not issue are ignored.
      default:
        break;
    }
  }
}
